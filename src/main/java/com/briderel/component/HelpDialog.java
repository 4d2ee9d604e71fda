/*
 * Keeps one shared help popup that shows a single "玩法说明" entry under an anchor view. The setters
 * store per-lottery values on that shared instance, and show rebuilds the popup each time. Tapping
 * the entry closes the popup and starts ActionDetailActivity with the explain URL, parameters and
 * title for the current lotNo. The callback is cleared on each show and read when the popup
 * closes, so only a callback set after show hears about that close.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.constants.LotteryManager;
import com.briderel.util.PublicMethod;

/**
 * 投注页右上角的帮助弹窗（共用一个实例）：点“玩法说明”打开该彩种的玩法页.
 * 每次显示前调用方都会重新设置各项参数.
 */
public class HelpDialog {

    /**
     * Created eagerly. Every caller shares all the fields below, so a value one screen set stays
     * until another screen changes it.
     */
    private static final HelpDialog INSTANCE = new HelpDialog();

    private String lotNo = "";
    private String subLotNo = "";
    private String lotteryType = "";
    private String playType = "";
    private String subType = "";
    private String betType = "";
    private String batchCode = "";
    private String jiXuanFlag = "";
    private String showMissFlag = "";
    private boolean danGuan;
    private boolean goldLottery;
    private boolean lotteryMoneyBuy;
    private boolean showOptions = true;
    private boolean showRecommend = true;
    /**
     * Passed to setOutsideTouchable at show time; false keeps the popup open when the user taps
     * outside it.
     */
    private boolean cancelable = true;
    /**
     * Passed to the PopupWindow constructor at the next show; a popup already on screen is not
     * changed.
     */
    private boolean focusable = true;
    private PopupWindow popupWindow;
    private Callback callback;

    /**
     * 弹窗关闭时通知打开它的标题栏.
     */
    public interface Callback {
        void onDismiss();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static HelpDialog getInstance() {
        return INSTANCE;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setSubLotNo(String subLotNo) {
        this.subLotNo = subLotNo;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setJiXuanFlag(String jiXuanFlag) {
        this.jiXuanFlag = jiXuanFlag;
    }

    public void setShowMissFlag(String showMissFlag) {
        this.showMissFlag = showMissFlag;
    }

    public void setShoeMissFlag(String showMissFlag) {
        setShowMissFlag(showMissFlag);
    }

    public void setDanGuan(boolean danGuan) {
        this.danGuan = danGuan;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 在 anchor 下方弹出；lotteryManager 提供彩种名.
     */
    public void show(final Context context, View anchor, final String lotteryNo, final LotteryManager lotteryManager) {
        // This close still reaches the previous caller's callback, because callback is cleared
        // only on the next line.
        dismiss();
        // 回调只属于这一次弹出，调用方在 show 之后再设
        callback = null;
        // A null lotteryNo keeps whatever lotNo an earlier setLotNo or show left behind.
        if (lotteryNo != null) {
            lotNo = lotteryNo;
        }
        TextView playExplain = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        playExplain.setPadding(padding, padding, padding, padding);
        playExplain.setText("玩法说明");
        playExplain.setBackgroundColor(Color.WHITE);
        playExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closing first means the dismiss callback has run before the activity starts.
                openPlayExplain(context, lotteryManager);
            }
        });
        popupWindow = new PopupWindow(playExplain, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(cancelable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the field at close time, so whichever callback was set after show is the
                // one notified.
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    private void openPlayExplain(Context context, LotteryManager lotteryManager) {
        Intent intent = new Intent(context, ActionDetailActivity.class);
        // lotNo is read at tap time, not at show time, so a setLotNo call in between changes the
        // page that opens.
        intent.putExtra("linkUrl", PublicMethod.getPlayExplainUrl(lotNo));
        // The mode gives goldLottery precedence: gold gives 1, otherwise lotteryMoneyBuy gives 2,
        // otherwise 0. With both flags true, the mode is 1.
        intent.putExtra("h5PlayExplainParam", PublicMethod.getPlayExplainParam(goldLottery ? 1 : (lotteryMoneyBuy ? 2 : 0),
                lotNo, "", ""));
        intent.putExtra("isLoadLocalHtml", true);
        // Without a LotteryManager, no actionTitle extra is sent.
        if (lotteryManager != null) {
            intent.putExtra("actionTitle", lotteryManager.getLotteryName(lotNo) + "玩法说明");
        }
        context.startActivity(intent);
    }
}
