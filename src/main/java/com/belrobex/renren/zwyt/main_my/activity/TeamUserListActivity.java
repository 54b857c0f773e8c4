/*
 * Lists the user's team members under three tabs (direct, indirect and team leader) and shows the
 * total and today's invite counts. A tab tap sets pageType and rebuilds the tab strip, then asks
 * the refresh layout to reload. The reload goes through loadData, which passes the page arguments
 * and the current pageType to presenter.getTeamUserList. refreshList starts a refresh 400 ms
 * later, only while the layout is idle, and runs from both initViews and onResume. selectTab and
 * loadData share pageType, so it must be set before a refresh begins.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentTeamUserListBinding;
import com.belrobex.renren.ui.igo.main_shop.adapter.TitlePageAdapter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.NewsTitleBean;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;
import com.belrobex.renren.zwyt.main_my.adapter.TeamUserListAdapter;
import com.belrobex.renren.zwyt.request.MyTeamManageContract;
import com.belrobex.renren.zwyt.request.MyTeamManagePresenter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class TeamUserListActivity extends MVPViewBindingBaseActivity<FragmentTeamUserListBinding, MyTeamManagePresenter> implements MyTeamManageContract.View {
    private TitlePageAdapter titleAdapter;
    private TeamUserListAdapter userAdapter;
    private List titleList = new ArrayList();
    /**
     * Tab id sent to the server: 1 direct, 2 indirect, 0 team leader; starts on direct.
     */
    private int pageType = 1;
    private List userList = new ArrayList();
    /**
     * Appended to tab labels in parentheses only when above zero.
     */
    private int directCount = 0;
    private int indirectCount = 0;
    private int leaderCount = 0;
    @Override
    protected FragmentTeamUserListBinding createViewBinding() {
        return FragmentTeamUserListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MyTeamManagePresenter createPresenter() {
        return new MyTeamManagePresenter(this, this, this);
    }

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
        //标题栏页签内容列表
        titleAdapter = new TitlePageAdapter(titleList, this);
        titleAdapter.setOnItemClickedListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<NewsTitleBean>() {
            @Override
            public void onItemClicked(int position, NewsTitleBean newsTitleBean) {
                // pageType must change before refreshWhenIdle, because loadData reads it when the
                // load runs.
                try {
                    selectTab(newsTitleBean.getId());
                    refreshWhenIdle(binding.srl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // One-row horizontal strip for the tabs; with the item animator removed, rebuilt tabs
        // appear without change animations.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        binding.rvContent.setLayoutManager(staggeredGridLayoutManager);
        binding.rvContent.setItemAnimator(null);
        binding.rvContent.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0), ScreenUtil.dp2px(this, 0)));
        binding.rvContent.setAdapter(titleAdapter);
        // Fills the strip for the first time and highlights the default tab.
        selectTab(pageType);

        //内容列表
        userAdapter = new TeamUserListAdapter(userList, this);
        // Tapping a member does nothing.
        userAdapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<WithdrawalInfoListBean>() {
            @Override
            public void onItemClicked(int position, WithdrawalInfoListBean newsTeamManagerBean) {

            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        binding.rvContentList.setItemAnimator(null);
        binding.rvContentList.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0), ScreenUtil.dp2px(this, 16)));
        binding.rvContentList.setAdapter(userAdapter);
        // The refresh layout is wired to the user adapter and list before the first refresh is
        // requested.
        initRefreshLayout(binding.srl, userAdapter,userList);
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rebuilds all three tab beans on each call, in the strip order direct(1), indirect(2),
     * leader(0), marking the one whose id equals index. For example, index 2 with indirectCount 5
     * gives "直推", "间推(5)", "团队长" with the second one selected.
     */
    private void selectTab(int index) {
        pageType = index;
        List list = new ArrayList();
        String data1 = "直推" + (directCount > 0 ? "(" + directCount + ")" : "");
        String data2 = "间推" + (indirectCount > 0 ? "(" + indirectCount + ")" : "");
        String data3 = "团队长" + (leaderCount > 0 ? "(" + leaderCount + ")" : "");
        NewsTitleBean newsTitleBean1 = new NewsTitleBean();
        newsTitleBean1.setSelect(index == 1);
        newsTitleBean1.setId(1);
        newsTitleBean1.setSubject(data1);
        list.add(newsTitleBean1);
        NewsTitleBean newsTitleBean2 = new NewsTitleBean();
        newsTitleBean2.setSelect(index == 2);
        newsTitleBean2.setId(2);
        newsTitleBean2.setSubject(data2);
        list.add(newsTitleBean2);
        NewsTitleBean newsTitleBean3 = new NewsTitleBean();
        newsTitleBean3.setSelect(index == 0);
        newsTitleBean3.setId(0);
        newsTitleBean3.setSubject(data3);
        list.add(newsTitleBean3);
        titleAdapter.setItems(list);
    }

    @Override
    public void showSummary(CYLoginBean cyLoginBean) {
        // Fills the total and today's invite counts; null data leaves them unchanged.
        if (cyLoginBean!=null&&cyLoginBean.getData()!=null) {
            binding.tvTdzrs.setText("" + cyLoginBean.getData().getTotal_invite());
            binding.tvJrxzrs.setText("" + cyLoginBean.getData().getToday_invite());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    public Observable loadData(int pageNum, int dd) {
        if (presenter != null) {
            return presenter.getTeamUserList(pageNum, dd, pageType);
        }
        return new Observable<List>() {
            @Override
            protected void subscribeActual(Observer observer) {

            }
        };
    }

    /**
     * 刷新控件空闲时，延迟400毫秒调用刷新控件
     */
    private void refreshList() {
        // Returns unless srl is idle. Otherwise srl.autoRefresh() is posted after 400 ms. The no-argument
        // Handler uses the current thread's looper, the main thread here.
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
}
