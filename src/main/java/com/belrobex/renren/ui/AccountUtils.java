/*
 * Static helpers around the signed-in user: typed getters and setters over PreferencesUtil keys,
 * plus login, logout, rich-text WebView, payment, clipboard, device and network helpers. Most
 * string getters fall back to an empty default when nothing is stored and turn a stored null into
 * an empty string, while the two counter getters also treat -100 as unset. Session flow goes
 * through the login screen: logout and toLogin start PhoneLoginActivity, and logout and clearCache
 * clear the web disk cache only while a token is stored. loginDjxSdk needs UserManager to already
 * hold a user id and does nothing otherwise.
 */
package com.belrobex.renren.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.just.agentweb.AgentWebConfig;
import com.belrobex.renren.ui.igo.duanju.utils.SignUtil;
import com.belrobex.renren.ui.igo.main_my.activity.WebViewActivity;
import com.belrobex.renren.ui.util.HTMLFormat;
import com.belrobex.renren.utils.ClipboardHelper;
import com.belrobex.renren.v2.manager.UserManager;
import com.belrobex.renren.v2.utils.storage.WhaleStorage;
import com.belrobex.renren.wxapi.WXPayBean;
import com.belrobex.renren.wxapi.WXPayEntryActivity;
import com.belrobex.renren.zwyt.login.PhoneLoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @decribe 用户信息和登录验证工具类
 */

public class AccountUtils {
	/**
	 * Preference key names; the getters and setters below read and write under these strings, so
	 * renaming one makes values already saved under the old name unreachable through them.
	 */
	public static String tokenKey = "Token";
	public static String headImgUrlKey = "HeadImgUrl";
	public static String userIdKey = "UserId";
	public static String wechatTokenKey = "wechatToken";
	public static String nicknameKey = "Nickname";
	public static String userNameKey = "userName";
	public static String avatarKey = "Avatar";
	public static String sexKey = "Sex";
	public static String phoneKey = "Phone";
	public static String loginIdKey = "LoginId";
	public static String codeKey = "Code";
	public static String freeVisitNumberKey = "free_visit_number";//用户可免费观看的次数
	public static String visitAdUnlockNumberKey = "visit_ad_unlock_number";
	public static String saveCsjIdKey = "saveCsjId";//穿山甲的id
	public static String saveCsjKpIdKey = "saveCsjKPId";//穿山甲的id
	public static String djSdkConfigFileNameKey = "djSdkConfigFileName";


	/**
	 * Chinese digit words indexed by digit value, followed by unit words for ten, hundred and
	 * thousand and for groups of ten thousand and a hundred million.
	 */
	private static String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
	private static String[] smallUnits = {"", "十", "百", "千"};
	private static String[] largeUnits = {"", "万", "亿"};

	public static void setCode(String code){
		PreferencesUtil.putValue(codeKey, code);
	}
	public static void setSaveCsjKpId(String code){
		PreferencesUtil.putValue(saveCsjKpIdKey, code);
	}

	/**
	 * Returns 5 when no value is stored and also when the stored value is -100, so -100 acts as an
	 * unset marker; any other number, including 0, is returned as is. The cast assumes an int was
	 * saved under this key, as setFreeVisitNumber does.
	 */
	public static int getFreeVisitNumber() {
		int number = (int) PreferencesUtil.getValue(freeVisitNumberKey, 5);
		if(number == -100){
			number = 5;
		}
		return number;
	}
	public static void setFreeVisitNumber(int code){
		PreferencesUtil.putValue(freeVisitNumberKey, code);
	}

	/**
	 * Like the other string getters, uses an empty default when the key is missing and maps a
	 * stored null to an empty string, so the result is never null.
	 */
	public static String getHeadImgUrl(){
		String result = (String) PreferencesUtil.getValue(headImgUrlKey, "");
		return result != null ? result : "";
	}
	public static void setHeadImgUrl(String headImgUrl){
		PreferencesUtil.putValue(headImgUrlKey, headImgUrl);
	}

	public static String getNickname() {
		String result = (String) PreferencesUtil.getValue(nicknameKey, "");
		return result != null ? result : "";
	}
	public static void setNickname(String nickname){
		PreferencesUtil.putValue(nicknameKey, nickname);
	}

	/**
	 * Defaults to "1" when nothing is stored, unlike the other string getters, whose default is
	 * empty.
	 */
	public static String getSex() {
		String result = (String) PreferencesUtil.getValue(sexKey, "1");
		return result != null ? result : "";
	}
	public static void setSex(String sex){
		PreferencesUtil.putValue(sexKey, sex);
	}

	public static String getToken() {
		String result = (String) PreferencesUtil.getValue(tokenKey, "");
		return result != null ? result : "";
	}
	public static void setToken(String token){
		PreferencesUtil.putValue(tokenKey, token);
	}

	public static String getUserId() {
		String result = (String) PreferencesUtil.getValue(userIdKey, "");
		return result != null ? result : "";
	}

	public static void setUserId(String userId){
		PreferencesUtil.putValue(userIdKey, userId);
	}

