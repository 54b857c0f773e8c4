/*
 * Drives a withdrawal screen that shows balance figures and a 3-column grid of selectable amounts,
 * loaded through ExchangeManagementPresenter. Tapping tv314 sends a WeChat SendAuth request. A
 * MessageEventBus event keyed WxLogin then passes its payload to presenter.bindWechat, and
 * showBindResult stores the account text that allows submission. Tapping an amount records its id
 * and rebuilds the grid so that only that amount is marked selected. The presenter refreshes on
 * every onResume, and the EventBus subscription is made in setListeners and removed in onDestroy.
 */
package com.belrobex.renren.ui.igo.main_my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belrobex.renren.base.BaseBindingFragment;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.databinding.FragmentEm1Binding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.bean.ExchangeAmountListBean;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.igo.main_my.activity.ExchangeListActivity;
import com.belrobex.renren.ui.igo.main_my.adapter.ExchangePageAdapter;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagementContract;
import com.belrobex.renren.ui.igo.main_my.request.ExchangeManagementPresenter;
import com.belrobex.renren.utils.ScreenUtil;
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

public class ExchangeManagementFragment1 extends BaseBindingFragment<FragmentEm1Binding, ExchangeManagementPresenter> implements ExchangeManagementContract.View {
    private ExchangePageAdapter adapter;
    private List amountList = new ArrayList();
    private IWXAPI wxApi;
    /**
     * Empty until showBindResult runs; the submit button checks it to decide whether an account is
     * linked.
     */
    private String accountText="";
    /**
     * Stays null until an amount is tapped, and is passed to submitWithdraw as it is.
     */
    private String selectedAmountId;//选中的提现金额ID

    /**
     * Runs on the main thread. Only the WxLogin key is acted on: its payload is cast to String and
     * passed to bindWechat, and other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus event) {
        String key = event.getKey();
        switch (key) {
            case "WxLogin": {
                presenter.bindWechat((String) event.getPayload());
                break;
            }
        }
    }

    @Override
    protected ExchangeManagementPresenter createPresenter() {
        return new ExchangeManagementPresenter(getContext(), this);
    }

    @Override
    public FragmentEm1Binding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentEm1Binding.inflate(inflater);
    }

    @Override
    public void showExchange(ExchangeBean bean) {
        // Concatenating with an empty string turns each value into text, so a null note shows as
        // null.
        binding.tvRemainder.setText(bean.getEcpm()+"");
        binding.tvHint2.setText(bean.getIntegral()+"");
        binding.tvHint6.setText(bean.getNote()+"");
        // validDate is numeric text, parsed to long and formatted as yyyy-MM-dd. When it is empty,
        // the date label keeps its previous text; non-numeric text throws NumberFormatException.
        if(!TextUtils.isEmpty(bean.getValidDate())){
            binding.tvHbHit.setText(AccountUtils.formatTime(Long.parseLong(bean.getValidDate()),"yyyy-MM-dd"));
        }
        // Saved so rebuildAmountList can recompute selection from these values. A newly delivered
        // list drops the grid's earlier selection, though selectedAmountId keeps its old id.
        amountList =bean.getAmountList();
        adapter.setItems(bean.getAmountList());

    }

    @Override
    public void showBindResult(String result) {
        accountText = result;
        binding.tv314.setText(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            Log.e("注册EventBus","注销");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter !=null){
            presenter.refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setListeners() {
        binding.tv314.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("微信====","调用微信");
                if (wxApi == null) {
                    // The API object is created and registered with Constants.APP_ID on the first
                    // tap only, then reused on later taps.
                    wxApi = WXAPIFactory.createWXAPI(getContext(), Constants.APP_ID, false);
                    wxApi.registerApp(Constants.APP_ID);
                }
                if (wxApi != null) {
                    SendAuth.Req req = new SendAuth.Req();
                    // Requests the snsapi_userinfo scope with a fixed state string. Nothing here
                    // waits for the reply; this fragment picks the result up through the WxLogin
                    // event.
                    req.scope = "snsapi_userinfo";
                    req.state = "com.mcbbfsq.igo";
                    wxApi.sendReq(req);
                }
            }
        });
        binding.clLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs linked account text. The selected amount id is not checked
                // here, so it is null if no amount was tapped.
                if (presenter!=null && !TextUtils.isEmpty(accountText)){
                    presenter.submitWithdraw(selectedAmountId);
                }else{
                    showToast("请选择提现方式");
                }

            }
        });
        binding.tvTxJl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getActivity().startActivity(new Intent(getContext(), ExchangeListActivity.class));
            }
        });


        adapter = new ExchangePageAdapter(amountList, getActivity());
        adapter.setOnItemClickListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<ExchangeAmountListBean>() {
            @Override
            public void onItemClicked(int position, ExchangeAmountListBean data) {
                // The catch also covers a tapped item with a null id, which throws inside
                // selectedID.equals in rebuildAmountList.
                try {
                    selectedAmountId = data.getId();
                    rebuildAmountList(amountList,data.getId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        StaggeredGridLayoutManager mAppManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvContentList3.setLayoutManager(mAppManager);
        // With no item animator, the full list swap on each selection redraws without change
        // animations.
        binding.rvContentList3.setItemAnimator(null);
        binding.rvContentList3.addItemDecoration(new GridDecoration(ScreenUtil.dp2px(getActivity(), 0.0F), ScreenUtil.dp2px(getActivity(), 16.0F)));
        binding.rvContentList3.setAdapter(adapter);

        // Guarded so that a repeated call does not register twice; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.e("注册EventBus", "=====");
        }
    }
    /**
     * Builds fresh ExchangeAmountListBean copies carrying id, amount and integral, sets select
     * only on the item whose id equals selectedID, and gives the new list to the adapter. Example:
     * ids a, b, c with selectedID b give select false, true, false. A null or empty list gives an
     * empty grid.
     */
    private void rebuildAmountList(List list,String selectedID){
        List newList= new ArrayList();
        if(list!=null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                ExchangeAmountListBean itemBean= new ExchangeAmountListBean();
                itemBean.setId(((ExchangeAmountListBean) list.get(i)).getId());
                itemBean.setAmount(((ExchangeAmountListBean) list.get(i)).getAmount());
                itemBean.setIntegral(((ExchangeAmountListBean) list.get(i)).getIntegral());
                itemBean.setSelect(selectedID.equals(((ExchangeAmountListBean) list.get(i)).getId()));
                newList.add(itemBean);
            }
        }
        adapter.setItems(newList);
    }
}
