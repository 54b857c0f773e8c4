/*
 * WeChat starts this activity with the authorisation result in its intent. handleIntent hands that
 * to onReq or onResp, and both end the activity. onResp passes only a successful sign-in response
 * on, as a MessageEventBus event on the default EventBus carrying the code. Denied or cancelled
 * sign-ins, and responses of any other type, post nothing.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after an authorisation: a granted one posts "WxLogin" with its code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the app's id from Constants before the intent can be handled.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so getIntent matches what was handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks must hold before the cast to SendAuth.Resp.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEventBus("WxLogin", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
