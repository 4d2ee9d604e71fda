/*
 * Builds and shows a full-screen share menu over an anchor view, then hands the chosen platform to
 * the share SDK with a title, text, target link and image. show() stores the arguments, appends
 * version and productName query parameters to the link, inflates the layout, hides the WeChat
 * entries and registers itself as click listener for the remaining controls. onClick routes each
 * platform entry to doShare, which fills empty fields with defaults and starts the share.
 * SharePopupShareListener then receives the result, dismisses the popup and calls showResultToast.
 * The popup is held in a static field, so all instances share the last one shown.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.util.CommonUtils;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import toast.ToastUtils;

/**
 * 分享的popwindow
 */
public class SharePopupWindow implements View.OnClickListener {

    /**
     * Static and package-visible: it is shared by every instance and read by
     * SharePopupShareListener, so a newer show() replaces the popup that the callbacks dismiss.
     */
    static PopupWindow popupWindow = null;//创建一个pop窗口对象
    private static UMSocialService socialService = null;


    private String imageUrl;
    private String targetUrl;
    private String shareTitle;
    private String shareText;


    private LinearLayout weChatLayout;//微信
    private LinearLayout weChatCircleLayout;//微信朋友圈
    private LinearLayout qqLayout;//QQ
    private LinearLayout qqZoneLayout;//QQ空间
    private Button cancelButton;//取消
    private TextView blankView;//空白

    /**
     * Set by show() and used for inflation, the share action, toasts and the productName lookup;
     * show() must run before any share.
     */
    Context context;

    /**
     * Last platform label chosen by showResultToast; it is kept between calls.
     */
    private String channelName;

    /**
     * Only checked for null: when set, doShare installs a progress dialog in Config.dialog before
     * sharing.
     */
    private PublicMethod dialogListener;

    private boolean outsideTouchable = true;
    private View anchorView = null;

    /**
     * Created once per instance with this window, so result callbacks reach its popup and context.
     */
    private UMShareListener shareListener = new SharePopupShareListener(this);



    /**
     * 打开分享选择菜单，并监听分享结果.
     */
    public PopupWindow show(View anchorView ,Context context , String imageUrl ,
                             String targetUrl,String shareTitle,String shareText) {


        this.anchorView = anchorView ;
        this.context = context;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.shareTitle = shareTitle;
        this.shareText = shareText;

        // Runs only after all fields are set, because appendParams reads context to look up the
        // product code.
        this.targetUrl = appendParams(this.targetUrl);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.share_popupwindow, null);

        //微信
        weChatLayout = (LinearLayout) layout.findViewById(R.id.share_weichat);
        //微信朋友圈
        weChatCircleLayout = (LinearLayout) layout.findViewById(R.id.share_weichat_cicle);
        //QQ
        qqLayout = (LinearLayout) layout.findViewById(R.id.share_qq);
        //QQ空间
        qqZoneLayout = (LinearLayout) layout.findViewById(R.id.share_qqzone);
        //取消
        cancelButton = (Button) layout.findViewById(R.id.share_button_cancel);
        //空白
        blankView = (TextView) layout.findViewById(R.id.share_linear_blank);

        // Runs after the views are found, since it hides two of them.
        hideShareButtons();

        // MATCH_PARENT on both axes makes the popup cover the whole window; taps on its blank view
        // dismiss it through onClick.
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        //允许pop窗口有焦点
        popupWindow.setFocusable(true);
        //允许pop窗口源外点击消息, 默认true
        popupWindow.setOutsideTouchable(outsideTouchable);
        //更新pop窗口状态
        popupWindow.update();

