/*
 * Bridge object exposed to WebView JavaScript; its annotated methods run on the WebView's
 * background bridge thread, not the main thread. getToken gives the page the stored token, and
 * nativeHandler and postMessage pass a JSON string to handleMessage, which parses it into a
 * WebViewBean and dispatches on its type. A back message finishes the activity, saveImg downloads
 * an image into the public Pictures folder, wxShare sends a webpage share to WeChat, and any other
 * type is forwarded to the listener. postMessage also marks the message as coming from a game so
 * handleMessage can close the activity on the game's exit action.
 */
package com.belrobex.renren.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.belrobex.renren.R;
import com.belrobex.renren.base.WebViewBean;
import com.belrobex.renren.base.WebViewDetailBean;
import com.belrobex.renren.ui.callback.JsInterfaceListener;
import com.belrobex.renren.wx.uikit.Constants;
import com.belrobex.renren.wx.uikit.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * @description: js/android交互类
 */
public class AndroidInterface {
    private JsInterfaceListener listener;
    /**
     * Set to the game marker by postMessage and cleared by handleMessage once a message parses to
     * a bean; an empty message leaves it set for the next call.
     */
    private String currentType;
    private Activity activity;
    private long downloadId;
    private String imagePath;
    private IWXAPI wxApi;

    public AndroidInterface(JsInterfaceListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    // 生成事务ID
    private String buildTransactionId(String type) {
        // Gives the type followed by the current millisecond count, such as "webpage" plus the
        // millis, or the count alone for a null type.
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    // 处理js传来的消息
    private void handleMessage(String message) {
        // Malformed JSON makes Gson throw, and the exception leaves the bridge call; an empty
        // message does nothing.
        WebViewBean bean = null;
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(message)) {
            bean = gson.fromJson(message, WebViewBean.class);
        }
        if (bean != null) {
            // The game check runs before the type dispatch, so a game message finishes the
            // activity only for an h5battlegame action whose url_type is 99 and is still
            // dispatched below.
            if ("游戏".equals(currentType)) {
                if ("h5battlegame".equals(bean.getAction()) && bean.getMessage() != null && bean.getMessage().getUrl_type() == 99) {
                    activity.finish();
                }
                currentType = "";
            }
            if("back".equals(bean.getType())) {
                activity.finish();
            }else if("saveImg".equals(bean.getType())) {
                if(bean.getData()!= null) {
                    // The image name is the current millisecond time plus .png, and imagePath
                    // records its full target under public Pictures before the download is queued.
                    String imageName = System.currentTimeMillis()+".png";
                    imagePath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + File.separator + imageName;
                    downloadFile(bean.getData().getUrl(), Environment.DIRECTORY_PICTURES, imageName);
                }
            }else if("wxShare".equals(bean.getType())) {
                WebViewDetailBean data = bean.getData();
                // Scene 1 (timeline) is the default, and only a WXSceneSession scene selects 0
                // (chat); without data, nothing is shared.
                boolean translation = true;
                if(data != null) {
                    if("WXSceneSession".equals(data.getScene())){
                        translation = false;
                    }
                    shareWebpage(translation?1:0, data.getHref(), data.getTitle(), data.getSummary(), data.getImageUrl());
                }
            }else{
                notifyJs("js交互", message);
            }
        }
    }

    // 分享网页到微信
    private void shareWebpage(int scene, String url, String title, String desc, String thumbUrl) {

        // The WeChat API is created and registered on the first share and reused after that.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, Constants.APP_ID, false);
            wxApi.registerApp(Constants.APP_ID);
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        // 设置缩略图
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);

        // The thumbnail is always the bundled logo bitmap.
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = scene;

        wxApi.sendReq(req);
    }

    @JavascriptInterface
    public String getToken() {
        Log.d("js交互", "调用了获取token方法");
        return AccountUtils.getToken();
    }

    @JavascriptInterface
//    @JavascriptInterface 是安卓里给WebView注册Java对象方法的装饰器，用来标注哪些Java方法允许被JS调用。
    public void nativeHandler(String message) {
        Log.d("js交互", message);
        handleMessage(message);
    }

    @JavascriptInterface
    public void postMessage(String message) {
        Log.d("游戏js交互", message);
        // The game marker is set before handling so that handleMessage applies the exit check to
        // this message.
        currentType = "游戏";
        handleMessage(message);
    }


    public void downloadFile(String downloadUrl, String fileName) {
        downloadFile(downloadUrl, Environment.DIRECTORY_DOWNLOADS, fileName);
    }

    /**
     * Queues the file with the system DownloadManager, which writes it into the given public
     * directory; downloadId keeps only the id of the latest request.
     */
    private void downloadFile(String downloadUrl, String dirType, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));
        request.setDestinationInExternalPublicDir(dirType,
                fileName);
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(
                Activity.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Forwards the message to the listener given at construction; a null listener throws here.
     */
    public void notifyJs(String key, String message) {
        listener.onJsMessage(key, message);
    }


}
