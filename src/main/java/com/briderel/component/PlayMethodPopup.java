/*
 * Keeps one process-wide play selection and builds a fresh dropdown for it on every show. show
 * lays out two sections of buttons in rows of three. Each button reports its index through
 * PlayMethodItemClickListener to onItemClick, which stores it, closes the window and calls
 * SelectListener. Every close goes through PlayMethodPopupDismissListener to onDismissed and then
 * to the DismissListener. The gold and lottery-money flags must be set before show, because they
 * are read only while the buttons are built.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.util.DensityUtil;

/**
 * 竞彩足球玩法选择弹层（标题栏下拉）：过关、单关两组玩法按钮，点选后关闭并回调 SelectListener.
 * 全局一份，所选玩法在两次打开之间保留，reset 回到默认的混合过关.
 *
 * 玩法序号：0 胜平负/让球，1 比分，2 总进球，3 半全场（过关）；4-7 同样四种单关；8 混合过关；9 单关混合；10 二选一.
 */
public class PlayMethodPopup {

    /** 弹层关闭 */
    public interface DismissListener {
        void onDismiss();
    }

    /** 选中一种玩法 */
    public interface SelectListener {
        void onPlayMethodSelected(int playIndex, String playName);
    }

    /**
     * PLAY_NAMES[8], the mixed pass play; a new instance starts with it and reset returns to it.
     */
    public static final int DEFAULT_PLAY = 8;

    public static final String[] PLAY_NAMES = {"胜平负/让球", "比分", "总进球", "半全场", "单关胜平负", "单关比分",
            "单关总进球", "单关半全场", "混合过关", "单关混合", "二选一"};
    /**
     * Indices into PLAY_NAMES in display order; the pass section starts with mixed pass and ends
     * with index 10, the only button the gold and lottery-money flags remove.
     */
    private static final int[] GUO_GUAN_PLAYS = {8, 0, 1, 2, 3, 10};
    private static final int[] DAN_GUAN_PLAYS = {9, 4, 5, 6, 7};

    /**
     * Created lazily by getInstance and never cleared, so the selection, flags and listeners carry
     * over between screens until they are changed.
     */
    private static PlayMethodPopup instance;

    /**
     * Always a valid PLAY_NAMES index: selectPlayMethod rejects values outside 0 to 10 and
     * onItemClick only receives indices from the section arrays, which getSelectedText relies on.
     */
    private int selectedPlay = DEFAULT_PLAY;
    /**
     * Either flag removes play 10 from the next show; both start false and, on the shared
     * instance, stay set until changed.
     */
    private boolean goldLottery = false;
    private boolean lotteryMoneyBuy = false;
    private DismissListener dismissListener;
    private SelectListener selectListener;
    private PopupWindow popupWindow;

    private PlayMethodPopup() {
    }

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PlayMethodPopup getInstance() {
        if (instance == null) {
            instance = new PlayMethodPopup();
        }
        return instance;
    }

    public void reset() {
        selectedPlay = DEFAULT_PLAY;
    }

    public void selectPlayMethod(int playIndex) {
        // Out-of-range indices keep the previous selection; e.g. 11 or -1 changes nothing.
        if (playIndex >= 0 && playIndex < PLAY_NAMES.length) {
            selectedPlay = playIndex;
        }
    }

    public int getSelectedPlay() {
        return selectedPlay;
    }

    public String getSelectedText() {
        return PLAY_NAMES[selectedPlay];
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 在 anchor 下方弹出；parentLayout 为空时以 anchor 为准. 金豆、彩金投注不提供二选一.
     */
    public void show(Context context, View anchor, View parentLayout, int tabPosition) {
        // The content is rebuilt on every call, so the highlight follows the current selection and
        // the flags as they are now.
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(10, context);
        body.setPadding(padding, padding, padding, padding);
        addSection(context, body, "过关", GUO_GUAN_PLAYS);
        addSection(context, body, "单关", DAN_GUAN_PLAYS);

        // Focusable, with outside touch enabled, so a tap outside or the back key closes it and
        // triggers the dismiss listener; each show replaces popupWindow, and dismiss only reaches
        // the latest window.
        popupWindow = new PopupWindow(body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PlayMethodPopupDismissListener(this));
        popupWindow.showAsDropDown(anchor);
    }

    private void addSection(Context context, LinearLayout body, String title, int[] plays) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.GRAY);
        body.addView(titleView);
        LinearLayout row = null;
        int count = 0;
        for (int play : plays) {
            // Index 10 is skipped when either flag is on; count is not advanced, so the remaining
            // buttons close the gap.
            if (play == 10 && (goldLottery || lotteryMoneyBuy)) {
                continue;
            }
            // A new row starts before the first button and after every third; e.g. the six pass
            // plays fill two rows of three, or a row of three and a row of two when index 10 is
            // skipped.
            if (row == null || count == 3) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                body.addView(row);
                count = 0;
            }
            TextView item = new TextView(context);
            item.setText(PLAY_NAMES[play]);
            item.setGravity(Gravity.CENTER);
            int vertical = DensityUtil.dip2px(8, context);
            item.setPadding(0, vertical, 0, vertical);
            // The selected play is marked by swapping its text and background colors; the colors
            // are fixed when the view is built.
            item.setTextColor(play == selectedPlay ? Color.WHITE : Color.DKGRAY);
            item.setBackgroundColor(play == selectedPlay ? Color.parseColor("#ee314b") : Color.parseColor("#f2f2f2"));
            item.setOnClickListener(new PlayMethodItemClickListener(this, play));
            // Width 0 with weight 1 splits each row equally among its buttons, so a shorter last
            // row has wider buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            // These margins are raw pixels, not converted with DensityUtil like the paddings.
            params.setMargins(4, 4, 4, 4);
            row.addView(item, params);
            count++;
        }
    }

    void onItemClick(int playIndex) {
        // Stored before the window closes and before SelectListener runs, so getSelectedPlay
        // already returns the new play in either callback.
        selectedPlay = playIndex;
        dismiss();
        if (selectListener != null) {
            selectListener.onPlayMethodSelected(playIndex, PLAY_NAMES[playIndex]);
        }
    }

    /**
     * Runs for every close: item clicks, outside taps, the back key and calls to dismiss.
     */
    void onDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void dismiss() {
        // Does nothing if show was never called or the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