	public static String getUserName() {
		String result = (String) PreferencesUtil.getValue(userNameKey, "");
		return result != null ? result : "";
	}
	public static void setUserName(String userName){
		PreferencesUtil.putValue(userNameKey, userName);
	}

	public static void setWechatToken(String token){
		PreferencesUtil.putValue(wechatTokenKey, token);
	}

	/**
	 * -100 signals that no login id has been stored.
	 */
	public static int getLoginId() {
		int result = (int)  PreferencesUtil.getValue(loginIdKey, -100);
		if(result == -100){
			return -100;
		}
		return result;
	}
	/**
	 * Defaults to placeholder text rather than an empty string when no phone is stored.
	 */
	public static String getPhone() {
		String result = (String) PreferencesUtil.getValue(phoneKey, "未设置");
		return result != null ? result : "";
	}
	/**
	 * Same scheme as getFreeVisitNumber with a default of 2: a missing value or -100 gives 2,
	 * while a stored 0 gives 0.
	 */
	public static int getVisitAdUnlockNumber() {
		int number = (int) PreferencesUtil.getValue(visitAdUnlockNumberKey, 2);
		if(number == -100){
			number = 2;
		}
		return number;
	}
	public static void setVisitAdUnlockNumber(int code){
		PreferencesUtil.putValue(visitAdUnlockNumberKey, code);
	}

