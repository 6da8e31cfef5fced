package com.galneza.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galneza.http.ApiRequest;
import com.galneza.http.ApiRequestBase;
import com.galneza.http.ApiRequestListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only mutable static state and static helpers, shared by the whole process. Readers of any
 * URL field get the defaults until init has run.
 */
public class ApiConfig {
    // Request URL -> HTTP method ("get" / "post")
    public static Map methodByUrl = new HashMap();
    /**
     * Declared before every host string because static fields initialize in textual order; moving
     * these two below the hosts would leave them null during concatenation, and "null" would
     * appear in every URL.
     */
    public static String appIdPrefix = "0.";
    public static String marketName = "ly";
    public static String commonUrl = "https://" + appIdPrefix + marketName + ".Common.sdk.mobilegames.example";
    public static String loginUrl = "https://" + appIdPrefix + marketName + ".Login.sdk.mobilegames.example";
    public static String registerUrl = "https://" + appIdPrefix + marketName + ".Register.sdk.mobilegames.example";
    public static String userUrl = "https://" + appIdPrefix + marketName + ".User.sdk.mobilegames.example";
    public static String payUrl = "https://" + appIdPrefix + marketName + ".Pay.sdk.mobilegames.example";

    /**
     * Each endpoint is concatenated once, so it keeps the host value it saw then; reassigning a
     * host later does not change it, which is why init rebuilds every endpoint after the hosts.
     */
    public static String initUrl = commonUrl + "/V7/Basic/Init";
    public static String logOnUrl = loginUrl + "/V7/Accounts/LogOn";
    public static String registerApiUrl = registerUrl + "/V7/Accounts/Register";
    public static String boundPhoneUrl = userUrl + "/V7/Accounts/BoundPhone";
    public static String getCodeBoundPhoneUrl = userUrl + "/V7/Accounts/GetCodeBoundPhone";
    public static String findPasswordUrl = userUrl + "/V7/Accounts/FindPassword";
    public static String checkBoundPhoneUrl = userUrl + "/V7/Accounts/CheckBoundPhone";
    public static String changePasswordUrl = userUrl + "/V7/Accounts/ChangePassword";
    public static String answerChangePasswordUrl = userUrl + "/V7/Accounts/AnswerChangePassword";
    public static String findSecurityQuestionUrl = userUrl
            + "/V7/Accounts/FindSecurityQuestion";
    public static String modifyAccountUrl = userUrl
            + "/V7/Accounts/ModifyAccount";
    public static String setSecurityQuestionUrl = userUrl
            + "/V7/Accounts/SetSecurityQuestion";
    public static String checkAnswerUrl = userUrl + "/V7/Accounts/CheckAnswer";
    public static String getCodeUrl = userUrl + "/V7/Accounts/GetCode";
    public static String phoneRegisterUrl = userUrl
            + "/V7/Accounts/PhoneRegister";
    public static String payDetailUrl = userUrl + "/V7/Accounts/PayDetail";
    public static String vipRegUrl = userUrl
            + "/V7/Accounts/VipReg";
    /**
     * Uses the User host for a News path, unlike newsIndexUrl below, which uses the Register host.
     */
    public static  String gonggaoPageUrl=userUrl+"/V7/News/gonggaoPage";



    /**
     * The Games and News endpoints in this group all hang off registerUrl, not a host of their
     * own.
     */
    public static String updateVerPackUrl = registerUrl
            + "/V7/Games/UpdateVerPack";
    public static String collectUserExtUrl = registerUrl
            + "/V7/Games/CollectUserExt";
    public static String shareAppUrl = registerUrl + "/V7/Games/ShareApp";
    public static String serviceNewsUrl = registerUrl
            + "/V7/Games/ServiceNews";
    public static String giftInfoUrl = registerUrl + "/V7/Games/GiftInfo";
    public static String getedGiftUrl = registerUrl + "/V7/Games/GetedGift";
    public static String newsIndexUrl = registerUrl + "/V7/News/Index";
    public static String newsListUrl = registerUrl + "/V7/Games/NewsList";
    public static String updateAppUrl = registerUrl + "/V7/Games/UpdateApp";
    public static String serviceInfoUrl = registerUrl
            + "/V7/Games/ServiceInfo";
    public static String recommendGameListUrl = registerUrl
            + "/V7/Games/RecommendGameList";
    public static String getGiftUrl = registerUrl + "/V7/Games/GetGift";
    public static String giftListUrl = registerUrl + "/V7/Games/GiftList";

