/*
 * Shows a player's details in one reusable popup window beside a tapped view. The constructor
 * inflates the layout and builds the PopupWindow once. showPlayer fills the text views, with "--"
 * in place of any empty field. show opens the popup above or below the anchor, depending on which
 * half of the screen the anchor is in, with a matching background drawable. isShowing and dismiss
 * let callers check and close it.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.Player;
import com.briderel.util.DensityUtil;

import java.math.BigDecimal;

public class PlayerInfoPopup implements View.OnClickListener {

    private Context context;
    private static PlayerInfoPopup instance = null;
    private TextView nameView;
    private TextView numberView;
    private TextView positionView;
    private TextView heightView;
    private TextView weightView;
    private TextView ageView;
    private TextView valueView;
    private LinearLayout mainLayout;
    private PopupWindow popupWindow;

    private View contentView;
    private int[] location = new int[2];
    /**
     * Read once in the constructor and used only to decide whether the popup opens upward.
     */
    private int screenHeight = 0;

    public PlayerInfoPopup(Context context) {
        this.context = context;
        screenHeight = DensityUtil.getScreenHeight(context);
        initViews();
    }

    public void showPlayer(Player player) {
        // A null player leaves the previous texts in place.
        if (player != null) {
            nameView.setText(orPlaceholder(player.getName()));
            numberView.setText(orPlaceholder(player.getNumber()) + " 号");
            positionView.setText(orPlaceholder(player.getPosition()));
            heightView.setText(orPlaceholder(player.getHeight()) + " cm");
            ageView.setText(orPlaceholder(player.getAge()) + " 岁");
            // Market value goes through formatValue instead of the placeholder and gets a euro
            // suffix.
            valueView.setText(formatValue(player.getValue()) + "(€)");
        }
    }

    private String orPlaceholder(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "--";
        }
        return txt;
    }

    /**
     * Values longer than four characters are divided by 10,000 by inserting a decimal point four
     * places from the end, rounded half up to a whole number and suffixed with 万: "1234567"
     * becomes "123.4567", then "123万", and "12345" gives "1万". Shorter values come back unchanged.
     * Null, empty, or text BigDecimal cannot parse gives "--".
     */
    private static String formatValue(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > 4) {
                    StringBuffer sb = new StringBuffer(value);
                    sb.insert(value.length() - 4, ".");
                    BigDecimal bd = new BigDecimal(sb.toString());
                    bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                    value = bd.toString() + "万";
                }
                return value;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return "--";
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.analysis_player_info_popupwindow, null);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.popMainLayout);
        nameView = (TextView) contentView.findViewById(R.id.playerName);
        numberView = (TextView) contentView.findViewById(R.id.playerNo);
        positionView = (TextView) contentView.findViewById(R.id.playerLocation);
        heightView = (TextView) contentView.findViewById(R.id.playerHeight);
        weightView = (TextView) contentView.findViewById(R.id.playerWeight);
        ageView = (TextView) contentView.findViewById(R.id.playerAge);
        valueView = (TextView) contentView.findViewById(R.id.playerValue);
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//弹出窗口大小
        popupWindow.setOutsideTouchable(true);//设置点击窗口外部消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//响应返回键
        popupWindow.update();//刷新窗口大小
    }


    public void show(View anchor, boolean left) {
        if (!popupWindow.isShowing()) {//防止重复弹出弹框
            anchor.getLocationInWindow(location);
            // Measuring with unspecified bounds gives the content's natural height, which is
            // needed to place the popup above the anchor before it has been laid out.
            contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
            if (location[1] > screenHeight / 2) {//锚点位于屏幕下半部分时向上弹出，换另一个背景
                if (left) {
                    mainLayout.setBackgroundResource(R.drawable.popwindow_left_up_bg);
                    // The popup's top is its measured height minus 10dp above the anchor's top, so
                    // its bottom overlaps the anchor by 10dp; x is moved 15dp left of the anchor
                    // for the left variant and 120dp left for the right one.
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + DensityUtil.dipToPx(-15f, context), location[1] - (contentView.getMeasuredHeight() - DensityUtil.dipToPx(10f, context)));
                } else {
                    mainLayout.setBackgroundResource(R.drawable.popwindow_right_up_bg);
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtil.dipToPx(120f, context), location[1] - (contentView.getMeasuredHeight() - DensityUtil.dipToPx(10f, context)));
                }
            } else {
                if (left) {
                    mainLayout.setBackgroundResource(R.drawable.popwindow_left_down_bg);
                    // Below the anchor, showAsDropDown uses the same horizontal shifts and pulls
                    // the popup 8dp up over the anchor's bottom edge.
                    popupWindow.showAsDropDown(anchor, DensityUtil.dipToPx(-15f, context), DensityUtil.dipToPx(-8f, context));
                } else {
                    mainLayout.setBackgroundResource(R.drawable.popwindow_right_down_bg);
                    popupWindow.showAsDropDown(anchor, DensityUtil.dipToPx(-120f, context), DensityUtil.dipToPx(-8f, context));
                }
            }
        }
    }


    @Override
    public void onClick(View v) {

    }


    public boolean isShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        return false;
    }

    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
