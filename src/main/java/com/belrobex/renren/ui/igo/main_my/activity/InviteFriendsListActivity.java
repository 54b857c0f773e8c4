/*
 * Lists invited friends in a pull-to-refresh list and shows the invite count. initRefreshLayout
 * receives srl, the adapter and dataList, and loadData supplies pages as Observables, asking the
 * presenter with 1 as the third argument. Each onResume schedules a delayed list refresh and
 * reloads the friend count, which arrives in showFriendCount. InviteApplyChoiceListener calls back
 * in through refreshList after submitting a decision.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentExchangeListBinding;
import com.belrobex.renren.ui.bean.ExchangeRecordsBean;
import com.belrobex.renren.ui.igo.main_my.adapter.InviteFriendsListAdapter;
import com.belrobex.renren.ui.igo.main_my.request.InviteFriendsListContract;
import com.belrobex.renren.ui.igo.main_my.request.InviteFriendsListPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsListActivity extends MVPViewBindingBaseActivity<FragmentExchangeListBinding, InviteFriendsListPresenter> implements InviteFriendsListContract.View {

    /**
     * The same list instance is handed to the adapter and to initRefreshLayout, so both work on
     * its contents.
     */
    private List dataList = new ArrayList();
    private InviteFriendsListAdapter listAdapter;

    /**
     * Lets InviteApplyChoiceListener reach the private autoRefresh.
     */
    static void refreshList(InviteFriendsListActivity activity) {
        activity.autoRefresh();
    }

    /**
     * Acts only while the refresh layout is idle, so a refresh or load in progress is left alone.
     * Otherwise it calls srl.autoRefresh() after 400 ms on the thread's looper.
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
        }, 400L);
    }

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);

        binding.ttvTitle.setTitle("邀请好友列表");

        listAdapter = new InviteFriendsListAdapter(dataList, this);
        // Item clicks are received but do nothing.
        listAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeRecordsBean>() {
            @Override
            public void onItemClicked(int position, ExchangeRecordsBean data) {
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // With no item animator, rows are redrawn in place on refresh without change animations.
        binding.rvContentList.setItemAnimator(null);
        // Spacings of 0 dp and 16 dp are converted to pixels for this screen before being passed
        // to GridDecoration.
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0f), ScreenUtil.dp2px(this, 16f)));

        binding.rvContentList.setAdapter(listAdapter);
        initRefreshLayout(binding.srl, listAdapter, dataList);

    }

    @Override
    protected FragmentExchangeListBinding createViewBinding() {
        return FragmentExchangeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected InviteFriendsListPresenter createPresenter() {
        return new InviteFriendsListPresenter(this, this, this);
    }

    @Override
    public void showFriendCount(Integer count) {
        binding.tvYqNum.setVisibility(View.VISIBLE);
        // A null count is concatenated as the text "null".
        binding.tvYqNum.setText("邀请人数：" + count + "人");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh is skipped if srl is already refreshing or loading, but the friend count is
        // still requested.
        autoRefresh();
        if (presenter != null) {
            presenter.loadFriendCount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Observable loadData(int ppage, int psize) {
        if (presenter != null) {
            // ppage and psize are passed through unchanged.
            return presenter.loadInviteList(ppage, psize, 1);
        }
        // The fallback emits nothing, never completes and touches no view, so whatever subscribes
        // to it keeps waiting.
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {

            }
        };
    }
}
