/*
 * Fills the static fields of AppConstants from the server_url string resource: every domain gets
 * the same base, and each page address is that base plus a fixed path under h5/. The screen width
 * in pixels is also stored here. These are plain static fields, so any code that reads them needs
 * init to have run first.
 */
package bootstrap;

import android.content.Context;

import com.briderel.constants.AppConstants;
import com.calmelia.classroom.R;

/**
 * 进程启动时的初始化：按设置中的服务器地址填好各H5页面与域名.
 */
public class AppInitializer {

    public static void init(Context context) {
        // Paths are appended with no separator, so server_url must end with its own slash for
        // these addresses to form correctly.
        String server = context.getString(R.string.server_url);
        // Captured once here; later changes to the display do not update this field.
        AppConstants.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        AppConstants.payDomain = server;
        AppConstants.dataDomain = server;
        AppConstants.cdnDomain = server;
        AppConstants.imgDomain = server;
        AppConstants.wwwDomain = server;
        AppConstants.devBaseUrl = server;
        AppConstants.h5BaseUrl = server + "h5/";
        AppConstants.freebuyUrl = server + "h5/freebuy.html";
        AppConstants.franceSingleUrl = server + "h5/franceSingle.html";
        AppConstants.dataLibraryUrl = server + "h5/dataLibrary.html";
        AppConstants.leagueListUrl = server + "h5/leagueList.html";
        AppConstants.helpCenterUrl = server + "h5/helpCenter.html";
        AppConstants.useCouponUrl = server + "h5/useCoupon.html";
        AppConstants.freebuyRecordUrl = server + "h5/freebuyRecord.html";
        AppConstants.goldenBeanRechargeUrl = server + "h5/goldenBeanRecharge.html";
        AppConstants.zhiboUrl = server + "h5/live.html";
        // These three addresses end with an open query key, ready for a value to be appended.
        AppConstants.neiCanBidUrl = server + "h5/neican.html?bid=";
        AppConstants.neiCanMidUrl = server + "h5/neican.html?mid=";
        AppConstants.neiCanIdUrl = server + "h5/neican.html?id=";
        AppConstants.jcfxHelpUrl = server + "h5/jcfx/";
        // quotaDataUrl and RECHARGE_LIMIT_URL point to the same page.
        AppConstants.quotaDataUrl = server + "h5/rechargeLimit.html";
        AppConstants.goldPlayDescribeUrl = server + "h5/goldPlay.html?from=gold";
        AppConstants.activityDetailUrl = server + "h5/goldActivity.html";
        AppConstants.RECHARGE_RETURN_URL = server + "h5/rechargeReturn.html";
        AppConstants.LL_PAY_RETURN_URL = server + "h5/llPayReturn.html";
        AppConstants.VOICE_PAY_URL = server + "h5/voicePay.html";
        AppConstants.RECHARGE_LIMIT_URL = server + "h5/rechargeLimit.html";
        AppConstants.ALIPAY_TRANSFER_URL = server + "h5/alipayTransfer.html";
        AppConstants.BANKCARD_TRANSFER_URL = server + "h5/bankcardTransfer.html";
        AppConstants.caipiaoClassTopicUrl = server + "h5/lotteryClass.html";
        AppConstants.jingcaiRevisionUrl = server + "h5/jingcaiRevision.html";
        AppConstants.qiandaoUrl = server + "h5/signIn.html";
        AppConstants.youhuiUrl = server + "h5/coupon.html";
        AppConstants.clientLoginIndexUrl = server + "h5/vipCenter.html";
        AppConstants.goldenBeanUrl = server + "h5/goldenBeanMall.html";
        AppConstants.newPeopleTaskUrl = server + "h5/newUserTask.html";
        // An alias of qiandaoUrl, so it has to stay after that assignment or it would copy the
        // earlier value.
        AppConstants.signInUrl = AppConstants.qiandaoUrl;
        AppConstants.zixunDetailUrl = server + "h5/newsDetail.html?article";
    }
}
