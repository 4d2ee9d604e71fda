/*
 * Static helpers for the recommend screens. buildUrl adds the app version to an H5 address and, on
 * request, the saved user number and access token, all through appendParam, which skips empty
 * values and names already present. getUrlParam reads one query value back, and isOwnH5Url
 * compares an address's host with the configured H5 base. The other methods parse numbers without
 * throwing, list index combinations, look up date-batch lottery codes, check connectivity, and
 * wrap dialogs, toasts and logging. No mutable state is kept; the two code sets are filled once
 * when the class loads.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.briderel.constants.AppConstants;
import com.velrevel.model.JdBetAndGiftPojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import storage.ShellRW;
import toast.ToastUtils;
import ui.AlertDialogUtil;

/**
 * 推荐模块的静态工具方法：H5地址参数、网络、日志、数字解析等.
 */
public class CommonUtil {

    /**
     * Every log line goes under this one tag; log and logDebug only prefix the caller's tag to the
     * message text.
     */
    private static final String TAG = "Recommend";

    /** 竞彩足球（批次按日期）. */
    private static final Set<String> DATE_BATCH_FOOTBALL = new HashSet<String>(Arrays.asList(
            "jczq", "jzdg", "3006", "3007", "3008", "3009", "3010", "3011"));
    /** 竞彩篮球（批次按日期）. */
    private static final Set<String> DATE_BATCH_BASKETBALL = new HashSet<String>(Arrays.asList(
            "jclq", "jldg", "3001", "3002", "3003", "3004", "3005"));

    /**
     * 给H5地址补上版本号；withUser 为 true 时再补上已保存的 userNo 和 accessToken
     * （地址里已有的参数不重复添加）.
     */
    public static String buildUrl(String url, ShellRW shellRW, Context context, boolean withUser) {
        // Script and local file addresses are returned untouched, as are empty and null ones, so
        // no query text is ever added to them.
        if (TextUtils.isEmpty(url) || url.startsWith("javascript:") || url.startsWith("file:")) {
            return url;
        }
        String result = appendParam(url, "version", AppConstants.appVersion);
        if (withUser && shellRW != null) {
            // Keys missing from the addInfo store come back as empty strings, which appendParam
            // drops, so without a saved user only the version is added.
            result = appendParam(result, "userNo", shellRW.getString("addInfo", "userno", ""));
            result = appendParam(result, "accessToken", shellRW.getString("addInfo", "accessToken", ""));
        }
        return result;
    }

    /**
     * 地址是否是本应用的H5页面（与设置中的服务器同一主机）；只有这样的页面才可拿到登录信息、用网址里的账号登录.
     */
    public static boolean isOwnH5Url(String url) {
        // An empty address, or one without a host such as a relative path, gives null and so
        // false. Hosts are compared exactly, and scheme and port are not compared, so http and
        // https on the base host both match.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(AppConstants.h5BaseUrl).getHost());
    }

    private static String appendParam(String url, String name, String value) {
        // Presence is a substring test on the name followed by '=', not a parse of the query.
        if (TextUtils.isEmpty(value) || url.contains(name + "=")) {
            return url;
        }
        // No '?' yet gives '?'; a trailing '?' or '&' gives nothing; anything else gives '&'.
        // Example: "a?x=1" gives "a?x=1&version=V", and "a?" gives "a?version=V". Only the value
        // is percent-encoded, not the name.
        String separator = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + separator + name + "=" + Uri.encode(value);
    }

    /**
     * 地址中参数 name 的值；没有时为空串.
     */
    public static String getUrlParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int query = url.indexOf('?');
        // Without a '?', the whole string is scanned as the query, so a bare "a=1&b=2" also works.
        String params = query >= 0 ? url.substring(query + 1) : url;
        int hash = params.indexOf('#');
        // The fragment is cut off, so in "p?a=1#top" the value of a is "1", not "1#top".
        if (hash >= 0) {
            params = params.substring(0, hash);
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' and pairs that begin with '=', so an empty name never
            // matches. The first matching pair wins, and its value is percent-decoded:
            // "p?x=a%20b&x=c" with x gives "a b".
            if (eq > 0 && name.equals(pair.substring(0, eq))) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    /**
     * H5 直付的内容只做了 Base64 编码（见 TextCodec），这里原样返回.
     */
    public static byte[] decrypt(byte[] body) {
        return body;
    }

    /**
     * 0..n-1 中取 k 个下标的全部组合（下标升序），例如 n=3,k=2 为 [0,1],[0,2],[1,2].
     */
    public static List<int[]> combinations(int n, int k) {
        List<int[]> result = new ArrayList<int[]>();
        // A k of zero or less, or above n, gives an empty list; k equal to n gives the single
        // combination holding every index.
        if (k <= 0 || k > n) {
            return result;
        }
        int[] indexes = new int[k];
        for (int i = 0; i < k; i++) {
            indexes[i] = i;
        }
        // Each pass stores the current indexes, finds the rightmost index still below its ceiling
        // n - k + i, raises it, and makes every later index follow consecutively. Example: with
        // n=4, k=2, [0,3] is followed by [1,2].
        while (true) {
            // The clone is needed because indexes changes in place; without it every entry would
            // share one array holding the last combination.
            result.add(indexes.clone());
            int i = k - 1;
            while (i >= 0 && indexes[i] == n - k + i) {
                i--;
            }
            // No index can rise only at [n-k, ..., n-1], the last of the C(n,k) combinations.
            if (i < 0) {
                return result;
            }
            indexes[i]++;
            for (int j = i + 1; j < k; j++) {
                indexes[j] = indexes[j - 1] + 1;
            }
        }
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // Only a dialog that is showing is dismissed; any exception from dismiss is printed
            // and swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 需要弹框说明的返回码（1005）弹出提示并返回 true，其它返回 false 由调用方提示.
     */
    public static boolean handleErrorCode(Context context, String code, String message) {
        try {
            // Only code "1005" gets a dialog with the given message; a null code simply fails the
            // comparison. If creating or showing the dialog throws, the error is printed and false
            // is returned, so the caller shows its own message.
            if ("1005".equals(code)) {
                AlertDialogUtil.create(context, message).show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 投注带了可用的优惠券（有券id且抵扣金额大于0）. */
    public static boolean hasCoupon(JdBetAndGiftPojo bet) {
        // A null bet gives false.
        return bet != null && !TextUtils.isEmpty(bet.getCouponId()) && bet.getArgument() > 0;
    }

    /** 竞彩足球：批次号为当天日期. */
    public static boolean isDateBatchLottery(String lotNo) {
        // The code must match exactly; null or unknown codes give false.
        return DATE_BATCH_FOOTBALL.contains(lotNo);
    }

    /** 竞彩篮球：批次号为当天日期. */
    public static boolean isDateBatchLotteryAlt(String lotNo) {
        return DATE_BATCH_BASKETBALL.contains(lotNo);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, and that counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void log(String tag, String message) {
        Log.i(TAG, tag + message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(TAG, tag + message);
    }

    /** 整数；空或不是数字时为 0. */
    public static int parseIntSafe(String value) {
        try {
            // Surrounding spaces are trimmed. A null value throws a NullPointerException, and
            // out-of-range numbers throw too, so both also become 0. Example: " 12 " gives 12 and
            // "12.5" gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 赔率；空或不是数字时为 0. */
    public static double parseOdds(String value) {
        try {
            // Example: "1.85" gives 1.85, while "1,85" or null gives 0. A real zero therefore
            // looks the same as bad input.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
