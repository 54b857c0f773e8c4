/*
 * Lists the user's lottery participation records under three filter tabs: 待开奖, 已中奖 and 未中奖.
 * bindListeners builds the tab row and the record list, then calls updateTitles to create the tabs
 * and schedule a refresh. The selected tab id is kept in selectedTitleId and pushed to the list
 * adapter. loadData passes that id to the presenter as the filter for each page. Tapping a record
 * opens PartakeDetailsActivity with the record id.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyParticpateBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.CJListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyParticipatePresenter;
import com.belrobex.renren.ui.igo.main_my.request.MyParticpateContract;
import com.belrobex.renren.ui.igo.main_shop.activity.PartakeDetailsActivity;
import com.belrobex.renren.ui.igo.main_shop.adapter.CJTitlePageAdapter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的参与
 */
public class MyParticipateActivity extends MVPViewBindingBaseActivity<FragmentMyParticpateBinding, MyParticipatePresenter> implements MyParticpateContract.View {

    private String searchText = "";
    private List<NewsTitleBean> titleBeans = new ArrayList<>();
    private CJTitlePageAdapter titleAdapter;
    /**
     * Id of the selected tab, 0 to 2, matching the ids set in updateTitles; it starts at 0, so the
     * first load shows 待开奖.
     */
    private int selectedTitleId = 0;

    private CJListAdapter listAdapter;
    /**
     * The same list object is handed to listAdapter and to initRefreshLayout.
     */
    List<ExchangeRecordsBean> records = new ArrayList<>();

    @Override
    protected void bindListeners() {
        //沉浸式状态栏
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        //选中颜色
        titleAdapter = new CJTitlePageAdapter(titleBeans, this);
        titleAdapter.setSelectedColor(R.color.white);
        titleAdapter.setUnselectedColor(R.color.white_60);
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int pos, NewsTitleBean item) {
                if (item != null) {
                    //点击
                    MyParticipateActivity.this.selectedTitleId = item.getId();
                    listAdapter.setType(item.getId());
                    updateTitles(-1, 0, -1);
                }
            }
        });
        // Three spans in vertical orientation lay the three tabs out in a single row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvTitle.setLayoutManager(layoutManager);
        // With no item animator, re-setting the items on a tab change redraws them without
        // animation.
        binding.rvTitle.setItemAnimator(null);
        binding.rvTitle.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0F), ScreenUtil.dp2px(this, 0f)));
        binding.rvTitle.setAdapter(titleAdapter);

        //内容

        listAdapter = new CJListAdapter(records, this);
        listAdapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int pos, ExchangeRecordsBean item) {
                // Null items are ignored; otherwise the record id is sent as the "integralId"
                // extra to PartakeDetailsActivity.
                if (item != null) {
                    //点击
                    startActivity(createIntent().putExtra("integralId", item.getId()), PartakeDetailsActivity.class);
                }
            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(InnerManager.getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContentList.setLayoutManager(layoutManager2);
        binding.rvContentList.setAdapter(listAdapter);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(InnerManager.getContext(), 0F), ScreenUtil.dp2px(InnerManager.getContext(), 12f)));
        //下拉刷新监听
        initRefreshLayout(binding.srl, listAdapter, records);



        //请求数据
        updateTitles(-1, -1, -1);
        // Starts the list adapter on type 0 to match the default selectedTitleId.
        listAdapter.setType(0);
    }

    @Override
    protected FragmentMyParticpateBinding createViewBinding() {
        return FragmentMyParticpateBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyParticipatePresenter createPresenter() {
        return new MyParticipatePresenter(this, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh (which starts paging again at page 1) is started only once a presenter exists.
        if (this.presenter != null) {
            finishRefreshDelayed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Loads one page for the selected tab. Without a presenter, the returned Observable emits
     * nothing to its observer.
     */
    @Override
    public Observable loadData(int page, int pageSize) {
        if (this.presenter != null) {
            // selectedTitleId is read at call time, so each page requested after a tab change uses
            // the new tab as its filter.
            return this.presenter.fetchParticipateList(page, pageSize, selectedTitleId);
        } else {
            return new Observable<List<ExchangeRecordsBean>>() {
                @Override
                protected void subscribeActual(Observer<? super List<ExchangeRecordsBean>> observer) {
                }
            };
        }
    }

    private void finishRefreshDelayed() {
        // Skips scheduling when the layout is not idle (already refreshing or loading), so calls
        // from onResume and tab clicks do not start a refresh over a running one.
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

    private void updateTitles(int lowerId, int id, int upperId) {
        // The first call builds the three tabs with ids 0, 1 and 2, with only the first selected.
        // Later calls rewrite their subjects and re-select by selectedTitleId. The else branch
        // indexes three entries, which the first branch always creates.
        if (titleBeans.size() == 0) {
            NewsTitleBean titleBean1 = new NewsTitleBean();
            titleBean1.setSelect(true);
            titleBean1.setId(0);
            titleBean1.setSubject("待开奖");
            titleBeans.add(titleBean1);

            NewsTitleBean titleBean3 = new NewsTitleBean();
            titleBean3.setSelect(false);
            titleBean3.setId(1);
            titleBean3.setSubject("已中奖");
            titleBeans.add(titleBean3);
            titleAdapter.setItems(titleBeans);

            NewsTitleBean titleBean2 = new NewsTitleBean();
            titleBean2.setSelect(false);
            titleBean2.setId(2);
            titleBean2.setSubject("未中奖");
            titleBeans.add(titleBean2);
            titleAdapter.setItems(titleBeans);
        } else {
            titleBeans.get(0).setSubject("待开奖");
            titleBeans.get(1).setSubject("已中奖");
            titleBeans.get(2).setSubject("未中奖");
            selectTitle(selectedTitleId);
        }
        // Both branches end by scheduling an auto-refresh 400 ms later, subject to the idle check
        // in finishRefreshDelayed.
        finishRefreshDelayed();
    }

    private void selectTitle(int id) {
        // Exactly one tab ends up selected when the id exists; an id with no match leaves all
        // three unselected.
        for (int i = 0; i < titleBeans.size(); i++) {
            if (titleBeans.get(i).getId() == id) {
                titleBeans.get(i).setSelect(true);
            } else {
                titleBeans.get(i).setSelect(false);
            }
        }
        titleAdapter.setItems(titleBeans);
    }

}
