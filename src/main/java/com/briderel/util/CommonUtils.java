/*
 * Static helpers used across the app's screens: parsing and formatting numbers and dates, masking
 * strings, MD5 hashing, inflating zlib data and turning exceptions into text. The loading-dialog
 * helpers share one static ProgressDialog. showLoadingDialog first cancels the previous instance,
 * then creates and shows a new one. dismissDialog cancels a dialog only while a task of this app
 * is running. Two methods open in-app web pages by class name, using a ReturnBean's JSON result.
 * showMarketBanners fills a text view and an image view from marketing entries. Several public
 * methods are one-line aliases that forward to the main implementations.
 */
package com.briderel.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.WeChatPayBean;
import com.squareup.picasso.Picasso;

import com.calmelia.classroom.R;
import ui.AlertDialogUtil;
import toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class CommonUtils {

    /**
     * Last dialog built by showLoadingDialog, held statically so the next call can cancel it. This
     * keeps at most one loading dialog from this helper on screen. It also keeps a reference to
     * the Context the dialog was built with.
     */
    private static ProgressDialog progressDialog;

    public static double parseDoubleOrZero(String value) {
        // Null or empty input yields 0. Any other non-numeric text makes Double.parseDouble throw
        // NumberFormatException, which is not caught here.
        if ("".equals(value) || value == null) {
            return 0;
        } else {
            return Double.parseDouble(value);
        }
    }

    /**
     * Inflates zlib-wrapped data, the Inflater default, pulling output in 1024-byte chunks until
     * the stream reports finished. If inflate returns 0 while the Inflater still needs input or a
     * dictionary, the data is truncated or needs a preset dictionary. The method then throws to
     * leave the loop; without that check the loop would spin forever on incomplete data.
     */
    public static byte[] decompress(byte[] data) {
        // On failure the input is returned unchanged
        byte[] output = data;
        Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);
        // The output buffer starts at the compressed length and grows as the inflated data needs.
        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new IOException("Incomplete compressed data");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // end() releases the Inflater's native memory and runs on both the success and the failure
        // path.
        decompresser.end();
        return output;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * digits. Signum 1 makes BigInteger treat the digest as positive, but toString(16) drops
     * leading zeros. The loop pads them back: a digest whose first byte is 0x0F gives 31 digits,
     * and one '0' is prepended. Any exception, including one from a null input, yields an empty
     * string.
     */
    public static String md5(String inStr) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(inStr.getBytes());
            byte[] digest = md5.digest();
            BigInteger bigInteger = new BigInteger(1, digest);
            String s = bigInteger.toString(16);
            while (s.length() < 32) {
                s = "0" + s;
            }
            return s;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 函数名称: getStackTraceString 功能描述: 将Throwable类型的异常打印为字符串。
     *
     * @param tr 指定的Throwable异常。
     * @return 指定的Throwable异常所对应的字符串。
     */
    public static String getStackTraceString(Throwable tr) {
        try {
            // A null throwable gives an empty string. A failure while printing leaves res null, so
            // null can also be returned.
            if (tr == null) {
                return "";
            }

            String res = null;
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                tr.printStackTrace(pw);
                // After the top trace, each cause is printed again as its own full trace. This
                // comes on top of the Caused by sections that printStackTrace already writes.
                Throwable cause = tr.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                res = sw.toString();
                pw.close();
                sw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The pattern must match the whole string, so "" counts as numeric, while signs, decimal
     * points and spaces do not. For example, "123" gives true and "12.3" or "-1" give false. A
     * null argument makes matcher throw.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns a fixed code; the context argument is not used.
     */
    public static String getAppCode(Context context) {
        String processName = "yccp";
        return processName;
    }


    /**
     * Cancels the previous shared dialog, then builds a new one with the loading_dialog style. The
     * animated content view is set after show(), because show() runs the dialog's own onCreate,
     * which installs its default layout and would replace an earlier content view. Any exception
     * is logged and null is returned, so callers must check the result.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        try {
            dismissDialog(progressDialog);
            progressDialog = new ProgressDialog(context,
                    R.style.loading_dialog);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(true);
            View view = createLoadingView(context);
            progressDialog.getWindow().setContentView(view);
            return progressDialog;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 加载中对话框（未显示）.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        // Unlike showLoadingDialog, this dialog is neither shown nor stored in the shared field,
        // and it keeps the default ProgressDialog content instead of the animated view.
        ProgressDialog dialog = new ProgressDialog(context, R.style.loading_dialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        return showLoadingDialog(context);
    }

    public static void showToast(Context context, String text) {
        toast.ToastUtils.showToast(context, text);
    }

    public static void dismissDialog(ProgressDialog progressDialog) {
        try {
            // Cancels only when the dialog is showing and isAppInForeground finds a task of this
            // package; otherwise the dialog is left alone. cancel() also fires any cancel listener
            // before dismissing.
            if (progressDialog != null && progressDialog.isShowing() && isAppInForeground(progressDialog.getContext())) {
                progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static View createLoadingView(Context context) {

        // Inflated without a parent, since the view becomes the dialog window's whole content.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.progress_dialog_view, null);
        ImageView dialogIv = (ImageView) rootView.findViewById(R.id.imageView);
        // A layout without the imageView id skips the animation. The cast assumes the image's
        // background is an AnimationDrawable.
        if (dialogIv != null) {
            AnimationDrawable animDrawable = (AnimationDrawable) dialogIv
                    .getBackground();
            animDrawable.start();
        }
        return rootView;
    }

    public static boolean isAppInForeground(Context context) {
        String packageName = getAppPackageName(context);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any running task whose base activity belongs to this package counts
        for (ActivityManager.RunningTaskInfo taskInfo : manager.getRunningTasks(100)) {
            if (taskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 描述 : 处理返回的特殊Code的内容(如1005，则需要弹出对应提示语)
     */
    public static boolean handleSpecialPayCode(Context context, String code, String resultMsg) {
        try {
            // Only the exact code "1005" shows resultMsg in an alert and returns true, telling the
            // caller the response is handled. Every other code, a null or empty code, or a failure
            // while building the dialog returns false.
            if (!TextUtils.isEmpty(code) && ("1005".equals(code))) {
                AlertDialogUtil.create(context, resultMsg).show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 描述:通用页面提示
     */
    public static void launchPage(Context context, String message) {
        // Only shows a toast with the message; no page is started.
        ToastUtils.show(context, message);
    }


    /**
     * 描述：格式化日期,格式为yyyy-MM-dd HH:mm:ss
     *
     * @param date Date
     * @return String
     */
    public static String formatDateTime(Date date) {
        // A new formatter is built per call, so no SimpleDateFormat, which is not thread-safe, is
        // shared. It uses the device's default locale and time zone.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formater.format(date);
    }

    /**
     * Reads requestUrl from the ReturnBean's JSON result and opens CommonH5LoadActivity with back
     * navigation disabled. For urlType "llPay", the JSON "params" value is also passed as reqData.
     * The local named payType holds that params value, while the payType extra carries urlType. A
     * baseBean that is not a ReturnBean throws ClassCastException, which is not caught here.
     */
    public static void openPayH5Page(Activity activity, BaseBean baseBean, String actionTitle, String urlType) {
        ReturnBean bean = (ReturnBean) baseBean;
        String requestUrl = JsonUtils.getString("requestUrl", bean.getResult());
        String payType = "";
        if ("llPay".equals(urlType)) {
            payType = JsonUtils.getString("params", bean.getResult());
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.briderel.activity.information.CommonH5LoadActivity");
        intent.putExtra("isCanGoBack", false);
        intent.putExtra("linkUrl", requestUrl);
        intent.putExtra("actionTitle", actionTitle);
        intent.putExtra("payType", urlType);
        if ("llPay".equals(urlType)) {
            intent.putExtra("reqData", payType);
        }
        // Request code 1004 is the same one openActionDetail uses.
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * 描述 : 打开h5页面(如钱海微信)
     */
    public static void openActionDetail(Activity activity, BaseBean baseBean, String actionTitle, String urlType) {
        try {
            ReturnBean bean = (ReturnBean) baseBean;
            Intent intent = new Intent();
            String htmlResult = "";
            // The URL depends on urlType. alipayPlus and qqPayPlus use the JSON htmlResult field,
            // and wechatPayQianHaiH5 uses WeChatPayBean's prepayUrl. Any other type leaves an
            // empty string, which is still passed on as linkUrl.
            if ("alipayPlus".equals(urlType) || "qqPayPlus".equals(urlType)) {
                String result = bean.getResult();
                htmlResult = JsonUtils.getString("htmlResult", result);
            } else if ("wechatPayQianHaiH5".equals(urlType)) {
                WeChatPayBean weChatPayBean = JsonUtils.parseObject(bean.getResult(), WeChatPayBean.class);
                weChatPayBean.getReferer();
                htmlResult = weChatPayBean.getPrepayUrl();
            }
            intent.setClassName(activity, "com.briderel.activity.information.ActionDetailActivity");
            intent.putExtra("isCanGoBack", false);
            intent.putExtra("linkUrl", htmlResult);
            intent.putExtra("actionTitle", actionTitle);
            intent.putExtra("urlType", urlType);
            activity.startActivityForResult(intent, 1004);
        } catch (Exception e) {
            // A bad cast, an unparsable result or a null WeChatPayBean is only logged, and no
            // activity starts.
            e.printStackTrace();
        }
    }

    public static boolean hasUsableCoupon(BetAndGiftPojo giftPojo) {
        // True only for a non-null pojo with a non-empty coupon id and an argument greater than
        // zero.
        if (giftPojo == null
                || TextUtils.isEmpty(giftPojo.getCouponId())
                || !(giftPojo.getArgument() > 0)) {
            return false;
        }
        return true;
    }

    /**
     * 滚动文字与banner广告显示
     * banner广告  0为html类型  1为广告图类型
     */
    public static void showMarketBanners(Context context, List<MarketBean> marketBeanList, TextView textView, ImageView imageView) {
        // Walks the entries in order, so a later entry of the same type overwrites the text or
        // image set by an earlier one. Null entries and other types are skipped. Views are only
        // made visible here, never hidden, so callers set the initial visibility.
        if (marketBeanList != null) {

            for (MarketBean marketBean : marketBeanList) {

                if (marketBean != null) {

                    if ("0".equals(marketBean.getType())) {
                        if (!TextUtils.isEmpty(marketBean.getContent())) {
                            textView.setText(Html.fromHtml(marketBean.getContent()));
                            textView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty type-0 content, like an empty type-1 url below, ends the
                            // whole method, so entries after it are not applied.
                            return;
                        }

                    } else if ("1".equals(marketBean.getType())) {

                        if (!TextUtils.isEmpty(marketBean.getUrl())) {
                            Picasso.with(context).load(marketBean.getUrl()).into(imageView);
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                    }

                }
            }

        }
    }

    // 隐藏手机键盘
    public static void hideKeyboard(View editText) {
        InputMethodManager inputMethodManager;
        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the window token of the given view, so any view attached to the window
        // works.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 描    述 : 前三位与最后四位明文显示，中间以*隐藏的方法
     */
    public static String maskPhoneNumber(String sourceStr) {
        // Keeps the first 3 and last 4 characters and puts one * in place of each character
        // between them. For example, "13812345678" (11 characters) becomes "138****5678".
        int startLength = 3;
        int endLength = 4;
        int allLength = startLength + endLength;
        String hiddenStr = sourceStr;
        try {
            // 长度小于7时，直接返回原字符串
            if (!TextUtils.isEmpty(sourceStr) && sourceStr.length() >= allLength) {
                // 截取开头3位
                String startStr = sourceStr.substring(0, startLength);
                // 根据原字符串的长度，填充*
                for (int i = 0; i < (sourceStr.length() - allLength); i++) {
                    startStr += "*";
                }
                // 截取并拼接末尾4位
                String endStr = sourceStr.substring(sourceStr.length() - endLength);
                hiddenStr = startStr + endStr;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hiddenStr = "";
        }
        return hiddenStr;
    }

    /**
     * @param sourceStr   源字符串
     * @param startLength 初始长度
     * @param endLength   末尾保持明文长度
     * @return java.lang.String
     */
    public static String maskString(String sourceStr, int startLength, int endLength) {
        // Works like maskPhoneNumber with caller-chosen lengths. For example,
        // maskString("abcdefgh", 2, 3) keeps "ab", adds 8-5=3 stars and appends "fgh", giving
        // "ab***fgh". A negative length makes substring throw, which is caught and yields an empty
        // string.
        int allLength = startLength + endLength;
        String hiddenStr = sourceStr;
        try {
            // 长度不足时，直接返回原字符串
            if (!TextUtils.isEmpty(sourceStr) && sourceStr.length() >= allLength) {
                // 截取开头startLength位
                String startStr = sourceStr.substring(0, startLength);
                // 根据原字符串的长度，填充*
                for (int i = 0; i < (sourceStr.length() - allLength); i++) {
                    startStr += "*";
                }
                // 截取并拼接末尾endLength位
                String endStr = sourceStr.substring(sourceStr.length() - endLength);
                hiddenStr = startStr + endStr;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hiddenStr = "";
        }
        return hiddenStr;
    }


    /**
     * 钱号码千分位
     */
    public static String formatAmount(String moneyStr) {
        String result = "";
        try {
            // Groups the integer part by thousands and drops the fraction using DecimalFormat's
            // HALF_EVEN rounding, with default-locale symbols. For example, "1234567.5" gives
            // "1,234,568" and "2.5" gives "2". Null or unparsable input returns an empty string.
            DecimalFormat df = new DecimalFormat(",###");
            result = df.format(Double.parseDouble(moneyStr));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * Alias of showLoadingDialog; it shares the same static dialog.
     */
    public static ProgressDialog showProgress(Context context) {
        return showLoadingDialog(context);
    }


    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        dismissDialog(progressDialog);
    }


    public static String getStackTrace(Throwable tr) {
        return getStackTraceString(tr);
    }


    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }


    @SuppressWarnings("unchecked")
    public static void showMarketing(Context context, List<? extends BaseBean> beans, TextView textView, ImageView imageView) {
        // The double cast only changes the compile-time type. An element that is not a MarketBean
        // throws ClassCastException inside showMarketBanners' loop.
        showMarketBanners(context, (List<MarketBean>) (List<?>) beans, textView, imageView);
    }
}