    /**
     * Payment paths use the Pay host with a "/Common/Pay" prefix instead of the "/V7" prefix used
     * elsewhere.
     */
    public static String payGetConfigUrl = payUrl + "/Common/Pay/GetConfig";
    public static String alipayQuickUrl = payUrl + "/Common/Pay/AlipayQuick";
    public static String alipayQuickWapUrl = payUrl
            + "/Common/Pay/AlipayQuickWap";
    public static String yeePayUrl = payUrl + "/Common/Pay/YeePay";
    public static String yeepayOnekeyPayUrl = payUrl
            + "/Common/Pay/YeepayOnekeyPay";
    public static String getYeepayBindListUrl = payUrl
            + "/Common/Pay/GetYeepayBindList";
    public static String mo9PayUrl = payUrl + "/Common/Pay/Mo9Pay";
    public static String vnetonePayUrl = payUrl + "/Common/Pay/VnetonePay";
    public static String pay19Url = payUrl + "/Common/Pay/Pay19";
    public static String platformUrl = payUrl + "/Common/Pay/Platform";
    public static String give49AppMoneyUrl = payUrl
            + "/Common/Pay/Give49AppMoney";
    public static String weChatPayUrl = payUrl + "/Common/Pay/WeChatPay";
    public static String getAlipayKeyUrl = payUrl + "/Common/Pay/GetAlipayKey";
    public static String weChatWapPayUrl = payUrl + "/Common/Pay/WeChatWapPay";
    public static String orderListUrl = payUrl + "/Common/Pay/OrderList";
    public static String platformDescUrl = payUrl + "/Common/Pay/PlatformDesc";
    public static String give49appUrl = payUrl + "/Common/Pay/give49app";
    public static String yeepayOneKeyBindPayUrl = payUrl
            + "/Common/Pay/YeepayOneKeyBindPay";
    public static String otherpay1Url = payUrl + "/Common/Pay/otherpay1";
    public static String otherpayUrl = payUrl + "/Common/Pay/otherpay";

    /**
     * Creates an ApiRequest with the given URL, listener, parameters, version, type and timeout,
     * starts it at once and returns it so the caller keeps a handle to the running request. Takes
     * no HTTP method argument, unlike the overload below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ApiRequestBase startRequest(String url,
                                              ApiRequestListener listener, HashMap params, String ver, String type,
                                              int timeOut) {
        ApiRequestBase request = new ApiRequest(url, listener, params, ver, type, timeOut);
        request.start();
        return request;
    }

    /**
     * Same as the overload above, but also hands an explicit method string to the ApiRequest
     * constructor.
     */
    public static ApiRequestBase startRequest(String url,
                                              ApiRequestListener listener, HashMap params, String ver, String type, String method, int timeOut) {
        ApiRequestBase request = new ApiRequest(url, listener, params, ver, type, method, timeOut);
        request.start();
        return request;
    }

