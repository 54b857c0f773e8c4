/*
 * Team-management screen with three summary figures and a paged list of WithdrawalInfoListBean
 * rows under pull-to-refresh. The adapter and the base class's refresh helper share teamList. Page
 * requests come back through loadData, which asks the presenter for getWithdrawalList with a fixed
 * third argument of 1. showSummary fills the totals, and three tiles open the invite, team-member
 * and withdrawal-review screens.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyTeamManageBinding;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;
import com.belrobex.renren.zwyt.main_my.adapter.MyTeamManageListAdapter;
import com.belrobex.renren.zwyt.request.MyTeamManageContract;
import com.belrobex.renren.zwyt.request.MyTeamManagePresenter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class MyTeamManageActivity
        extends MVPViewBindingBaseActivity<FragmentMyTeamManageBinding, MyTeamManagePresenter>
        implements MyTeamManageContract.View {

    private MyTeamManageListAdapter listAdapter;
    /**
     * A raw list shared by reference with the adapter and the refresh helper, so it must be kept
     * as the same instance rather than reassigned.
     */
    private List teamList = new ArrayList();

    private void refreshData() {
        // A refresh is started only when the layout is idle. If it is already refreshing or
        // loading, the resume does not queue another one.
        if(binding.srl.getState()!= RefreshState.None){
            return;
        }
        // autoRefresh is posted 400 ms later on a new Handler. The idle check above runs when
        // posting, not when the delayed call fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        },400);
    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        // The adapter and the refresh helper share teamList, so pages loaded through
        // initRefreshLayout appear in this adapter.
        listAdapter = new MyTeamManageListAdapter(teamList, this);
        listAdapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<WithdrawalInfoListBean>() {
            @Override
            public void onItemClicked(int position, WithdrawalInfoListBean data) {

            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // With the item animator removed, list updates appear at once, without the default add,
        // remove or change animations.
        binding.rvContentList.setItemAnimator(null);
        //间距
        binding.rvContentList.addItemDecoration(new GridDecoration(
                ScreenUtil.dp2px(this,0),
                ScreenUtil.dp2px(this,16)));
        binding.rvContentList.setAdapter(listAdapter);
        initRefreshLayout(
                binding.srl,
                listAdapter, teamList);
        // Starts the first load. On first launch onResume also calls refreshData, and the state
        // check is the only guard between them.
        refreshData();
        binding.xl31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTeamManageActivity.this, TeamInviteFriendActivity.class);
                startActivity(intent);
            }
        });
        binding.xl32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTeamManageActivity.this, TeamUserListActivity.class);
                startActivity(intent);
            }
        });
        binding.xl33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTeamManageActivity.this, TeamWithdrawalReviewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected FragmentMyTeamManageBinding createViewBinding() {
        return FragmentMyTeamManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyTeamManagePresenter createPresenter() {
        return new MyTeamManagePresenter(this, this,this);
    }

    @Override
    public Observable loadData(final int page, final int size) {
        if(presenter!=null){
            return presenter.getWithdrawalList(page, size, 1);
        }
        // With no presenter, the returned Observable never calls onSubscribe, emits, completes or
        // errors, so the caller waits indefinitely.
        return new Observable<List<WithdrawalInfoListBean>>() {
            @Override
            protected void subscribeActual(Observer<? super List<WithdrawalInfoListBean>> observer) {

            }
        };
    }

    @Override
    public void showSummary(CYLoginBean cyLoginBean) {
        // A null bean or null data leaves the previous figures on screen.
        if(cyLoginBean!=null && cyLoginBean.getData()!=null){
            // Prepending "" turns the value into a string for setText. Both tvLjtgSr and tvTgsy
            // show team_money.
            binding.tvJrtgSr.setText(""+cyLoginBean.getData().getTotal_money());
            binding.tvLjtgSr.setText(""+cyLoginBean.getData().getTeam_money());
            binding.tvTgdd.setText(""+cyLoginBean.getData().getOrder_count());
            binding.tvTgsy.setText(cyLoginBean.getData().getTeam_money());
        }
    }
}
