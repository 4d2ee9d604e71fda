/*
 * Builds a title bar and a hidden play-method panel beneath it, all in code. Tapping the title
 * toggles the panel. initPlayItems rebuilds the panel from the normal names followed by any
 * dan-tuo names, so an item's index in that combined list is its playTag. Choosing an item stores
 * the index, hides the panel, rebuilds it so colours and the title follow the choice, and then
 * tells the listener. The colour, background, row-size and normal-name setters take effect only on
 * the next rebuild, so call them before setDanTuoPlayMessage or initPopWindow.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.constants.LotteryManager;
import com.briderel.util.DensityUtil;
import com.briderel.util.PublicMethod;

/**
 * 选号页标题栏：返回、标题（当前玩法，点开玩法栏）、加奖标记、开奖时间；玩法栏每行 rowItemNum 个玩法，
 * 选中的玩法用第二个颜色和背景. 选玩法、返回交给 CommonTopViewClickListener.
 */
public class CommonHighLotteryTopLayout extends LinearLayout {

    public interface CommonTopViewClickListener {
        void onBackClick();

        void onPlayMethodChange(int playTag, String playMethod);
    }

    private final TextView titleText;
    private final TextView addAwardText;
    private final TextView lotteryTimeText;
    private final LinearLayout barLayout;
    private final LinearLayout playLayout;
    private CommonTopViewClickListener listener;
    /**
     * Starts as an empty array, so concat and the loops work before any names are set.
     */
    private String[] puTongPlayMessage = new String[0];
    private String[] danTuoPlayMessage;
    /**
     * Index 0 is the colour of unselected items and index 1 the colour of the selected one; any
     * replacement needs both entries.
     */
    private int[] playMethodTextColor = {Color.GRAY, Color.RED};
    private int[] itemBackground;
    /**
     * Items per panel row. It must be positive, because initPlayItems takes the index modulo this
     * value.
     */
    private int rowItemNum = 3;
    private int playTag;
    private boolean hideTitle;
    private String lotNo = "";
    private String betAddAwardUrl;
    private LotteryManager lotteryManager;

    public CommonHighLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DensityUtil.dip2px(10, context);
        barLayout = new LinearLayout(context);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setBackgroundColor(Color.parseColor("#ee314b"));
        barLayout.setPadding(padding, padding, padding, padding);
        addView(barLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // barText adds each view to the bar in call order, so the back text, title, bonus mark and
        // time appear left to right.
        TextView backText = barText("返回");
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        titleText = barText("");
        titleText.setGravity(Gravity.CENTER);
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playLayout.setVisibility(playLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        ((LayoutParams) titleText.getLayoutParams()).weight = 1;
        ((LayoutParams) titleText.getLayoutParams()).width = 0;
        addAwardText = barText("加奖");
        addAwardText.setVisibility(GONE);
        addAwardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL set, tapping the bonus mark does nothing.
                if (!TextUtils.isEmpty(betAddAwardUrl)) {
                    PublicMethod.openUrl(getContext(), betAddAwardUrl);
                }
            }
        });
        lotteryTimeText = barText("");
        playLayout = new LinearLayout(context);
        playLayout.setOrientation(VERTICAL);
        playLayout.setBackgroundColor(Color.WHITE);
        playLayout.setVisibility(GONE);
        addView(playLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(17);
        barLayout.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void addCommonTopViewClickListener(CommonTopViewClickListener listener) {
        this.listener = listener;
    }

    public void setBetAddAwardState(int state) {
        // Only the value 1 shows the mark; every other value hides it.
        addAwardText.setVisibility(state == 1 ? VISIBLE : GONE);
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    /** 普通玩法的名称 */
    public void setPuTongPlayMessage(String[] puTongPlayMessage) {
        // Does not rebuild the panel; the new names appear on the next setDanTuoPlayMessage or
        // initPopWindow.
        this.puTongPlayMessage = puTongPlayMessage;
    }

    /** 胆拖玩法的名称；null 为没有胆拖玩法 */
    public void setDanTuoPlayMessage(String[] danTuoPlayMessage) {
        this.danTuoPlayMessage = danTuoPlayMessage;
        // Rebuilds the panel at once with the new combined list.
        initPlayItems();
    }

    /** 标题只显示玩法，不带彩种名 */
    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
        updateTitle();
    }

    public void setPopuWindowColor(int color) {
        playLayout.setBackgroundColor(color);
    }

    /** 玩法项的背景：[0] 未选，[1] 选中 */
    public void setPopupWindowItemClckBackGroud(int[] itemBackground) {
        this.itemBackground = itemBackground;
    }

    /** 玩法项的文字颜色：[0] 未选，[1] 选中 */
    public void setPlayMethodTextColor(int[] playMethodTextColor) {
        this.playMethodTextColor = playMethodTextColor;
    }

    public void setRowItemNum(int rowItemNum) {
        this.rowItemNum = rowItemNum;
    }

    public void removeLotteryTimeLayout() {
        // Removes the time view from the bar; no method here adds it back.
        barLayout.removeView(lotteryTimeText);
    }

    /**
     * @param playTag 当前玩法的序号
     * @param type    玩法的类别（1 为普通玩法）
     * @param parent  页面的根布局
     */
    public void initPopWindow(int playTag, int type, View parent) {
        // Only playTag is used. The panel is rebuilt so the given index shows as selected.
        this.playTag = playTag;
        initPlayItems();
    }

    private void initPlayItems() {
        // All rows are cleared first, so repeated calls never stack items.
        playLayout.removeAllViews();
        String[] names = danTuoPlayMessage == null ? puTongPlayMessage : concat(puTongPlayMessage, danTuoPlayMessage);
        LinearLayout row = null;
        int padding = DensityUtil.dip2px(10, getContext());
        for (int i = 0; i < names.length; i++) {
            // A new row starts every rowItemNum items: with 3 per row, 7 names give rows of 3, 3
            // and 1.
            if (i % rowItemNum == 0) {
                row = new LinearLayout(getContext());
                playLayout.addView(row);
            }
            final int index = i;
            final TextView item = new TextView(getContext());
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // The selected item uses colour and background index 1; all other items use index 0.
            item.setTextColor(playMethodTextColor[i == playTag ? 1 : 0]);
            if (itemBackground != null) {
                item.setBackgroundResource(itemBackground[i == playTag ? 1 : 0]);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // playTag is set before the rebuild so the new items and the title mark the
                    // new choice. The listener then receives the index and the item's text.
                    playTag = index;
                    playLayout.setVisibility(GONE);
                    initPlayItems();
                    if (listener != null) {
                        listener.onPlayMethodChange(index, item.getText().toString());
                    }
                }
            });
            row.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateTitle();
    }

    /**
     * Returns a new array with a's entries first and b's after; neither input is changed.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private void updateTitle() {
        String[] names = danTuoPlayMessage == null ? puTongPlayMessage : concat(puTongPlayMessage, danTuoPlayMessage);
        // A playTag at or past the end of the names, such as before any names are set, leaves the
        // play part empty instead of throwing.
        String play = playTag < names.length ? names[playTag] : "";
        // The lottery-name prefix needs a LotteryManager and hideTitle false. With both, name X
        // and play Y, the title reads "X-Y ▼".
        String name = hideTitle || lotteryManager == null ? "" : lotteryManager.getLotteryName(lotNo) + "-";
        titleText.setText(name + play + " ▼");
    }

    public void setLotteryManager(LotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
        // The title refreshes at once with the name for the new code.
        updateTitle();
    }
}
