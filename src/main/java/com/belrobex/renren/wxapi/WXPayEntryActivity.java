/*
 * WeChat starts this activity with the payment result in its intent. handleIntent hands that to
 * onReq or onResp, and both end the activity. For a payment response, onResp posts a
 * MessageEventBus event on the default EventBus. Its key is the success string for ERR_OK and the
 * cancel string for every other code, failures included, and its value is the static payType.
 * Responses of other types post nothing.
 */
package com.belrobex.renren.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrobex.renren.ui.MessageEventBus;
import com.belrobex.renren.wx.uikit.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a payment: posts "支付成功" when it went through, else "取消支付".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The kind of payment under way (set when one is sent to WeChat). */
    public static final int wechatPayType = 1;
    /**
     * Static, so it keeps its value across instances of this activity and must be set before
     * WeChat returns. onResp sends it as the event's value.
     */
    public static int payType;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any error code other than ERR_OK, not only a user cancel, gets the cancel key.
            String key = resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功" : "取消支付";
            EventBus.getDefault().post(new MessageEventBus(key, payType));
        }
        finish();
    }
}
