/*
 * Builds and posts push notifications that open the app when tapped. showNotification sets the
 * icon, alert defaults and flags on one shared Notification and gets the tap target from
 * createIntent. It then lets buildCustomView try a number-style layout for recognised pushIcon
 * values, and falls back to a plain layout when that returns false. numberViewIds maps message
 * values to text views in order, so at most eight values fit. Sound and vibration follow the flags
 * set earlier through the setters.
 */
package com.briderel.controller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.calmelia.classroom.R;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.home.StartActivity;
import com.briderel.constants.AppConstants;
import com.briderel.util.CommonUtils;

import java.util.Random;

/**
 * 推送消息通知
 */
public class PushNotifier {

    /**
     * Shared by every showNotification call; icon, defaults and when are reset each time, while
     * flags is OR-ed onto its previous value.
     */
    private Notification notification;
    private Context context;
    private NotificationManager notificationManager;
    boolean soundEnabled;
    boolean vibrateEnabled;
    // 随机数
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * The i-th message value goes to numberViewIds[i], so a ninth value indexes past the array,
     * and the caught exception makes buildCustomView return false.
     */
    private int numberViewIds[] = {R.id.snumOne, R.id.snumTwo, R.id.snumThree, R.id.snumFour, R.id.snumFive, R.id.snumSix, R.id.snumSeven, R.id.sameNumEight};

