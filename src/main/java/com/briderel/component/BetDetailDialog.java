/*
 * Shows the 25 score options for one match as a grid of MyCheckBox cells, five per row, in a
 * PopupWindow at the bottom of the parent, followed by a confirm button. Each cell's odds come
 * from odds(position), and its starting state from the keys of the match's selectedStateMap. A tap
 * toggles the cell, rebuilds the match's detailBtnText from all cells and reports the change to
 * the SelectionWatcher. The confirm button is the only other view with this listener, and it
 * closes the window. The window is built anew on every showAt.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

import toast.ToastUtils;

/**
 * 北京单场比分玩法的选项窗口（投注页用）：25 个比分格，位置 0-9 主胜、10-14 平、15-24 客胜，
 * 赔率取 bfWinOdds / bfLevelOdds / bfFailOdds. 勾选经 SelectionWatcher 写回对阵，
 * 已选比分写进对阵的 detailBtnText（行上"点击选择"按钮的文字）. "确定"关闭窗口.
 */
public class BetDetailDialog implements View.OnClickListener {

    /**
     * The index in this array is the option position used for the odds lookup and for
     * selectedStateMap keys, so the 10/5/10 split must match the three odds arrays.
     */
    public static final String[] SCORE_NAMES = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他",
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "负其他"};

    protected final Context context;
    protected final FootBallSingleInfoBean bean;
    protected final SelectionWatcher watcher;
    protected final JcGroupViewHolders.OrderItemHolder holder;
    protected PopupWindow popupWindow;

    protected BetDetailDialog(Context context, FootBallSingleInfoBean bean, SelectionWatcher watcher,
                              JcGroupViewHolders.OrderItemHolder holder) {
        this.context = context;
        this.bean = bean;
        this.watcher = watcher;
        this.holder = holder;
    }

    public static BetDetailDialog create(Context context, FootBallSingleInfoBean bean, SelectionWatcher watcher,
                                         JcGroupViewHolders.OrderItemHolder holder, List<FootBallSingleInfoBean> matches,
                                         boolean fromOrder) {
        return new BetDetailDialog(context, bean, watcher, holder);
    }

    public void show(View parent, String playCode) {
        showAt(parent);
    }

    protected void showAt(View parent) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout row = null;
        for (int i = 0; i < SCORE_NAMES.length; i++) {
            // A new row starts every fifth cell, giving five rows of five. row is never null when
            // used, because position 0 always starts a row.
            if (i % 5 == 0) {
                row = new LinearLayout(context);
                content.addView(row);
            }
            MyCheckBox box = new MyCheckBox(context);
            box.setPosition(i);
            box.setLotno("5005");
            box.setCheckTitle(SCORE_NAMES[i]);
            box.setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
            box.setOddsPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_odd_color), Color.WHITE});
            box.setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            box.setCheckText(odds(i));
            // A position counts as selected when it is a key in selectedStateMap, whatever value
            // it maps to.
            box.setChecked(bean.selectedStateMap.containsKey(i));
            box.setOnClickListener(this);
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(this);
        content.addView(ok);
        // The last argument makes the window focusable, so it takes the back key.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private String odds(int position) {
        // Position 12 falls in the draw range and reads bfLevelOdds[2]; position 17 reads
        // bfFailOdds[2]. A missing or too-short array gives an empty string, which onClick treats
        // as no odds.
        String[] odds = position < 10 ? bean.bfWinOdds : position < 15 ? bean.bfLevelOdds : bean.bfFailOdds;
        int index = position < 10 ? position : position < 15 ? position - 10 : position - 15;
        return odds == null || index >= odds.length ? "" : odds[index];
    }

    @Override
    public void onClick(View v) {
        // Any other view with this listener is the confirm button, so the tap just closes the
        // window.
        if (!(v instanceof MyCheckBox)) {
            popupWindow.dismiss();
            return;
        }
        MyCheckBox box = (MyCheckBox) v;
        // A cell without odds cannot be toggled: the toast is shown and nothing changes.
        if (TextUtils.isEmpty(box.getCheckText())) {
            ToastUtils.showToast(context, "暂无赔率 请稍后再试");
            return;
        }
        box.setChecked(!box.isChecked());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < SCORE_NAMES.length; i++) {
            // The tapped cell's new state is read from the box, because the watcher is told about
            // the change only after this loop; all other cells come from the map.
            boolean selected = i == box.getPosition() ? box.isChecked() : bean.selectedStateMap.containsKey(i);
            if (selected) {
                // Names are joined with single spaces in array order, so 2:1 and 0:0 give "2:1
                // 0:0".
                text.append(text.length() > 0 ? " " : "").append(SCORE_NAMES[i]);
            }
        }
        bean.detailBtnText = text.toString();
        // Passes 0 for a newly checked cell and 1 for an unchecked one, together with the cell's
        // position.
        watcher.updateSelection(box.isChecked() ? 0 : 1, box.getPosition());
    }
}
