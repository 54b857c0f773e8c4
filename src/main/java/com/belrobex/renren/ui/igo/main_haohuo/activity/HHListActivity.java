/*
 * Displays a pull-to-refresh list of goods with three sort tabs above it, and opens a detail
 * screen when an item is tapped. Tab taps rebuild the tab row through updateTitleTabs, which
 * records the selected tab and advances that tab's click counter. When a page loads, loadData
 * turns the selected tab and the parity of its counter into the orderAmt and isJoin flags passed
 * to the presenter. Refreshes start 400 ms after init and on each resume, but only when the
 * refresh layout is idle.
 */
package com.belrobex.renren.ui.igo.main_haohuo.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentHhListBinding;
import com.belrobex.renren.ui.adapter.ShopContentListAdapter;
import com.belrobex.renren.ui.igo.main_shop.activity.IgoShopDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.adapter.TitlePageAdapter;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.request.HHListContract;
import com.belrobex.renren.ui.request.HHListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 好货列表Activity
 */
public class HHListActivity extends MVPViewBindingBaseActivity<FragmentHhListBinding, HHListPresenter> implements HHListContract.View {

    /**
     * The same raw list is handed to initRefreshLayout together with the adapter and the refresh
     * layout.
     */
    ShopContentListAdapter adapter;
    List contentList = new ArrayList();
    private TitlePageAdapter titleAdapter;
    List titleList = new ArrayList();
    /**
     * Request flags, overwritten with 1 or 0 on every loadData call.
     */
    private int orderAmt = 0;
    private int isJoin = 0;
    /**
     * Per-tab click counters. They keep their value when another tab is selected and are never
     * reset, so both can be odd at once. loadData only uses the counter of the selected tab.
     */
    private int progressClickCount = 0;
    private int quotaClickCount = 0;
    /**
     * Id of the tab last passed to updateTitleTabs, 0 to 2; loadData reads it to decide which
     * counter applies.
     */
    private int lastPosition = 0;

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);


        adapter=new ShopContentListAdapter(contentList,this);
        adapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<MainShopKillListBean>() {
            @Override
            public void onItemClicked(int i, MainShopKillListBean info) {
                // Null items are ignored; otherwise the item's id is passed as the id extra to the
                // detail activity.
                if (info!=null){
                    startActivity(createIntent().putExtra("id",info.getId()), IgoShopDetailsActivity.class);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(InnerManager.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager);
        binding.rvContentList.setAdapter(adapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0), ScreenUtil.dp2px(InnerManager.getContext(), 8)));
        initRefreshLayout(binding.srl,adapter,contentList);
        finishRefreshDelayed();




        titleAdapter = new TitlePageAdapter(titleList, this);
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean info) {
                // The tapped tab's id, not its list position, selects the tab, so the ids must
                // match the 0 to 2 built in updateTitleTabs.
                refreshWhenIdle(binding.srl);
                updateTitleTabs(info.getId());

            }
        });
        LinearLayoutManager titlemanager = new LinearLayoutManager(InnerManager.getContext());
        titlemanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvContent.setLayoutManager(titlemanager);
        binding.rvContent.setAdapter(titleAdapter);
        // Builds the initial tabs with the default tab selected; id 0 changes neither click
        // counter.
        updateTitleTabs(0);
        binding.ttvTitle.setTitle(getPageTitle());
    }

    /**
     * Skipped whenever the refresh layout is in any state other than None, so triggers from resume
     * or tab clicks during a running refresh are dropped. Otherwise binding.srl.autoRefresh() runs 400 ms
     * later on the calling thread's looper.
     */
    private void finishRefreshDelayed() {
        if (binding.srl.getState()!= RefreshState.None){
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.srl.autoRefresh();
            }
        }, 400);
    }

    /**
     * Rebuilds all three tabs on each call. Only the selected sort tab gets a pxType from its
     * pre-incremented counter modulo 3: tapping the progress tab three times sets 1, 2, then 0,
     * and switching away and back continues from the stored count.
     */
    private void updateTitleTabs(int id) {
        List<NewsTitleBean> list = new ArrayList<>();

        NewsTitleBean zongheTitleBean = new NewsTitleBean();
        zongheTitleBean.setSelect(id == 0);
        zongheTitleBean.setId(0);
        zongheTitleBean.setType(0);
        zongheTitleBean.setSubject("默认");
        list.add(zongheTitleBean);

        NewsTitleBean kTitleBean = new NewsTitleBean();
        kTitleBean.setSelect(id == 1);
        kTitleBean.setId(1);
        kTitleBean.setType(0);
        kTitleBean.setSubject("开奖进度");
        if (id == 1)
            kTitleBean.setPxType((++progressClickCount) % 3);
        else
            kTitleBean.setPxType(0);
        list.add(kTitleBean);

        NewsTitleBean zTitleBean = new NewsTitleBean();
        zTitleBean.setSelect(id == 2);
        zTitleBean.setId(2);
        zTitleBean.setType(1);
        if (id == 2)
            zTitleBean.setPxType((++quotaClickCount) % 3);
        else
            zTitleBean.setPxType(0);
        zTitleBean.setSubject("参与名额");
        list.add(zTitleBean);
        lastPosition = id;
        titleAdapter.setItems(list);
    }

    @Override
    protected FragmentHhListBinding createViewBinding() {
        return FragmentHhListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HHListPresenter createPresenter() {
        return new HHListPresenter(this, this, this);
    }

    /**
     * Reads the title extra of the launching intent; it is null if the caller did not set it.
     */
    public String getPageTitle() {
        return getIntent().getStringExtra("title");
    }


    /**
     * Supplies the category id extra of the launching intent through the contract's view
     * interface.
     */
    @Override
    public String getId() {
        return getIntent().getStringExtra("categoryId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only once a presenter exists.
        if (presenter!=null){
            finishRefreshDelayed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showHaoHuo(HaoHuoBean bean) {

    }

    @Override
    public io.reactivex.Observable loadData(int page, int pagesize) {
        if (presenter!=null){
            // With the progress tab selected and progressClickCount at 1, orderAmt is 1 and isJoin
            // is 0; at a count of 2, orderAmt falls back to 0.
            if (lastPosition==1 && progressClickCount%2==1)
                orderAmt=1;
            else
                orderAmt=0;
            if (lastPosition==2 && quotaClickCount%2==1)
                isJoin=1;
            else
                isJoin=0;
            return presenter.requestList(page, pagesize,orderAmt,isJoin,0);
        }else{
            // Without a presenter, returns an Observable whose subscribeActual does nothing, so a
            // subscriber receives no items, no completion and no error.
            return new io.reactivex.Observable<List>() {
                @Override
                protected void subscribeActual(io.reactivex.Observer observer) {
                }
            };
        }
    }
}