    public PushNotifier(Context context) {
        this.context = context;
        notification = new Notification();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 是否开启声音.
     *
     * @param enabled
     */
    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    /**
     * 是否开启震动.
     *
     * @param enabled
     */
    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    /**
     * 是否开启声音和震动.
     */
    public void setAlertEnabled(boolean enabled) {
        setSoundEnabled(enabled);
        setVibrateEnabled(enabled);
    }

    /**
     * 显示一条推送通知，通知ID随机生成
     */
    public void showNotification(String title, String message, String userType, String pushUrl, String pushIcon, String pushFlag) {
        if ("icon_eurocup".equals(pushIcon)) {
            notification.icon = R.drawable.eurocup_push_icon;
        } else {
            notification.icon = R.drawable.icon_2;
        }
        // Assigning instead of OR-ing clears the sound and vibrate bits of the previous call
        // before the current settings apply.
        notification.defaults = Notification.DEFAULT_LIGHTS;
        if (soundEnabled) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrateEnabled) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();

        // A fresh random id per notification stops earlier notifications from being replaced. It
        // is also the PendingIntent request code, so FLAG_UPDATE_CURRENT does not rewrite another
        // notification's extras.
        int notificationId = random.nextInt();


        Intent intent = createIntent(userType, pushUrl, pushIcon, message, title);
        if (intent != null) {
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The branches differ only in the fallback: the matching user type gets
            // notification_user_view with a title, and other types get notification_view with the
            // message only.
            if (AppConstants.userType.equals(userType)) {
                if (!buildCustomView(title, message, pushIcon, contentIntent)) {
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_user_view);
                    contentView.setTextViewText(R.id.notification_title, title);
                    contentView.setTextViewText(R.id.notification_text, message);
                    if ("icon_eurocup".equals(pushIcon)) {//欧洲杯
                        contentView.setImageViewResource(R.id.notification_small_icon, R.drawable.eurocup_push_icon);
                    } else {
                        contentView.setImageViewResource(R.id.notification_small_icon, R.drawable.icon_2);
                    }
                    notification.contentView = contentView;
                    notification.contentIntent = contentIntent;
                }
            } else {
                try {
                    if (!buildCustomView(title, message, pushIcon, contentIntent)) {
                        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        contentView.setTextViewText(R.id.notification_text, message);

                        if ("icon_eurocup".equals(pushIcon)) {//欧洲杯
                            contentView.setImageViewResource(R.id.notification_small_icon, R.drawable.eurocup_push_icon);
                        } else {
                            contentView.setImageViewResource(R.id.notification_small_icon, R.drawable.icon_2);
                        }
                        notification.contentView = contentView;
                        notification.contentIntent = contentIntent;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * 按开奖类型设置自定义通知视图，类型不匹配或出错时返回 false
     *
     * @param title
     * @param message
     * @param pushIcon
     * @param contentIntent
     * @return
     */
    private boolean buildCustomView(String title, String message, String pushIcon,
                                    PendingIntent contentIntent) {
        // Stays true for each recognised pushIcon. An unknown value, or any exception while
        // filling the layout, makes it false so the caller uses the generic layout. contentView is
        // assigned only after all values are filled, so a failure leaves the Notification
        // untouched by this method.
        boolean result = true;
        try {
            // The message format is "n1,...|b". For example, "01,02,03,04,05,06|07" fills snumOne
            // to snumSix, then snumSeven with "07". A message without '|' throws on msgArray[1].
            if ("ssqkj".equals(pushIcon)) {
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.message_push_ssq_info);
                if (message != null && !"".equals(message.trim())) {
                    String[] msgArray = message.split("\\|");
                    if (msgArray != null && msgArray.length > 0) {
                        String numArray = msgArray[0];
                        String bNum = msgArray[1];
                        String[] nums = numArray.split(",");
                        for (int i = 0; i < nums.length; i++) {
                            contentView.setTextViewText(numberViewIds[i], nums[i]);
                        }
                        contentView.setTextViewText(R.id.snumSeven, bNum);
                    }
                }
                contentView.setTextViewText(R.id.title, title);
                notification.contentView = contentView;
                notification.contentIntent = contentIntent;
            } else if ("dltkj".equals(pushIcon)) {
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.message_push_dlt_info);
                if (message != null && !"".equals(message.trim())) {
                    String[] msgArray = message.split("\\|");
                    if (msgArray != null && msgArray.length > 0) {
                        String numArray = msgArray[0];
                        String bNum = msgArray[1];
                        String[] nums = numArray.split(",");
                        String[] bNums = bNum.split(",");
                        for (int i = 0; i < nums.length; i++) {
                            contentView.setTextViewText(numberViewIds[i], nums[i]);
                        }
                        contentView.setTextViewText(R.id.snumSix, bNums[0]);
                        contentView.setTextViewText(R.id.snumSeven, bNums[1]);
                    }
                }
                contentView.setTextViewText(R.id.title, title);
                notification.contentView = contentView;
                notification.contentIntent = contentIntent;
            } else if ("fc3dkj".equals(pushIcon) || "pl3kj".equals(pushIcon)) {
                setupSimpleView(message, title, contentIntent, R.layout.message_push_fc3d_info);
            } else if ("pl5kj".equals(pushIcon)) {
                setupSimpleView(message, title, contentIntent, R.layout.message_push_pl5_info);
            } else if ("qxckj".equals(pushIcon)) {
                setupSimpleView(message, title, contentIntent, R.layout.message_push_qxc_info);
            } else if ("qlckj".equals(pushIcon)) {
                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.message_push_qlc_info);
                if (message != null && !"".equals(message.trim())) {
                    String[] msgArray = message.split("\\|");
                    if (msgArray != null && msgArray.length > 0) {
                        String mArray = msgArray[0];
                        String sNum = msgArray[1];
                        String[] ms = mArray.split(",");
                        for (int i = 0; i < ms.length; i++) {
                            contentView.setTextViewText(numberViewIds[i], ms[i]);
                        }
                        contentView.setTextViewText(R.id.sameNumEight, sNum);
                    }
                }
                contentView.setTextViewText(R.id.title, title);
                notification.contentView = contentView;
                notification.contentIntent = contentIntent;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills numberViewIds in order with the comma-separated values, e.g. "3,5,8" sets snumOne to
     * snumThree. A null or blank message sets only the title.
     */
    private void setupSimpleView(String message, String title, PendingIntent contentIntent, int layout) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), layout);
        if (message != null && !"".equals(message.trim())) {
            String[] mstArray = message.split(",");
            if (mstArray != null && mstArray.length > 0) {
                for (int i = 0; i < mstArray.length; i++) {
                    contentView.setTextViewText(numberViewIds[i], mstArray[i]);
                }
            }
        }
        contentView.setTextViewText(R.id.title, title);
        notification.contentView = contentView;
        notification.contentIntent = contentIntent;
    }

    /**
     * @param userType  用户类型
     * @param pushUrl   推送链接
     * @param pushIcon  跳转页面参数值
     * @param message   内容
     * @param pushValue 标题，拼接在内容之前
     * @return intent
     */
    private Intent createIntent(String userType, String pushUrl, String pushIcon, String message, String pushValue) {
        Intent intent;
        // When the app is in the foreground the tap opens MainActivity, otherwise StartActivity.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        if (CommonUtils.isAppInForeground(context)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, StartActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", userType);//用户类型
        intent.putExtra("pushPage", pushUrl);//跳转页面
        // The "pushValue" extra carries pushIcon, not the pushValue parameter.
        intent.putExtra("pushValue", pushIcon);//跳转页面参数值
        intent.putExtra("pushFlag", true);//是否从推送消息跳转到对应页面
        // pushValue receives the title from showNotification, so this extra is the title directly
        // followed by the message with no separator, e.g. "Draw" and "01,02" give "Draw01,02".
        intent.putExtra("pushMessage", pushValue + message);//推送消息内容

        return intent;
    }

}