        //设置背景，正常显示
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.style_share_popupwindow);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置窗口位置


        //微信
        weChatLayout.setOnClickListener(this);
        //微信朋友圈
        weChatCircleLayout.setOnClickListener(this);
        //QQ
        qqLayout.setOnClickListener(this);
        //QQ空间
        qqZoneLayout.setOnClickListener(this);
        //取消
        cancelButton.setOnClickListener(this);
        //空白
        blankView.setOnClickListener(this);


        // The same object is also kept in the static field, so callers and the share callbacks act
        // on one popup.
        return popupWindow ;
    }



    /**
     * When a non-null listener is set, doShare shows a progress dialog through Config.dialog while
     * sharing.
     */
    public void  setDialogListener(PublicMethod dialogListener){
        this.dialogListener = dialogListener;
    }

    /**
     * 隐藏微信/朋友圈分享按钮
     */
    private void hideShareButtons() {
        // Hides both WeChat entries whenever getPackageName() returns without throwing; an
        // exception leaves them visible and is only printed.
        try {
            context.getPackageName();
            weChatLayout.setVisibility(View.GONE);
            weChatCircleLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    @Override
    public void onClick(View v) {
        // Each platform entry starts a share, cancel and the blank area share one dismiss branch,
        // and other ids are ignored.
        switch (v.getId()) {
            case R.id.share_weichat: {
                doShare(SHARE_MEDIA.WEIXIN);
            }
            break;

            case R.id.share_weichat_cicle: {
                doShare(SHARE_MEDIA.WEIXIN_CIRCLE);

            }
            break;
            case R.id.share_qq: {
                doShare(SHARE_MEDIA.QQ);

            }
            break;
            case R.id.share_qqzone: {
                doShare(SHARE_MEDIA.QZONE);

            }
            break;
            case R.id.share_button_cancel:
            case R.id.share_linear_blank:
                // The isShowing check skips dismissing a popup that is already closed, for example
                // after a share callback dismissed it.
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     *
     */
    private void doShare(SHARE_MEDIA shareMedia) {
        try {
            // The cast requires an Activity context; any other context throws ClassCastException,
            // which the catch below prints, and no share starts.
            ShareAction shareAction = new ShareAction((Activity) context);
            UMImage urlImage = null;

            //替换默认图片
            if (!TextUtils.isEmpty(imageUrl)){
                urlImage = new UMImage(context, imageUrl);
            }else{
                // Fallback image used when imageUrl is null or empty.
                urlImage = new UMImage(context, "http://m.lottery.example/hd/france/img/defult.jpg");
            }

            // Defaults are written back into the fields, so later shares from this instance reuse
            // them.
            if (TextUtils.isEmpty(shareTitle)){
                shareTitle = "晋级之路-免费竞猜欧洲杯，288万大奖等你来！";
            }

            if (TextUtils.isEmpty(shareText)){
                shareText = "全民狂欢欧洲杯，选出您心中的冠军，速来赢取百万大奖！";
            }

            // targetUrl can be null here when show() received a null link, because appendParams
            // then returns null.
            if (TextUtils.isEmpty(targetUrl)){
                targetUrl = "https://m.lottery.example/hd/france/share/share.html";
            }
            // shareListener is registered here, so share results arrive in
            // SharePopupShareListener.
            shareAction.setPlatform(shareMedia)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .withTitle(shareTitle)
                    .withText(shareText)
                    .withTargetUrl(targetUrl);
            if (urlImage != null) {
                shareAction.withMedia(urlImage);
            }
            if(dialogListener != null) {
                // Only when a dialogListener is set; otherwise Config.dialog keeps whatever it
                // already held.
                Config.dialog = CommonUtils.createProgressDialog(context);
            }
            //显示分享面板
            shareAction.share();
        } catch (Exception e) {
            // Any failure is printed and nothing else happens.
            e.printStackTrace();
        }
    }

    /**
     * 根据分享渠道名称显示分享结果提示
     *
     * @param shareMedia
     */
    final void showResultToast(SHARE_MEDIA shareMedia, String result) {

        // Matches on the enum's toString(). For any platform outside these four, channelName keeps
        // its previous value, which is null before the first match.
        if (shareMedia.toString().equals("WEIXIN")) {
            channelName = "微信好友";
        } else if (shareMedia.toString().equals("WEIXIN_CIRCLE")) {
            channelName = "微信朋友圈";
        } else if (shareMedia.toString().equals("QQ")) {
            channelName = "QQ好友";
        } else if (shareMedia.toString().equals("QZONE")) {
            channelName = "QQ空间";
        }

        // Prepends the label to result: QQ with " 分享成功啦" gives "QQ好友 分享成功啦".
        ToastUtils.showMessage(context, channelName + result);
    }

    /**
     * 将版本号和渠道名称参数添加到地址中
     */
    private String appendParams(String url){
        // A null url throws inside the try; the catch prints it, and null is returned.
        try {
            // Ensures a query separator: "a/b" becomes "a/b?".
            if (!url.contains("?")){
                url = url +"?";
            }
            // contains() checks the whole url, so "version" anywhere, even in the path, skips this
            // step. For example, "a/b?" becomes "a/b?version=V", and "a/b?x=1" becomes
            // "a/b?x=1&version=V".
            if (!url.contains("version")){
                if (url.endsWith("?")){
                    url = url + "version="+ AppConstants.appVersion;
                }else {
                    url = url + "&version="+ AppConstants.appVersion;
                }
            }
            if(!url.contains("productName")) {
                // The product code is looked up once and cached in the static AppConstants.appCode
                // for later calls.
                if (TextUtils.isEmpty(AppConstants.appCode)) { // 缓存productName
                    AppConstants.appCode = CommonUtils.getAppCode(context);
                }
                // Always joined with "&": "a/b?version=V" ends as "a/b?version=V&productName=C".
                url = url + "&" + "productName" + "=" + AppConstants.appCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