	/**
	 * Wraps desc in a minimal HTML page with black 14px body text and loads it through
	 * HTMLFormat.fitImages; desc must not be null because contains is called on it. Only content
	 * containing "img" reconfigures the WebView, so plain text keeps whatever settings the view
	 * already has.
	 */
	public static void loadRichText(WebView webView, String desc) {
		String templates;
		if(desc.contains("img")){
			templates = "<html><head><style>body {color: #000000; "
					+ "font-size: 14px;  }</style></head><body>"
					+ desc + "</body></html>";
			// Enables JavaScript, overview-width layout and automatic image loading, and allows
			// http content inside the page so mixed-scheme images still load; the cache is cleared
			// so images are fetched again.
			final WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setLoadsImagesAutomatically(true);
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			webView.clearCache(true);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setBackgroundColor(0);
			// When the page finishes, the view is measured with unspecified width and height so it
			// can size itself to the loaded content.
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageFinished(WebView view, String url) {
					int w = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int h = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					webView.measure(w, h);
					super.onPageFinished(view, url);
				}
			});
		}else{
			templates = "<html><head><style>body { color: #000000; "
					+ "font-size: 14px;  }</style></head><body>"
					+ desc + "</body></html>";
		}
		// With a null base URL, relative links and image paths in desc cannot resolve, so images
		// need absolute URLs.
		webView.loadDataWithBaseURL(null, HTMLFormat.fitImages(templates),
				"text/html", "utf-8", null);
	}

	public static void setTextBold(TextView textView, boolean isBold){
		textView.getPaint().setFakeBoldText(isBold);//设置字体加粗(当相应的字体有加粗版本)
		textView.invalidate();//刷新对应的视图
	}

	/**
	 * Accepts an optional 0, 86 or 17951 prefix, then a 13x to 19x prefix and eight more digits,
	 * giving 11 digits after the prefix. Example: 13812345678 and 8613812345678 match, but
	 * +8613812345678 does not because a plus sign is not allowed; a null phone throws.
	 */
	public static boolean isValidPhone(String phone) {
		Pattern p = Pattern
				.compile("^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}


	/**
	 * The login screen is started before the caller finishes. Stored preferences and the web disk
	 * cache are wiped only when a token is present; with no token, nothing is cleared.
	 */
	public static void logout(Activity context) {
		Intent intent = new Intent(context, PhoneLoginActivity.class);
		context.startActivity(intent);
		if(!TextUtils.isEmpty(getToken())) {
			PreferencesUtil.clearAll();
			AgentWebConfig.clearDiskCache(context);
		}
		context.finish();
	}
	public static void openWebView(Context context, String url, String title) {
		WebViewActivity.start(context, url, title);
	}

	/**
	 * Signs in to the DJX SDK with the current user id as ouid and returns without a call when
	 * UserManager has no id. The signature is built from a fresh nonce and the current Unix time
	 * in seconds (milliseconds divided by 1000), and both callbacks only log, so a failure is not
	 * surfaced to the caller.
	 */
	public static void loginDjxSdk() {
		String ouid= UserManager.INSTANCE.getUserId();
		if (ouid == null || ouid.isEmpty()) {
			return;
		}
		String secret = SignUtil.createNonce();
		long timestamp = System.currentTimeMillis() / 1000L;
		Map<String, String> params = new HashMap<>();
		params.put("ouid", ouid);
		String s = DJXSdk.service().getSignString("YOUR_DJX_SECURE_KEY", secret, timestamp, params);
		DJXSdk.service().login(s, new IDJXService.IDJXCallback<DJXUser>() {
			@Override
			public void onSuccess(DJXUser djxUser, DJXOthers djxOthers) {
				Log.e("穿山甲登录", "穿山甲登录成功");
			}

			@Override
			public void onError(DJXError djxError) {
				Log.e("穿山甲登录", "穿山甲登录失败");
			}
		});
	}

	/**
	 * Uses the application instance, so it can be called without an Activity.
	 */
	public static void copyText(String text) {
		new ClipboardHelper(App.getInstance()).copy(text);
	}
	public static void copyTextWithContext(String text, Context context) {
		new ClipboardHelper(context).copy(text);
	}
	/**
	 * 格式化日期显示
	 */
	public static String formatTime(long time, String pattern) {
		// time is in epoch milliseconds and is formatted in the device's default locale and time
		// zone; a new formatter is built on every call, and an invalid pattern throws
		// IllegalArgumentException.
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat(pattern,
				Locale.getDefault());
		return format.format(date);
	}

	/**
	 * 清除缓存
	 */
	public static void clearCache(Context context) {
		// The web disk cache is cleared only while a token is stored; the app cache directory is
		// cleared whenever its size is above zero.
		if(!TextUtils.isEmpty(getToken())) {
			AgentWebConfig.clearDiskCache(context);
		}
		try {
			if (WhaleStorage.INSTANCE.getDirSize(context.getCacheDir()) > 0) {
				WhaleStorage.INSTANCE.clearCache(context);
			}
		} catch (Exception e) {
			// Any failure while sizing or clearing the cache directory is rethrown unchecked and
			// reaches the caller.
			throw new RuntimeException(e);
		}
	}


	/**
	 * 首字母大写
	 */
	private static String capitalize(String str) {
		// Null or empty input returns an empty string; otherwise only the first character is
		// upper-cased, so "acme" becomes "Acme" and "ACME" is returned unchanged.
		if (str == null || str.length() == 0) {
			return "";
		}
		char first = str.charAt(0);
		if (Character.isUpperCase(first)) {
			return str;
		} else {
			return Character.toUpperCase(first) + str.substring(1);
		}
	}

	/**
	 * 是否启用代理
	 *
	 * @return 检测是否启用代理
	 */
	public static boolean isProxyEnabled() {
		// Reads the JVM system proxy properties and requires both a host and a non-zero port; a
		// port value that is not a number throws NumberFormatException.
		String proxyHost = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		int proxyPort = 0;
		if (!TextUtils.isEmpty(port)) {
			proxyPort = Integer.parseInt(port);
		}
		if (TextUtils.isEmpty(proxyHost) || proxyPort == 0) {
			return false;
		}
		return true;
	}

	/**
	 * 获取手机网络信息
	 */
	public static String getNetworkType(Context context) {
		// Returns the active network's type name, such as WIFI or MOBILE, or an empty string when
		// no network is active.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.getTypeName();
		} else {
			return "";
		}
	}

	/**
	 * 微信 支付
	 */
	public static void payWithWechat(Context mContext, WXPayBean mWxPayBean) {
		// The API is created without an app id and then registered with the one carried in the
		// bean, and every PayReq field is copied from the bean; WXPayEntryActivity.payType is set
		// to wechatPayType after the request is sent.
		IWXAPI msAPI = WXAPIFactory.createWXAPI(mContext, null);
		if (msAPI != null) {
			msAPI.registerApp(mWxPayBean.getAppid());
			PayReq request = new PayReq();
			request.appId = mWxPayBean.getAppid();
			request.partnerId = mWxPayBean.getPartnerId();
			request.prepayId = mWxPayBean.getPrepayId();
			request.nonceStr = mWxPayBean.getNonceStr();
			request.timeStamp = mWxPayBean.getTimestamp();
			request.packageValue = mWxPayBean.getPackageVal();
			request.sign = mWxPayBean.getSign();
			msAPI.sendReq(request);
			// 保存微信类型
			WXPayEntryActivity.payType = WXPayEntryActivity.wechatPayType;
		} else {
			Toast.makeText(mContext, "微信注册失败，请稍后重试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static String getAvatar(){
		String result = (String) PreferencesUtil.getValue(avatarKey, "");
		return result != null ? result : "";
	}

	public static String getSaveCsjId(){
		String result = (String) PreferencesUtil.getValue(saveCsjIdKey, "");
		return result != null ? result : "";
	}
	public static void setAvatar(String avatar){
		PreferencesUtil.putValue(avatarKey, avatar);
	}

	/**
	 * 获取设备的主板名称
	 */
	public static String getDeviceBoard() {
		return Build.BOARD;
	}

	/**
	 * 获取设备信息的型号
	 */
	public static String getDeviceModel() {
		// Avoids repeating the maker name: with manufacturer "acme", model "acme X1" gives "Acme
		// X1", and model "X1" also gives "Acme X1".
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public static String getDjSdkConfigFileName(){
		String result = (String) PreferencesUtil.getValue(djSdkConfigFileNameKey, "");
		return result != null ? result : "";
	}
	/** The login gate: sends the user to the login screen. */
	public static void toLogin(Context context) {
		// No new-task flag is added, so the context should be an Activity, because starting an
		// activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
		context.startActivity(new Intent(context, PhoneLoginActivity.class));
	}

	/** The device id (the Android id; the IMEI is not readable by apps). */
	public static String getImei() {
		return android.provider.Settings.Secure.getString(App.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}
}
