/*
 * Shows a paged list of subordinates' withdrawal requests and lets the user approve or reject one
 * with a written reason. initViews builds the adapter on a list it shares with initRefreshLayout,
 * and loadData returns the presenter's page request, passing 1 as the third argument. A click
 * opens a reason dialog; on confirm, openReviewDialog sends a PostOrderBean through
 * presenter.reviewWithdrawal and schedules a reload. finishRefreshDelayed is the single path that
 * triggers reloads. onLoginResult fills two header counters from the dealer data.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyTeamWithdrawalReviewBinding;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.PostOrderBean;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;
import com.belrobex.renren.zwyt.dialog.EditTextBtnDialog;
import com.belrobex.renren.zwyt.main_my.adapter.WithdrawalReviewListAdapter;
import com.belrobex.renren.zwyt.request.MyTeamWithdrawalReviewContract;
import com.belrobex.renren.zwyt.request.MyTeamWithdrawalReviewPresenter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class TeamWithdrawalReviewActivity extends MVPViewBindingBaseActivity<FragmentMyTeamWithdrawalReviewBinding, MyTeamWithdrawalReviewPresenter> implements MyTeamWithdrawalReviewContract.View {

    /**
     * The same list object goes to the adapter and to initRefreshLayout, so rows loaded there
     * appear without any copying.
     */
    private List items = new ArrayList();
    /**
     * Created once in initViews; the click listener set there decides between reject and approve.
     */
    private WithdrawalReviewListAdapter adapter;

    @Override
    protected void initViews() {


        // With fitsSystemWindows off, the root view gets no system-bar insets as padding, so the
        // layout can draw behind the status bar.
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        adapter = new WithdrawalReviewListAdapter(items, this);
        adapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<WithdrawalInfoListBean>() {
            @Override
            public void onItemClicked(int position, WithdrawalInfoListBean ob) {
                // Any exception while preparing the dialog is printed and the click is ignored;
                // for example, a null ob fails at ob.getId().
                try {
                    // position 0 rejects (status 30), anything else approves (status 20)
                    if (position == 0) {
                        // Concatenating with "" turns the id into text, so an id of 57 is sent as
                        // "57".
                        openReviewDialog("确定拒绝下属的提现吗？", "30", ob.getId() + "");
                    } else {
                        openReviewDialog("确定通过下属的提现吗？", "20", ob.getId() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // Without an item animator, rows that change on reload redraw in place with no change
        // animation.
        binding.rvContentList.setItemAnimator(null);
        // Both spacing values are converted from dp to pixels; at a density of 2.0, 16 dp becomes
        // 32 px.
        binding.rvContentList.addItemDecoration(
                new GridDecoration(
                        ScreenUtil.dp2px(this, 0f),
                        ScreenUtil.dp2px(this, 16f)
                )
        );
        binding.rvContentList.setAdapter(adapter);
        // The adapter and the list must both exist before this call, because the same objects are
        // handed over here.
        initRefreshLayout(binding.srl, adapter, items);

        // Triggers the first load when the screen opens, 400 ms after setup.
        finishRefreshDelayed();

    }

    /**
     * Does nothing unless the refresh layout is idle (RefreshState.None); otherwise it posts
     * binding.srl.autoRefresh() to run after 400 ms. Called from initViews, from onResume and after a review
     * is sent.
     */
    private void finishRefreshDelayed() {
        // Skipping while a refresh or load is running keeps a second request from starting on top
        // of it.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }
        // A Handler built with no arguments uses the current thread's Looper; every caller here
        // runs on the main thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }

    /**
     * The status code and id arrive as strings and are captured by the dialog callback, so they
     * must not change afterwards.
     */
    private void openReviewDialog(String title,String applyStatus,String id) {
        // The dialog's text field has the hint "请说明理由", and its buttons are labelled 取消 and 确定.
        EditTextBtnDialog.createAndShow(this, title ,"请说明理由","取消","确定",new EditTextBtnDialog.OnButtonClicked(){

            @Override
            public void onChoice(boolean confirm, EditTextBtnDialog dialog) {
                // The bean is built for either button, but it is only sent on confirm.
                PostOrderBean postOrderBean = new PostOrderBean();
                postOrderBean.setApply_status(applyStatus);
                postOrderBean.setReasonType(dialog.getInputText());
                postOrderBean.setId(id);

                // Only the confirm button (确定) sends the review and schedules the update; either
                // choice dismisses the dialog. The typed reason is sent as reasonType.
                if(confirm){
                    presenter.reviewWithdrawal(postOrderBean);
                    finishRefreshDelayed();
                }
                dialog.dismiss();
            }
        });

    }

    @Override
    protected FragmentMyTeamWithdrawalReviewBinding createViewBinding() {
        return FragmentMyTeamWithdrawalReviewBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected MyTeamWithdrawalReviewPresenter createPresenter() {
        // The activity is passed for each of the presenter's three parameters.
        return new MyTeamWithdrawalReviewPresenter(this, this, this);
    }

    @Override
    public void onLoginResult(CYLoginBean loginInfo) {
        // If the login data, user info or dealer is missing, both counters keep their previous
        // text.
        if (loginInfo != null && loginInfo.getUserInfo() != null) {
            if (loginInfo.getUserInfo().getDealer() != null) {
                // Prefixing "" turns the number into text; for example, 5 is shown as "5".
                binding.tvDs.setText("" + loginInfo.getUserInfo().getDealer().getFirst_num());
                binding.tvYtx.setText("" + loginInfo.getUserInfo().getDealer().getTotal_money());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, unless a refresh is already
        // running.
        finishRefreshDelayed();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public Observable loadData(int page, int size) {
        // Without a presenter, the method returns an Observable that emits nothing, so the load
        // yields no rows.
        if (presenter != null)
            return presenter.getWithdrawalList(page, size,1);
        else
            return new Observable<List>() {
                @Override
                protected void subscribeActual(Observer observer) {

                }
            };
    }

}
