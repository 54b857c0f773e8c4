/*
 * Shows a withdrawal screen where the user picks an amount, binds WeChat and confirms a withdrawal
 * that the presenter submits. On every resume the presenter reloads data and pushes it back
 * through showMineInfo (balance), showList (amount options) and showMessage (withdrawal method
 * text). A tap on an amount stores selectedId and rebuilds the grid so only that item is marked.
 * The confirm button needs both selectedId and withdrawWay to be non-empty before the dialog
 * opens. A WeChat authorization result comes back as an EventBus "WxLogin" event, registered in
 * initViews and unregistered in onDestroy, and is handed to presenter.bindWechat.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.djx.utils.InnerManager;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyInfoWithdrawalBinding;
import com.belrobex.renren.ui.App;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.bean.ExchangeAmountListBean;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;
import com.belrobex.renren.ui.igo.main_my.adapter.ExchangePageAdapter;
import com.belrobex.renren.ui.igo.main_my.request.MyWithdrawalContract;
import com.belrobex.renren.ui.igo.main_my.request.MyWithdrawalPresenter;
import com.belrobex.renren.utils.ScreenUtil;
import com.belrobex.renren.utils.dialog.HintBtnDialog;
import com.belrobex.renren.wx.uikit.Constants;
import com.belrobex.renren.zwyt.GridDecoration;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class MyWithdrawalActivity extends MVPViewBindingBaseActivity<FragmentMyInfoWithdrawalBinding, MyWithdrawalPresenter> implements MyWithdrawalContract.View {

    /**
     * Created in initViews; showList and refreshAmountList replace its items wholesale.
     */
    private ExchangePageAdapter exchangePageAdapter;
    @Override
    protected FragmentMyInfoWithdrawalBinding createViewBinding() {
        return FragmentMyInfoWithdrawalBinding.inflate(getLayoutInflater());
    }

    private IWXAPI wxApi;
    /**
     * Latest amount list from showList; refreshAmountList reads it to build selection copies, so
     * it must hold the server list, not the copies.
     */
    private List exchangeList = new ArrayList();
    private List pendingList = new ArrayList();
    private Double amount = 0.0;
    /**
     * Empty until showMessage supplies text; the confirm click treats empty as "no withdrawal
     * method".
     */
    private String withdrawWay = "";
    /**
     * Null until an amount item is tapped; it is sent with the withdrawal request and compared
     * against item ids when rebuilding the grid.
     */
    private String selectedId;

    /**
     * Delivered on the main thread. Only the "WxLogin" key is handled, and its payload is cast to
     * String before being passed to bindWechat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        switch (event.getKey()) {
            case "WxLogin":
                presenter.bindWechat((String) event.getPayload());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so balance, amounts and method are reloaded after returning from
        // another screen such as the exchange list.
        if (presenter != null) {
            presenter.loadAll();
        }
    }

    @Override
    protected void initViews() {
        getRootView(this).setFitsSystemWindows(false);
        binding.leftImageView.setOnClickListener(v -> finish());
        //绑定微信
        binding.tv314.setOnClickListener(v -> {
            Log.e("微信====","调用微信");
            // The WeChat API is created and registered lazily on the first tap, then reused for
            // later taps.
            if(wxApi==null) {
                wxApi = WXAPIFactory.createWXAPI(InnerManager.getContext(), Constants.APP_ID, false);
                wxApi.registerApp(Constants.APP_ID);
            }
        if (wxApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The request asks for the userinfo scope and carries App.wxAuthState as its state
            // value.
            req.state = App.wxAuthState;
            wxApi.sendReq(req);
        }
        });
        binding.cl6.setOnClickListener(v -> {
            // The amount check comes first, so with nothing selected the user is asked for an
            // amount even if no method is known yet.
            if (TextUtils.isEmpty(selectedId)) {
                showToast("选择提现金额");
                return;
            }
            if (presenter != null && !TextUtils.isEmpty(withdrawWay)) {
                showConfirmDialog();
            } else {
                showToast("请选择提现方式");
            }
        });

        binding.titleTextViewRight.setOnClickListener(v -> {
            startActivity(new Intent(InnerManager.getContext(), ExchangeListActivity.class));
        });
        exchangePageAdapter = new ExchangePageAdapter(exchangeList, this);
        exchangePageAdapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeAmountListBean>() {
            @Override
            public void onItemClicked(int position, ExchangeAmountListBean bean) {
                try {
                    // If the id is null, selectedId.equals throws inside refreshAmountList; the
                    // catch prints it and the grid is left unchanged.
                    selectedId = bean.getId();
                    refreshAmountList(exchangeList,bean.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Three-column vertical grid with 0 dp and 16 dp spacing passed to GridDecoration.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        binding.rvContentList3.setLayoutManager(staggeredGridLayoutManager);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(this, 0), ScreenUtil.dp2px(this, 16)));
        binding.rvContentList3.setAdapter(exchangePageAdapter);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("注册EventBus","=====");
        }

    }

    /**
     * 刷新金额列表的选中状态
     */
    private void refreshAmountList(List list, String selectedId) {
        // Builds fresh beans copying id, amount and integral, marking only the matching id as
        // selected; for ids "a","b","c" and selectedId "b" the flags are false, true, false.
        // exchangeList itself is not modified, and a null or empty list gives the adapter an empty
        // list.
        List newList = new ArrayList();
        if (list != null&&list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                ExchangeAmountListBean exchangeAmountListBean = new ExchangeAmountListBean();
                exchangeAmountListBean.setId(((ExchangeAmountListBean) list.get(i)).getId());
                exchangeAmountListBean.setAmount(((ExchangeAmountListBean) list.get(i)).getAmount());
                exchangeAmountListBean.setIntegral(((ExchangeAmountListBean) list.get(i)).getIntegral());
                exchangeAmountListBean.setSelect(selectedId.equals(((ExchangeAmountListBean) list.get(i)).getId()));
                newList.add(exchangeAmountListBean);
            }
        }
        exchangePageAdapter.setItems(newList);
    }

    /**
     * 显示确认弹窗
     */
    private void showConfirmDialog() {
        // Only the positive button submits; the dialog is dismissed either way.
        HintBtnDialog.create(this, "提示", "请确认是否提现该金额？",
                "取消", "确定", new HintBtnDialog.OnButtonClicked() {
                    @Override
                    public void onResult(boolean positive, HintBtnDialog dialog) {
                        if (positive) {
                            // 提现
                            presenter.requestWithdrawal(selectedId,getVersionCode(MyWithdrawalActivity.this));
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected MyWithdrawalPresenter createPresenter() {
        return new MyWithdrawalPresenter(this, this, this);
    }
    /**
     * Reads the installed package's versionCode; if the package lookup fails it logs the error and
     * returns 0.
     */
    public int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void showMineInfo(MineBean ruleBean) {
        // The balance shown is the bean's integral value converted to text.
        binding.tvRemainder.setText("" + ruleBean.getIntegral());


    }

    @Override
    public void showList(List list) {
        // Stores the same list the adapter shows, so a later tap rebuilds selection from it.
        exchangeList = list;
        exchangePageAdapter.setItems(list);
    }

    @Override
    public void showMessage(String msg) {
        // The presenter's message text doubles as the withdrawal method: storing it unlocks the
        // confirm flow, and it replaces the label of the WeChat bind button.
        withdrawWay = msg;
        binding.tv314.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews so the destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus","注销");
            EventBus.getDefault().unregister(this);
        }
    }
}
