/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which Retrofit turns into calls
 * at runtime. Each method maps one relative path and its arguments to a request, and returns an
 * RxJava Observable that emits the decoded response. Every method except upload decodes into
 * SystemBaseBean, typed with that endpoint's payload. Most arguments travel as query-string
 * parameters, even on POST. A few methods instead take a RequestBody that the caller builds as the
 * entire body.
 */
package com.belrobex.renren.net;

import com.belrobex.renren.bean.SystemBaseBean;
import com.belrobex.renren.ui.bean.CardListBean;
import com.belrobex.renren.ui.bean.DeviceManagerBean;
import com.belrobex.renren.ui.bean.ExchangeAmountListBean;
import com.belrobex.renren.ui.bean.ExchangeBean;
import com.belrobex.renren.ui.bean.MineBean;
import com.belrobex.renren.ui.igo.main_haohuo.bean.HHTitleBean;
import com.belrobex.renren.ui.igo.main_my.address.bean.MyAddressListBean;
import com.belrobex.renren.ui.igo.main_my.request.PostAccountBean;
import com.belrobex.renren.ui.igo.main_shop.bean.EquityBean;
import com.belrobex.renren.ui.igo.main_shop.bean.HaoHuoBean;
import com.belrobex.renren.ui.igo.main_shop.bean.IgoOrderDetailsBean;
import com.belrobex.renren.ui.igo.main_shop.bean.LotteryMsgBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopBean;
import com.belrobex.renren.ui.igo.main_shop.bean.MainShopKillListBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopEquityBean;
import com.belrobex.renren.ui.igo.main_shop.bean.ShopSeckillBean;
import com.belrobex.renren.ui.igo.main_shop.bean.YLIntegralBean;
import com.belrobex.renren.ui.igo.main_zjf.bean.ZJFGameBean;
import com.belrobex.renren.zwyt.bean.AdListBean;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.MainOpenAdBean;
import com.belrobex.renren.zwyt.bean.MyWithdrawalInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The paths here have no leading slash, so Retrofit resolves each one under the path of the base
 * URL the instance is built with. No request is sent until the returned Observable is subscribed,
 * and each subscription sends its own request.
 */
public interface SystemAPIService {

    /**
     * The JSON Content-Type line is still added as a plain request header on body-less GETs like
     * this one, because there is no body for Retrofit to attach it to.
     */
    @GET("api/app/oauth/doLogout")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> logout();

    /**
     * The caller serializes the whole registration payload into the RequestBody, so field names
     * and JSON shape are set at the call site, not here.
     */
    @POST("api/user/register")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<CYLoginBean>> registerUser(@Body RequestBody body);

    /**
     * The token goes in the query string, so it becomes part of the request URL. A null token
     * makes Retrofit drop the parameter rather than send an empty value.
     */
    @GET("api/user/detail")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<CYLoginBean>> getUserDetail(@Query("token") String token);

    @GET("api/app/signin/getAdNum")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MineBean>> getAdNum();

    /**
     * Both arguments are Strings, so a null type is left out of the URL instead of being sent as a
     * default.
     */
    @GET("api/user/visit_over")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MainOpenAdBean>> updateAD(@Query("token") String token, @Query("type") String type);

