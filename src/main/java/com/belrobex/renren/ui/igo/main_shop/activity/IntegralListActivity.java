/*
 * Lists items under a horizontal row of three sort tabs above a pull-to-refresh list. A tab tap
 * rebuilds the tab beans through buildTitles, which records the selected tab in tabType and
 * advances that tab's tap counter, and then asks for a refresh. Paging goes through loadData,
 * which turns tabType and the counters into the price and participant sort flags for
 * presenter.loadIntegralList. showRecords puts the results into the content adapter, and tapping
 * an item opens IgoIntegralDetailsActivity with the item's id.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.content.Intent;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentIntegralListBinding;
import com.belrobex.renren.ui.adapter.IntegralContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.adapter.TitlePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.request.IntegralListContract;
import com.belrobex.renren.ui.request.IntegralListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends MVPViewBindingBaseActivity<FragmentIntegralListBinding, IntegralListPresenter>
        implements IntegralListContract.View {

    List titles = new ArrayList<>();
    private TitlePageAdapter titleAdapter;

    List contents = new ArrayList<>();
    IntegralContentListAdapter contentAdapter;

    @Override
    protected void initViews() {

        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        titleAdapter = new TitlePageAdapter(titles, this);
        titleAdapter.setType(1);
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean item) {
                tabType = item.getType();
                // buildTitles runs before the refresh request, so loadData sees the new tabType
                // and counter.
                buildTitles(item.getId());

                if (presenter != null) {
                    refreshWhenIdle(binding.srl);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(InnerManager.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvContent.setLayoutManager(layoutManager);
        binding.rvContent.setAdapter(titleAdapter);
        // Starts with the default tab selected; no counter is advanced.
        buildTitles(0);


        contentAdapter = new IntegralContentListAdapter(contents, this);
        contentAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int position, MainShopKillListBean item) {
                Intent intent;
                // Null items are ignored; otherwise the item id goes to the details screen as the
                // "integralId" extra.
                if (item != null) {
                    intent = createIntent().putExtra("integralId", item.getId());
                    startActivity(intent, IgoIntegralDetailsActivity.class);
                }
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(InnerManager.getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager1);
        binding.rvContentList.setAdapter(contentAdapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0f), ScreenUtil.dp2px(InnerManager.getContext(), 8f)));

        initRefreshLayout(binding.srl, contentAdapter, contents);

        // Schedules the first automatic refresh.
        finishRefreshDelayed();
    }

    /**
     * Posts autoRefresh 400 ms later on a Handler bound to the current thread's looper, but only
     * while the refresh layout is idle, so no refresh is started while one is already running.
     */
    private void finishRefreshDelayed() {
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }


    /**
     * Selected tab id, 0 to 2, written by buildTitles and read by loadData.
     */
    private int tabType;
    /**
     * Tap counts for the progress and participant tabs; each rises only when its own tab is tapped
     * and is never reset, so its value mod 3 gives that tab's sort state.
     */
    private int priceTypeCounter;
    private int participateTypeCounter;

    private void buildTitles(int i) {
        List list = new ArrayList<>();
        //默认
        NewsTitleBean bean = new NewsTitleBean();
        bean.setSelect(i == 0);
        bean.setId(0);
        bean.setType(0);
        bean.setSubject("默认");
        list.add(bean);
        //开奖进度
        NewsTitleBean bean1 = new NewsTitleBean();
        bean1.setSelect(i == 1);
        bean1.setId(1);
        bean1.setType(0);
        if (i == 1) {
            // Because of the pre-increment, the first tap gives pxType 1, the second 2 and the
            // third 0, then the cycle repeats; counter values 1, 2, 3 give 1, 2, 0.
            bean1.setPxType(++priceTypeCounter % 3);
        } else {
            // An unselected tab shows pxType 0 even though its counter keeps its count.
            bean1.setPxType(0);
        }
        bean1.setSubject("开奖进度");
        list.add(bean1);
        //参与名额
        NewsTitleBean bean2 = new NewsTitleBean();
        bean2.setSelect(i == 2);
        bean2.setId(2);
        bean2.setType(1);
        if (i == 2) {
            bean2.setPxType(++participateTypeCounter % 3);
        } else {
            bean2.setPxType(0);
        }
        bean2.setSubject("参与名额");
        list.add(bean2);

        // tabType ends as the tapped id, not the bean's type, so tab 2, whose type is 1, still
        // gives tabType 2.
        tabType = i;
        titleAdapter.setItems(list);
    }

    @Override
    protected FragmentIntegralListBinding createViewBinding() {
        return FragmentIntegralListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IntegralListPresenter createPresenter() {
        return new IntegralListPresenter(this, this, this);
    }


    /**
     * 列表
     */
    @Override
    public void showRecords(List data) {
        contentAdapter.setData(data);
    }

    /**
     * Read from the launching intent's "id" extra; null when absent.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("id");
    }

    /**
     * On every resume, ends any pending load-more and, if the layout is idle, schedules a fresh
     * refresh, so the list reloads when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            finishRefreshDelayed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Observable loadData(int pageCounter, int pageSize) {
        // Without a presenter, subscribing only calls refreshLayout.finishLoadMore() and delivers nothing to
        // the observer.
        if (presenter == null) {
            return new Observable<List>() {
                @Override
                protected void subscribeActual(Observer observer) {
                    refreshLayout.finishLoadMore();
                }
            };
        }
        // the selected tab's tap counter maps to its sort flag: 1 when at 2 mod 3, otherwise 0
        int priceType = (tabType == 1 && (priceTypeCounter % 3) == 2) ? 1 : 0;
        // 2l is a long literal, and the int remainder is widened before comparing, so the test
        // behaves the same as == 2; three taps on the participant tab leave the counter at 3 and
        // give participateType 0.
        int participateType = (tabType == 2 && (participateTypeCounter % 3) == 2l) ? 1 : 0;
        // The counters keep their tap counts, so the next tab tap counts up from the earlier tap
        // count.
        return presenter.loadIntegralList(pageCounter, pageSize, priceType, participateType, 2);
    }
}
