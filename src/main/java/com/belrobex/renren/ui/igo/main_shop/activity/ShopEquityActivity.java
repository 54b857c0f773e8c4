/*
 * Sells a week card or a month card. Each onResume asks the presenter for the equity data;
 * showEquity stores it and selects the tab named by the "equityType" intent extra.
 * updateEquityByType repaints the tabs, binds the chosen card's fields and records its id in
 * cardId. The bottom button places an order for cardId, and showOrder keeps the returned order
 * number and starts a WeChat payment. The payment result arrives as a MessageEventBus event on the
 * main thread, and either recognised key sends an exchange for that order number. The subscription
 * is registered in initViews and removed in onDestroy.
 */
package com.belrobex.renren.ui.igo.main_shop.activity;

import android.text.TextUtils;
import android.view.View;

import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentShopEquityBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityCardBean;
import com.belrobex.renren.ui.request.ShopEquityContract;
import com.belrobex.renren.ui.request.ShopEquityPresenter;
import com.belrobex.renren.zwyt.bean.CYLoginBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopEquityActivity extends MVPViewBindingBaseActivity<FragmentShopEquityBinding, ShopEquityPresenter> implements ShopEquityContract.View {
    private List cardList = new ArrayList();
    private int equityType = 0;//0 周卡权益 1月卡权益
    /**
     * Id of the card currently bound to the screen. It stays empty until a card has been bound,
     * and the pay button ignores taps while it is empty.
     */
    private String cardId = "";
    private String weekCardMoney;//周卡金额
    private String monthCardMoney; //月卡金额
    private ShopEquityBean equityBean;
    /**
     * Set by showOrder and cleared to "" by showExchanged. It is null if no order has been placed,
     * and the event handler sends it as it stands.
     */
    private String orderNo;

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // equityBean is set only by showEquity; updateEquityByType ignores taps until it is loaded.
        binding.ivJfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               updateEquityByType(0, equityBean);
            }
        });
        binding.ivXyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEquityByType(1, equityBean);
            }
        });

        binding.tvBottom5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发起支付
                if(!TextUtils.isEmpty(cardId)){
                    presenter.placeOrder(cardId);
                }
            }
        });
        
        EventBus.getDefault().register(this);
    }

    @Override
    protected FragmentShopEquityBinding createViewBinding() {
        return FragmentShopEquityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ShopEquityPresenter createPresenter() {
        return new ShopEquityPresenter(this, ShopEquityActivity.this, this);
    }

    @Override
    public int getType() {
        // With the extra missing this returns 0, the week card; any other value selects the month
        // card in updateEquityByType.
        return getIntent().getIntExtra("equityType", 0);
    }

    @Override
    public void showEquity(ShopEquityBean data) {
        if(data != null){
            this.equityBean = data;
            if(data.getMonthCard() != null){
                // Concatenating with "" turns the amount into a string. If a card is absent from
                // the response, its stored amount keeps the previous value.
                monthCardMoney = "" + data.getMonthCard().getMoney();
            }

            if(data.getWeekCard() != null){
                weekCardMoney = "" + data.getWeekCard().getMoney();
            }

            // Whenever this runs, the tab goes back to the intent's type rather than the one last
            // tapped.
            updateEquityByType(getType(), data);
        }
    }

    @Override
    public void showOrder(CYLoginBean data) {
        orderNo = data.getOutTradeNo();
        // The payment payload is passed on unchanged; the outcome comes back later as an EventBus
        // message, not as a return value.
        AccountUtils.payWithWechat(ShopEquityActivity.this, data.getResponse());
    }

    @Override
    public void showExchanged(boolean data) {
        orderNo = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.loadEquity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void EventBusListen(MessageEventBus msg) {
        // Keys are matched as exact strings; both handled keys show a toast and send the same
        // exchange request, and any other key is ignored.
        switch (msg.getKey()){
            case "\u53d6\u6d88\u652f\u4ed8":
                showToast("\u53d6\u6d88\u652f\u4ed8");
                if(presenter != null){
                    presenter.exchange(orderNo);
                }
                break;

            case "\u652f\u4ed8\u6210\u529f":
                showToast("\u652f\u4ed8\u6210\u529f");
                if(presenter != null){
                    presenter.exchange(orderNo);
                }
                break;
        }
    }


    /**
     * Type 0 selects the week card and any other value selects the month card, so type 2 also
     * shows the month card. A null bean makes the call do nothing.
     */
    private void updateEquityByType(int type, ShopEquityBean bean) {
        if(bean == null) return;
        equityType = type;
        ShopEquityCardBean cardBean;
        if(type == 0){//周卡权益
            cardBean = bean.getWeekCard();
            binding.tvZkTitle.setText("\u5468\u5361\u6743\u76ca");
            binding.tvZkTitle.setTextColor(getResources().getColor(R.color.color_zk_tv1));
            binding.ivJfb.setBackgroundResource(R.mipmap.ic_shop_equity_zk_on);
            binding.ivZBg1.setBackgroundResource(R.mipmap.ic_shop_equity_zk_1);
            binding.ivXyb.setBackgroundResource(R.mipmap.ic_shop_equity_yk_off);
            binding.ivYkBg1.setBackgroundResource(R.mipmap.ic_shop_equity_yk_bg1);
            binding.llZk.setBackgroundResource(R.drawable.shape_agent_give_bg);
        }else {//月卡权益
            binding.tvZkTitle.setText("\u6708\u5361\u6743\u76ca");
            binding.tvZkTitle.setTextColor(getResources().getColor(R.color.color_zk_tv2));
            cardBean = bean.getMonthCard();
            binding.ivJfb.setBackgroundResource(R.mipmap.ic_shop_equity_zk_off);
            binding.ivZBg1.setBackgroundResource(R.mipmap.ic_shop_equity_zk_2);
            binding.ivXyb.setBackgroundResource(R.mipmap.ic_shop_equity_yk_on);
            binding.ivYkBg1.setBackgroundResource(R.mipmap.ic_shop_equity_yk_bg2);
            binding.llZk.setBackgroundResource(R.drawable.shape_equity_bg_1);
        }
        // Each card's title is set regardless of type, but only when that card is present.
        if(bean.getWeekCard() != null){
            binding.tvZkTitle1.setText(bean.getWeekCard().getMoney() + "/\u5468");
        }
        if(bean.getMonthCard() != null){
            binding.tvYkTitle1.setText(bean.getMonthCard().getMoney() + "/\u6708");
        }


        // If the selected card is missing, cardId and the bound fields keep their previous values,
        // so the pay button can still order the earlier card.
        if(cardBean != null){
            cardId = cardBean.getId();
            bindEquityView(cardBean);
        }
    }

    private void bindEquityView(ShopEquityCardBean item) {
        // Each field is the card's value with a fixed unit text; the last three have no unit and
        // are converted to strings by concatenation.
        binding.tv1.setText(item.getCashback() + "\u79ef\u5206");
        binding.tv2.setText(item.getIntegral() + "\u79ef\u5206");
        binding.tv3.setText("\u6bcf\u5929" + item.getFrequency() + "\u6b21");
        binding.tv4.setText("\u89e3\u9501" + item.getNum() + "\u96c6");
        binding.tv5.setText("" + item.getExclusive());
        binding.tv6.setText("" + item.getCrowd());
        binding.tvBottom3.setText("" + item.getMoney());
    }
}