    // Rebuilds the service hosts from the manifest meta-data ("markappid", "markname")
    // and registers the HTTP method of every API URL.
    public static void init(Context context) {
        // Any exception inside this block jumps to the catch. Fields already reassigned before the
        // exception keep their new values, and the rest keep their previous ones.
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getInt yields 0 when "markappid" is absent, so a manifest without it produces
            // the prefix "0.", matching the default. For example, a value of 12 gives the prefix
            // "12.".
            int markappid = appInfo.metaData.getInt("markappid");
            appIdPrefix = markappid + ".";
            if (!appInfo.metaData.getString("markname", "").equals("")) {
                marketName = appInfo.metaData.getString("markname");
            }
            // The hosts must be rebuilt before any endpoint below, since each endpoint reads its
            // host at the moment of assignment.
            commonUrl = "https://" + appIdPrefix + marketName + ".Common.sdk.mobilegames.example";
            registerUrl = "https://" + appIdPrefix + marketName + ".Register.sdk.mobilegames.example";
            loginUrl = "https://" + appIdPrefix + marketName + ".Login.sdk.mobilegames.example";
            userUrl = "https://" + appIdPrefix + marketName + ".User.sdk.mobilegames.example";

            payUrl = "https://" + appIdPrefix + marketName + ".Pay.sdk.mobilegames.example";

            // Api url 初始化
            initUrl = commonUrl + "/V7/Basic/Init";
            // Every endpoint from the field declarations is rebuilt here with the same host and
            // path as at declaration. A new endpoint must be added both up there and here, or it
            // would keep pointing at the default host after init.
            logOnUrl = loginUrl + "/V7/Accounts/LogOn";
            registerApiUrl = registerUrl + "/V7/Accounts/Register";
            boundPhoneUrl = userUrl + "/V7/Accounts/BoundPhone";
            getCodeBoundPhoneUrl = userUrl + "/V7/Accounts/GetCodeBoundPhone";
            findPasswordUrl = userUrl + "/V7/Accounts/FindPassword";
            checkBoundPhoneUrl = userUrl + "/V7/Accounts/CheckBoundPhone";
            changePasswordUrl = userUrl + "/V7/Accounts/ChangePassword";
            answerChangePasswordUrl = userUrl + "/V7/Accounts/AnswerChangePassword";
            findSecurityQuestionUrl = userUrl
                    + "/V7/Accounts/FindSecurityQuestion";
            modifyAccountUrl = userUrl + "/V7/Accounts/ModifyAccount";
            setSecurityQuestionUrl = userUrl
                    + "/V7/Accounts/SetSecurityQuestion";
            checkAnswerUrl = userUrl + "/V7/Accounts/CheckAnswer";
            getCodeUrl = userUrl + "/V7/Accounts/GetCode";
            phoneRegisterUrl = userUrl + "/V7/Accounts/PhoneRegister";
            payDetailUrl = userUrl + "/V7/Accounts/PayDetail";
            vipRegUrl = userUrl
                    + "/V7/Accounts/VipReg";
            gonggaoPageUrl=userUrl+"/V7/News/gonggaoPage";

            // Register-host endpoints. Like the declarations, they mix "/V7/Games" and "/V7/News"
            // paths.
            updateVerPackUrl = registerUrl + "/V7/Games/UpdateVerPack";
            collectUserExtUrl = registerUrl + "/V7/Games/CollectUserExt";
            shareAppUrl = registerUrl + "/V7/Games/ShareApp";
            serviceNewsUrl = registerUrl + "/V7/Games/ServiceNews";
            giftInfoUrl = registerUrl + "/V7/Games/GiftInfo";
            getedGiftUrl = registerUrl + "/V7/Games/GetedGift";
            newsIndexUrl = registerUrl + "/V7/News/Index";
            newsListUrl = registerUrl + "/V7/Games/NewsList";
            updateAppUrl = registerUrl + "/V7/Games/UpdateApp";
            serviceInfoUrl = registerUrl + "/V7/Games/ServiceInfo";
            recommendGameListUrl = registerUrl + "/V7/Games/RecommendGameList";
            getGiftUrl = registerUrl + "/V7/Games/GetGift";
            giftListUrl = registerUrl + "/V7/Games/GiftList";

            // Pay-host endpoints, rebuilt from the new payUrl.
            payGetConfigUrl = payUrl + "/Common/Pay/GetConfig";
            alipayQuickUrl = payUrl + "/Common/Pay/AlipayQuick";
            alipayQuickWapUrl = payUrl + "/Common/Pay/AlipayQuickWap";
            yeePayUrl = payUrl + "/Common/Pay/YeePay";
            yeepayOnekeyPayUrl = payUrl + "/Common/Pay/YeepayOnekeyPay";
            getYeepayBindListUrl = payUrl + "/Common/Pay/GetYeepayBindList";
            mo9PayUrl = payUrl + "/Common/Pay/Mo9Pay";
            vnetonePayUrl = payUrl + "/Common/Pay/VnetonePay";
            pay19Url = payUrl + "/Common/Pay/Pay19";
            platformUrl = payUrl + "/Common/Pay/Platform";
            give49AppMoneyUrl = payUrl + "/Common/Pay/Give49AppMoney";
            weChatPayUrl = payUrl + "/Common/Pay/WeChatPay";
            getAlipayKeyUrl = payUrl + "/Common/Pay/GetAlipayKey";
            weChatWapPayUrl = payUrl + "/Common/Pay/WeChatWapPay";
            orderListUrl = payUrl + "/Common/Pay/OrderList";
            platformDescUrl = payUrl + "/Common/Pay/PlatformDesc";
            give49appUrl = payUrl + "/Common/Pay/give49app";
            yeepayOneKeyBindPayUrl = payUrl
                    + "/Common/Pay/YeepayOneKeyBindPay";
            otherpay1Url = payUrl + "/Common/Pay/otherpay1";
            otherpayUrl = payUrl + "/Common/Pay/otherpay";

        } catch (Exception e) {
            // Logs the prefix and market joined together, showing which host fragment the URLs
            // were left with after the failure.
            e.printStackTrace();
            Log.i("kk", appIdPrefix + marketName);
        }
        // Runs after the try/catch, so the verb table is filled even when reading meta-data
        // failed, keyed by whatever URL values the fields hold at that point. Each endpoint field
        // declared above gets exactly one entry here, as the lowercase string "get" or "post".
        methodByUrl.put(initUrl, "get");
        methodByUrl.put(logOnUrl, "get");
        methodByUrl.put(registerApiUrl, "post");
        methodByUrl.put(findPasswordUrl, "get");
        methodByUrl.put(payGetConfigUrl, "get");
        methodByUrl.put(alipayQuickUrl, "post");
        methodByUrl.put(alipayQuickWapUrl, "post");
        methodByUrl.put(yeePayUrl, "post");
        methodByUrl.put(yeepayOnekeyPayUrl, "post");
        methodByUrl.put(getYeepayBindListUrl, "get");
        methodByUrl.put(mo9PayUrl, "post");
        methodByUrl.put(vnetonePayUrl, "post");
        methodByUrl.put(pay19Url, "post");
        methodByUrl.put(give49appUrl, "post");
        methodByUrl.put(give49AppMoneyUrl, "get");
        methodByUrl.put(updateAppUrl, "get");
        methodByUrl.put(recommendGameListUrl, "get");
        methodByUrl.put(changePasswordUrl, "post");
        methodByUrl.put(orderListUrl, "get");
        methodByUrl.put(getCodeBoundPhoneUrl, "get");
        methodByUrl.put(boundPhoneUrl, "post");
        methodByUrl.put(yeepayOneKeyBindPayUrl, "post");
        methodByUrl.put(serviceInfoUrl, "get");
        methodByUrl.put(serviceNewsUrl, "get");
        methodByUrl.put(newsListUrl, "get");
        methodByUrl.put(giftListUrl, "get");
        methodByUrl.put(getedGiftUrl, "get");
        methodByUrl.put(giftInfoUrl, "get");
        methodByUrl.put(setSecurityQuestionUrl, "post");
        methodByUrl.put(platformUrl, "post");
        methodByUrl.put(platformDescUrl, "get");
        methodByUrl.put(getCodeUrl, "get");
        methodByUrl.put(checkBoundPhoneUrl, "get");
        methodByUrl.put(findSecurityQuestionUrl, "get");
        methodByUrl.put(modifyAccountUrl, "post");
        methodByUrl.put(checkAnswerUrl, "get");
        methodByUrl.put(answerChangePasswordUrl, "post");
        methodByUrl.put(phoneRegisterUrl, "post");
        methodByUrl.put(newsIndexUrl, "get");
        methodByUrl.put(getGiftUrl, "get");
        methodByUrl.put(shareAppUrl, "get");
        methodByUrl.put(payDetailUrl, "get");
        methodByUrl.put(vipRegUrl, "post");
        methodByUrl.put(collectUserExtUrl, "post");
        methodByUrl.put(weChatPayUrl, "post");
        methodByUrl.put(getAlipayKeyUrl, "get");
        methodByUrl.put(updateVerPackUrl, "get");
        methodByUrl.put(weChatWapPayUrl, "post");
        methodByUrl.put(otherpay1Url, "post");
        methodByUrl.put(otherpayUrl,"post");
        // This News endpoint is registered as "post", while newsIndexUrl and newsListUrl are
        // registered as "get".
        methodByUrl.put(gonggaoPageUrl,"post");

    }

}
