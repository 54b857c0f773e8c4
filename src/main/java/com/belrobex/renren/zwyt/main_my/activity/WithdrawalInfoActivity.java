/*
 * Shows the current user's withdrawal history under a profile header and an exchange-ratio label.
 * initViews sets up a back button and a MoneyInfoListAdapter over a list it shares with
 * initRefreshLayout. loadData returns presenter.getWithdrawalList with -1 as the third argument.
 * finishRefreshDelayed starts a reload 400 ms later when the refresh layout is idle, and it runs
 * at setup and on every resume. showUserInfo and showWalletInfo are view callbacks that fill the
 * header from a CYLoginBean.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentWithdrawalListBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.zwyt.GridDecoration;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.DealerBean;
import com.belrobex.renren.zwyt.bean.WithdrawalInfoListBean;
import com.belrobex.renren.zwyt.main_my.adapter.MoneyInfoListAdapter;
import com.belrobex.renren.zwyt.request.WithdrawalInfoContract;
import com.belrobex.renren.zwyt.request.WithdrawalInfoPresenter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalInfoActivity extends MVPViewBindingBaseActivity<FragmentWithdrawalListBinding, WithdrawalInfoPresenter> implements WithdrawalInfoContract.View {

    /**
     * The adapter and initRefreshLayout share this list object, so loaded rows appear without
     * copying.
     */
    private List items = new ArrayList();
    /**
     * Created in initViews over the shared items list.
     */
    private MoneyInfoListAdapter adapter;

    @Override
    protected void initViews() {


        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

        // The back arrow closes this screen.
        binding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new MoneyInfoListAdapter(items, this);
        adapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<WithdrawalInfoListBean>() {
            @Override
            public void onItemClicked(int position, WithdrawalInfoListBean withdrawalRecordB) {

            }
        });
        binding.rvContentList.setLayoutManager(new LinearLayoutManager(InnerManager.getContext()));
        // Disabling the item animator makes reloaded rows redraw in place.
        binding.rvContentList.setItemAnimator(null);
        // Both spacings are converted from dp to pixels; at a density of 3.0, 16 dp becomes 48 px.
        binding.rvContentList.addItemDecoration(
                new GridDecoration(
                        ScreenUtil.dp2px(this, 0f),
                        ScreenUtil.dp2px(this, 16f)
                )
        );
        binding.rvContentList.setAdapter(adapter);
        // The list and the adapter must be created before this call, because these same instances
        // are registered here.
        initRefreshLayout(binding.srl, adapter, items);

        finishRefreshDelayed();

    }

    /**
     * Runs only when the refresh layout is idle (RefreshState.None), then posts binding.srl.autoRefresh() to
     * run after 400 ms on the main thread's Looper.
     */
    private void finishRefreshDelayed() {
        // While a refresh or load is in progress, no second one is queued.
        if (binding.srl.getState() != RefreshState.None) {
            return;
        }


        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // for each caller here.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.srl.autoRefresh();
            }
        }, 400);
    }


    @Override
    protected FragmentWithdrawalListBinding createViewBinding() {
        return FragmentWithdrawalListBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected WithdrawalInfoPresenter createPresenter() {
        return new WithdrawalInfoPresenter(this, this, this);
    }

    @Override
    public void showUserInfo(CYLoginBean loginInfo) {
        if (loginInfo != null && loginInfo.getUserInfo() != null) {
            // The avatar and nickname come from AccountUtils, not from loginInfo; loginInfo only
            // gates whether they are shown.
            Glide.with(this).load(AccountUtils.getAvatar()).into(binding.ivAvatar);
            binding.tvName.setText(AccountUtils.getNickname());
            // The invite code is shown after the "邀请码:" prefix.
            binding.tvYqm.setText("邀请码:" + loginInfo.getUserInfo().getInvite_code());

            // Without dealer data, the points field keeps its previous text.
            if (loginInfo.getUserInfo().getDealer() != null) {
                DealerBean dealerBean = loginInfo.getUserInfo().getDealer();

                binding.tvJifen.setText(dealerBean.getMoney());
            }
        }
    }


    @Override
    public void showWalletInfo(CYLoginBean loginInfo) {
        String str = "";
        // With a fee of 1 and a ratio of 100, the label reads "兑换 1:100". Without withdraw
        // settings it reads just "兑换 ".
        if (loginInfo != null && loginInfo.getWithdraw_setting() != null) {
            str = "兑换 " + loginInfo.getWithdraw_setting().getWithdraw_fee() + ":" + loginInfo.getWithdraw_setting().getExchange_ratio();
        } else {
            str = "兑换 ";
        }
        binding.tvProportion.setText(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground triggers a reload, unless one is already running.
        finishRefreshDelayed();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public Observable loadData(int page, int size) {
        // Without a presenter, the method returns an Observable that emits nothing, so no rows
        // load.
        if (presenter != null)
            return presenter.getWithdrawalList(page, size,-1);
        else
            return new Observable<List>() {
                @Override
                protected void subscribeActual(Observer observer) {

                }
            };
    }

}