    /**
     * Query names are case-sensitive and sent exactly as written, so the server receives "YMonth".
     * For example, current=2, size=10 and YMonth=null produce
     * "api/app/integral/page?current=2&size=10".
     */
    @GET("api/app/integral/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> getAdRecord(@Query(value = "current") int current, @Query(value = "size") int size, @Query(value = "YMonth") String YMonth);

    @GET("api/app/integral/getIntegral")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> integral();

    /**
     * This paging call sits under api/mobile rather than api/app, with the same current and size
     * shape as the other paged calls.
     */
    @GET("api/mobile/give/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> getGivePage(@Query(value = "current") int current, @Query(value = "size") int size);

    /**
     * All three parameters are ints, so they are always sent. A status of 0 goes out as
     * "status=0", not omitted.
     */
    @GET("api/app/partake/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> partake(@Query("current") int current, @Query("size") int size, @Query("status") int status);

    /** The same page as partake, read as goods records (the participation tabs list goods). */
    @GET("api/app/partake/page")
    Observable<SystemBaseBean<MainShopBean>> partakeList(@Query("current") int current, @Query("size") int size, @Query("status") int status);

    /**
     * Decoded as MainShopKillListBean, the same payload type as the home, special, kill and hot
     * detail calls below.
     */
    @GET("api/app/partake/details")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MainShopKillListBean>> partakeDetails(@Query("id") String id);

    /** The same details, read as a participation record. */
    @GET("api/app/partake/details")
    Observable<SystemBaseBean<com.belrobex.renren.ui.igo.main_shop.bean.MainParticipatetBean>> participateDetail(@Query("id") String id);

    /**
     * A POST with no body parameter gets an empty body from Retrofit, labelled with the declared
     * JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/give/getGive")
    Observable<SystemBaseBean<ExchangeBean>> getGive();

    @GET("api/app/transfer/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> transferPage(@Query("current") int current, @Query("size") int size);

    /**
     * Paging values go in the query string while the POST body stays empty.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/message/page")
    Observable<SystemBaseBean<ExchangeBean>> messagePage(@Query("current") int current, @Query("size") int size);

    /**
     * num is a primitive and always sent. Only a null id is left out of the query.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/points/submit")
    Observable<SystemBaseBean<Boolean>> pointsSign(@Query("id") String id, @Query("num") int num);

    @GET("api/app/points/details")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<YLIntegralBean>> pointsDetails(@Query("id") String id);

    /**
     * A double query value is formatted with its Java string form, so an integral of 10 is sent as
     * "integral=10.0".
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/give/toUser")
    Observable<SystemBaseBean<Boolean>> give(@Query("account") String account, @Query("integral") double integral);

    /**
     * The eleven parameters are appended to the query string in declaration order. The String ones
     * are omitted when null, while ecpm, networkFirmId and version are always present. An ecpm of
     * 2 is sent as "2.0".
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/taku/callback")
    Observable<SystemBaseBean<Long>> taku(@Query("adsourceId") String adsourceId, @Query("ecpm") double ecpm, @Query("networkFirmId") int networkFirmId, @Query("placementId") String placementId,
                                          @Query("scenarioId") String scenarioId, @Query("sign") String sign, @Query("transId") String transId, @Query("userId") String userId,
                                          @Query("rewardName") String rewardName, @Query("networkPlacementId") String networkPlacementId, @Query("version") int version);

    /**
     * isProxyUsed is sent as "true" or "false". Any of the seven String values that is null, such
     * as an absent inviteCode, is dropped from the URL.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/oauth/loginByWx")
    Observable<SystemBaseBean<CYLoginBean>> wxLogin(@Query("code") String code,@Query("packageName") String packageName,@Query("channelCode") String channelCode,@Query("inviteCode") String inviteCode,@Query("isProxyUsed") boolean isProxyUsed,
                                        @Query("model") String model,@Query("networkType") String networkType,@Query("processor") String processor);

    /**
     * Decoded into the same CYLoginBean payload type that the login and registration calls return.
     */
    @GET("api/page/get_setting")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<CYLoginBean>> pageSetting(@Query("token") String token);

    /**
     * The package name is the only input, sent as a query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("api/app/service/getAgreement")
    Observable<SystemBaseBean<CYLoginBean>> agreement(@Query("packageName") String packageName);

    @Headers("Content-Type: application/json")
    @GET("api/app/mine/getMine")
    Observable<SystemBaseBean<MineBean>> getMine();

    /**
     * sortModel is an int and is always sent, so 0 is transmitted as "sortModel=0".
     */
    @Headers("Content-Type: application/json")
    @GET("api/app/sort/list")
    Observable<SystemBaseBean<CYLoginBean>> getSort(@Query("sortModel") int sortModel);

    /**
     * The five int parameters are always sent, while a null categoryId is omitted. For example,
     * current=1, size=20, sort1=0, sort2=0, type=1 and categoryId=null yield
     * "?current=1&size=20&sort1=0&sort2=0&type=1".
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/points/page")
    Observable<SystemBaseBean<MainShopBean>> getPointsPage(@Query("current") int current, @Query("size") int size, @Query("sort1") int sort1
            , @Query("sort2") int sort2, @Query("type") int type, @Query("categoryId") String categoryId);

    /**
     * Same query shape and payload as getPointsPage; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/home/page")
    Observable<SystemBaseBean<MainShopBean>> getHomePage(@Query("current") int current, @Query("size") int size, @Query("sort1") int sort1
            , @Query("sort2") int sort2, @Query("type") int type, @Query("categoryId") String categoryId);

    /**
     * No parameters, yet it decodes to the same MainShopBean type as the paged home listings.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/home/getHome")
    Observable<SystemBaseBean<MainShopBean>> getHome();

    @GET("api/mobile/home/details")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MainShopKillListBean>> getHomeDetails(@Query("id") String id);

    /**
     * Retrofit reads the full generic return type from the method signature, so the response is
     * decoded as a list of ShopSeckillBean and not a raw list.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/kill/navigationList")
    Observable<SystemBaseBean<List<ShopSeckillBean>>> getKillNavigationList();

    @Headers("Content-Type: application/json")
    @GET("api/mobile/special/details")
    Observable<SystemBaseBean<MainShopKillListBean>> getSpecial(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @GET("api/mobile/kill/details")
    Observable<SystemBaseBean<MainShopKillListBean>> getKill(@Query("id") String id);

    @GET("api/mobile/hot/details")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MainShopKillListBean>> getHot(@Query("id") String id);

    /**
     * The id narrows the page to one item, next to the usual current and size paging values.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/kill/page")
    Observable<SystemBaseBean<MainShopBean>> getKillPage(@Query("current") int current, @Query("size") int size, @Query("id") String id);

    /**
     * Submits by id alone. The Boolean payload carries the server's result.
     */
    @POST("api/mobile/kill/submit")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> kill(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @GET("api/mobile/kill/list")
    Observable<SystemBaseBean<List<MainShopKillListBean>>> getKillList();

    /**
     * Returns CYLoginBean even though the path concerns ad service settings.
     */
    @GET("api/app/video/getAdService")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<CYLoginBean>> video();

    /**
     * Same id and num pair as special and enroll; num is always sent.
     */
    @POST("api/mobile/hot/submit")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> hot(@Query("id") String id, @Query("num") int num);

    @POST("api/mobile/special/submit")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> special(@Query("id") String id, @Query("num") int num);

    /**
     * Returns a list of HaoHuoBean, while specialGetSpecial returns a single one for a given id.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/special/getSpecialTop")
    Observable<SystemBaseBean<List<HaoHuoBean>>> specialTop();

    @Headers("Content-Type: application/json")
    @GET("api/mobile/special/getSpecial")
    Observable<SystemBaseBean<HaoHuoBean>> specialGetSpecial(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @GET("api/mobile/membercard/getMemberCard")
    Observable<SystemBaseBean<ShopEquityBean>> getMemberCard();

    @Headers("Content-Type: application/json")
    @GET("api/mobile/equity/getEquity")
    Observable<SystemBaseBean<EquityBean>> equity();

    /**
     * Looks up one exchange order by id, decoded as IgoOrderDetailsBean.
     */
    @GET("api/mobile/exchange/order/details")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<IgoOrderDetailsBean>> exchangeOrderDetails(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @GET("api/app/version/getVersion")
    Observable<SystemBaseBean<CYLoginBean>> getVersion(@Query("packageName") String packageName);

    /**
     * POST without arguments, so the body is empty.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/game/list")
    Observable<SystemBaseBean<ZJFGameBean>> gameList();

    /**
     * Pages over items and returns MainShopBean like the home listings.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/collect/page")
    Observable<SystemBaseBean<MainShopBean>> collectPage(@Query("current") int current, @Query("size") int size);

    @Headers("Content-Type: application/json")
    @POST("api/mobile/collect/cancel")
    Observable<SystemBaseBean<Boolean>> collectCancel(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @POST("api/mobile/collect/add")
    Observable<SystemBaseBean<Boolean>> collectAdd(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @POST("api/mobile/collect/delete")
    Observable<SystemBaseBean<Boolean>> collectDelete(@Query("id") String id);

    /**
     * A null name is left out of the URL, so the request then carries no filter parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/good/list")
    Observable<SystemBaseBean<List<HHTitleBean>>> goodList(@Query("name") String name);

    /**
     * Sends the parent id and the name. Either one is omitted when null.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/good/getChildCategory")
    Observable<SystemBaseBean<List<HHTitleBean>>> getChildCategory(@Query("id") String id, @Query("name") String name);

    @Headers("Content-Type: application/json")
    @POST("api/mobile/lottery/enroll")
    Observable<SystemBaseBean<Boolean>> enroll(@Query("id") String id, @Query("num") int num);

    /**
     * Returns every address as a list in one response, with no paging parameters.
     */
    @Headers("Content-Type: application/json")
    @GET("api/mobile/address/list")
    Observable<SystemBaseBean<List<MyAddressListBean>>> addressList();

    @Headers("Content-Type: application/json")
    @POST("api/mobile/address/delete")
    Observable<SystemBaseBean<Boolean>> addressDelete(@Query("id") String id);

    /**
     * The Java parameter region is sent under the query name "area". A null id, like any null
     * String here, is dropped from the query, while status is always sent.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/address/save")
    Observable<SystemBaseBean<Boolean>> addressSave(@Query("address") String address, @Query("area") String region, @Query("id") String id,
                                                    @Query("mobile") String mobile, @Query("status") int status, @Query("userName") String userName);

    /**
     * Same parameter list and name mapping as addressSave; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/address/select")
    Observable<SystemBaseBean<Boolean>> addressSelect(@Query("address") String address, @Query("area") String region, @Query("id") String id,
                                                      @Query("mobile") String mobile, @Query("status") int status, @Query("userName") String userName);

    /**
     * This path has no api/ prefix and resolves against the same base URL, so it lands under a
     * different path root than most calls.
     */
    @Headers("Content-Type: application/json")
    @POST("game/userMachine/findUserMachineDetailList")
    Observable<SystemBaseBean<CardListBean>> cardList(@Body RequestBody body);

    /**
     * The caller builds the JSON request, and the response is decoded as a list of
     * DeviceManagerBean.
     */
    @Headers("Content-Type: application/json")
    @POST("user/user/loginDeviceList")
    Observable<SystemBaseBean<List<DeviceManagerBean>>> loginDeviceList(@Body RequestBody body);

    /**
     * The payload is a plain String rather than a bean.
     */
    @Headers("Content-Type: application/json")
    @POST("user/user/updateUserProfile")
    Observable<SystemBaseBean<String>> updateUserProfile(@Body RequestBody body);

    /**
     * Identical parameters to addressSave and addressSelect, with "area" again taken from region.
     */
    @Headers("Content-Type: application/json")
    @POST("api/mobile/address/select2")
    Observable<SystemBaseBean<Boolean>> addressSelect2(@Query("address") String address, @Query("area") String region, @Query("id") String id,
                                                       @Query("mobile") String mobile, @Query("status") int status, @Query("userName") String userName);

    /**
     * Creates an order for the given id and decodes the reply into CYLoginBean.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/wx/pay/createOrder")
    Observable<SystemBaseBean<CYLoginBean>> createOrder(@Query("id") String id);

    /**
     * version is an int and is always sent alongside the id.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/wx/pay/transfer")
    Observable<SystemBaseBean<Boolean>> transfer(@Query("id") String id, @Query("version") int version);

    /**
     * The order number is sent under the query name "outTradeNo".
     */
    @GET("api/app/wx/pay/queryOrderStatus")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> getOrderStatus(@Query("outTradeNo") String outTradeNo);

    @POST("api/mobile/message/getLotteryMsg")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<LotteryMsgBean>> getLotteryMsg();

    /**
     * The mobile number travels in the query string of a GET, unlike smssend, which posts a
     * caller-built body.
     */
    @GET("api/mobile/sms/send")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> sendSms(@Query("mobile") String mobile);

    @GET("api/mobile/clientuser/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> clientUserPage(@Query("current") int current, @Query("size") int size);

    /**
     * Same payload type as pointsDetails, fetched from a different path.
     */
    @Headers("Content-Type: application/json")
    @GET("api/app/points/getMyPoints")
    Observable<SystemBaseBean<YLIntegralBean>> getMyPointsS(@Query("id") String id);

    @Headers("Content-Type: application/json")
    @GET("api/app/apkconfig/getCustomerImgUrl")
    Observable<SystemBaseBean<String>> customerImgUrl(@Query("packageName") String packageName);

    /**
     * Both filters are Strings and are omitted when null.
     */
    @Headers("Content-Type: application/json")
    @GET("api/app/advert/adList")
    Observable<SystemBaseBean<List<AdListBean>>> adList(@Query("packageName") String packageName, @Query("platformType") String platformType);

    /**
     * Matches getHomePage without categoryId and under api/app, so it sends five always-present
     * int parameters.
     */
    @GET("api/app/home/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MainShopBean>> getHomePageByKey(@Query("current") int current, @Query("size") int size, @Query("sort1") int sort1
            , @Query("sort2") int sort2, @Query("type") int type);

    /**
     * The dots in the path are literal characters in one segment. Paging here uses "page" instead
     * of "current" and "size".
     */
    @GET("api/user.dealer.withdraw/lists")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MyWithdrawalInfoBean>> getWithdrawLists(
            @Query(value = "page") int page,
            @Query(value = "status") int status,
            @Query(value = "token") String token
    );

    /**
     * level is an int and is always sent together with page.
     */
    @GET("api/user.dealer.team/lists")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MyWithdrawalInfoBean>> getChildlist(
            @Query(value = "page") int page,
            @Query(value = "level") int level,
            @Query(value = "token") String token
    );

    /**
     * The whole request, including the number, comes from the caller's RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/smssend")
    Observable<SystemBaseBean<String>> smssend(
            @Body RequestBody body
    );

    /**
     * The caller builds the submission body, and the reply decodes into CYLoginBean.
     */
    @POST("api/user.dealer.withdraw/junior_submit")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<CYLoginBean>> juniorSubmit(
            @Body RequestBody body
    );

    /**
     * All three values go in the query string of a POST with an empty body, and a null one is
     * dropped.
     */
    @POST("api/app/alipay/account/bindAccount")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> account(
            @Query("account") String account,
            @Query("mobile") String mobile,
            @Query("name") String name
    );

    /**
     * Returns a list of amount options for the given package name.
     */
    @GET("api/app/withdrawal/list")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<List<ExchangeAmountListBean>>> fecthWithdrawList(
            @Query(value = "packageName") String packageName
    );

    /**
     * Same query shape as getWithdrawLists: page, status and token.
     */
    @GET("api/user.dealer.withdraw/junior_lists")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MyWithdrawalInfoBean>> juniorLists(
            @Query(value = "page") int page,
            @Query(value = "status") int status,
            @Query(value = "token") String token
    );

    /**
     * The payload is a boxed Integer, so it can be null when the server sends no value.
     */
    @GET("api/app/mine/getInviteNum")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Integer>> getInviteNum();

    @GET("api/app/task/getTaskAndSignData")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<MineBean>> getTaskAndSignData();

    /**
     * Uses the same current and size paging as the other ExchangeBean pages.
     */
    @GET("api/app/mine/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> getInviteList(
            @Query(value = "current") int current,
            @Query(value = "size") int size);

    /**
     * POST without parameters returning PostAccountBean, the read side of the account binding
     * call.
     */
    @Headers("Content-Type: application/json")
    @POST("api/app/alipay/account/getAccount")
    Observable<SystemBaseBean<PostAccountBean>> alipayGetAccount();

    @POST("api/app/exchange/getExchange")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> exchange();

    /**
     * Paging over points records, decoded as ExchangeBean.
     */
    @GET("api/app/points/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> fetchTreePoint(@Query("current") int current, @Query("size") int size);

    /**
     * No arguments; the Boolean payload reports the sign-in outcome.
     */
    @POST("api/app/signin/sign")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<Boolean>> sign();

    /**
     * Pages exchange orders; exchangeOrderDetails looks one up by id.
     */
    @GET("api/mobile/exchange/order/page")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<ExchangeBean>> exchangeOrder(@Query("current") int current, @Query("size") int size);

    /**
     * Sends only the authorization code as a query parameter, and the payload is a String.
     */
    @POST("api/app/wx/bind/bindUser")
    @Headers("Content-Type: application/json")
    Observable<SystemBaseBean<String>> bindUser(@Query("code") String code);


    /** Stores an uploaded file (an avatar image for type 1); data is the JSON text of the stored file's URL. */
    @Multipart
    @POST("api/common/upload")
    Observable<com.belrobex.renren.bean.BaseRespBean> upload(@Part okhttp3.MultipartBody.Part file, @Query("type") int type);
}
