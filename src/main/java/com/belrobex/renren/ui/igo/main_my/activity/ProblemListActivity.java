/*
 * Shows a fixed list of sixteen common questions and answers about card benefits, points
 * withdrawal, shipping, delivery and orders, built in memory by initProblems rather than
 * requested. initViews wires the adapter, RecyclerView and refresh layout, fills the problems
 * list, then posts an automatic refresh once the layout is idle. loadData answers page requests
 * from that list through queryPage whenever a presenter exists. Tapping an entry opens
 * ProblemDetailsActivity carrying its title and content.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentProblemListBinding;
import com.belrobex.renren.ui.bean.ProblemBean;
import com.belrobex.renren.ui.igo.main_my.adapter.ProblemListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListContract;
import com.belrobex.renren.ui.igo.main_my.request.MyExchangeListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ProblemListActivity extends MVPViewBindingBaseActivity<FragmentProblemListBinding, MyExchangeListPresenter> implements MyExchangeListContract.View {

    private ProblemListAdapter adapter;

    /**
     * Raw list of ProblemBean entries, filled only by initProblems and read by queryPage, which
     * casts each element back to ProblemBean.
     */
    List problems = new ArrayList();

    /**
     * Clears the list first, so calling it again rebuilds the same sixteen entries instead of
     * appending duplicates; the order here is the index order queryPage pages over.
     */
    private void initProblems(){
        problems.clear();
        ProblemBean problem1 = new ProblemBean();
        problem1.setTitle("周卡、月卡权益可以取消吗");
        problem1.setContent("一旦购买不可取消。");
        problems.add(problem1);

        ProblemBean problem2 = new ProblemBean();
        problem2.setTitle("为什么我的积分不能提现");
        problem2.setContent("请关注个人积分类型。");
        problems.add(problem2);

        ProblemBean problem3 = new ProblemBean();
        problem3.setTitle("积分提现需要手续费吗");
        problem3.setContent("不需要");
        problems.add(problem3);

        ProblemBean problem4 = new ProblemBean();
        problem4.setTitle("为什么点击广告位看不到广告");
        problem4.setContent("这个与您现在使用的设备信息有关，具体请联系客服。");
        problems.add(problem4);

        ProblemBean problem5 = new ProblemBean();
        problem5.setTitle("发什么快递");
        problem5.setContent("咱们这边是中通、韵达、申通、邮政、顺丰等众多快递随机发货的。温馨提醒：目前暂不支持指定快递公司发货，感谢您的谅解");
        problems.add(problem5);

        ProblemBean problem6 = new ProblemBean();
        problem6.setTitle("商品什么时候发货");
        problem6.setContent("积分商城兑换商品后，正常72小时内发货，节假日期间顺延发货，具体可看物流信息");
        problems.add(problem6);

        ProblemBean problem7 = new ProblemBean();
        problem7.setTitle("什么时候到货几天能到");
        problem7.setContent("商品发货后，一般三天左右可以到货，偏远地区会延迟到货时间，具体看快递运输的速度");
        problems.add(problem7);

        ProblemBean problem8 = new ProblemBean();
        problem8.setTitle("需要运费吗");
        problem8.setContent("积分商城里所有商品都是包邮的");
        problems.add(problem8);

        ProblemBean problem9 = new ProblemBean();
        problem9.setTitle("商品都是正品吗");
        problem9.setContent("所有商品都是淘宝天猫、京东官旗发货，正品保证");
        problems.add(problem9);

        ProblemBean problem10 = new ProblemBean();
        problem10.setTitle("如何查询物流信息");
        problem10.setContent("商品下单后，客服会发物流单号给到您，可以自行查询物流信息或直接联系客服帮忙查询");
        problems.add(problem10);

        ProblemBean problem11 = new ProblemBean();
        problem11.setTitle("怎么修改收货信息");
        problem11.setContent("请把需要修改的新地址已文字形式编辑好发给客服帮忙修改 ");
        problems.add(problem11);

        ProblemBean problem12 = new ProblemBean();
        problem12.setTitle("可以送货上门吗");
        problem12.setContent("物流公司一般会按照您填写的收货地址进行配送的，不同的快递公司对于配送范围和送货上门服务的要求不一致，建议您直接联系快递员进行咨询");
        problems.add(problem12);

        ProblemBean problem13 = new ProblemBean();
        problem13.setTitle("物流轨迹不更新");
        problem13.setContent("如果您的订单物流出现长时间未更新的情况，可以直接联系客服处理");
        problems.add(problem13);

        ProblemBean problem14 = new ProblemBean();
        problem14.setTitle("如何取消兑换类订单");
        problem14.setContent("亲，咱们积分商城兑换商品均不支持七天无理由退换货");
        problems.add(problem14);

        ProblemBean problem15 = new ProblemBean();
        problem15.setTitle("商品有质量问题");
        problem15.setContent("抱歉了亲，如果您兑换的商品有缺少配件或礼品破损等问题，辛苦您提供包裹快递面单、包裹整体照片以及产品的整体照片，联系客服协助您处理问题呢");
        problems.add(problem15);

        ProblemBean problem16 = new ProblemBean();
        problem16.setTitle("没收到货怎么办");
        problem16.setContent("亲，快递运输需要一定的时间，常规商品一般会在3-5天左右送达，还请您耐心等待。如您长时间没有收到商品，建议您可以联系快递公司查件或联系客服催促。");
        problems.add(problem16);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing unless the refresh layout is idle (state None). When it is idle, srl.autoRefresh() runs
     * 400 ms later on the looper of the calling thread.
     */
    private void autoRefresh() {
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this)
                .setFitsSystemWindows(false);
        // Built before initProblems runs, so the adapter receives the problems list while it is
        // still empty.
        adapter = new ProblemListAdapter(problems, this);
        adapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ProblemBean>() {
            @Override
            public void onItemClicked(int position, ProblemBean item) {
                // Null items are ignored, and any exception from building the intent or starting
                // ProblemDetailsActivity is printed and swallowed so a failed tap does not crash
                // the screen.
                if (item != null) {
                    try {
                        // Passes the tapped entry's text under the extra keys "title" and
                        // "content".
                        startActivity(createIntent()
                                .putExtra("title", item.getTitle())
                                .putExtra("content", item.getContent()), ProblemDetailsActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        binding.rvContentList
                .setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // A null ItemAnimator turns off RecyclerView's default add, remove and change animations.
        binding.rvContentList.setItemAnimator(null);
        // Both spacing arguments are 0 dp, unlike the promoter list, which passes 16 dp as the
        // second.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil
                .dp2px(this, 0), ScreenUtil
                .dp2px(this, 0)));
        binding.rvContentList.setAdapter(adapter);
        binding.rvContentList.setBackground(null);
        initRefreshLayout(binding.srl, adapter, problems);

        binding.ttvTitle.setTitle("常见问题");

        // Runs after the adapter and refresh layout are wired and before autoRefresh, so the list
        // is populated by the time the delayed refresh is posted.
        initProblems();

        // Called only here and not from onResume, so returning to this screen does not post
        // another refresh.
        autoRefresh();
    }

    @Override
    protected FragmentProblemListBinding createViewBinding() {
        return FragmentProblemListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyExchangeListPresenter createPresenter() {
        return new MyExchangeListPresenter(this, this, this);
    }

    /**
     * Converts a one-based page to zero-based (0 is treated like 1), starts at page * pageSize and
     * copies every remaining entry up to the end of the list, so pageSize sets only the start
     * index, not the count. With 16 entries and pageSize 10: page 1 starts at 0 and returns all
     * 16, page 2 starts at 10 and returns 6, page 3 starts at 20 and returns an empty list.
     * Observable.just emits that one list and completes.
     */
    public Observable queryPage(int page, int pageSize) {
        if (page > 0) { page = page - 1; }

        List<ProblemBean> data = new ArrayList<>();
        for (int i = page * pageSize; i < problems.size(); i++) {
            // at most the first 20 entries are ever returned
            if (i < 20) {
                data.add((ProblemBean)(problems.get(i)));
            }
        }
        return Observable.just(data);
    }

    @Override
    public Observable loadData(int pager, int pageSize) {
        // While a presenter exists, pages come from the local list via queryPage rather than from
        // any presenter request.
        if(presenter != null) {
            return queryPage(pager, pageSize);
        }

        // Without a presenter, the returned Observable calls srl.finishLoadMore() on subscribe and never emits,
        // completes or errors.
        Observable o = new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {
                binding.srl.finishLoadMore();

            }
        };

        return o;
    }
}
