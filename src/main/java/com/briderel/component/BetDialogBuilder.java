/*
 * Builds a Dialog listing every option of one match, four cells per row inside a scroll view, and
 * turns taps into selection updates. show picks the option count from the lottery code and skips
 * options not on sale unless replay is set. It wires each cell, the confirm button and the
 * dialog's dismissal to small listener classes, which call back into onOptionClick, dismiss and
 * onDismissed. Selection state lives in the match's selectedStateMap and the JcBetSelector, and
 * onDismissed reads it back to set the button text and refresh the list.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.DensityUtil;

import java.util.List;

import toast.ToastUtils;

/**
 * 一场对阵的"全部玩法"选择框（比分玩法和混合玩法的更多选项）：每个选项一个格子，点选即记入选择；
 * 点"确定"或关闭后把已选项写到对阵的按钮上，并刷新列表与已选场数.
 */
public class BetDialogBuilder {

    /**
     * Number of cells per row in the dialog.
     */
    private static final int COLUMNS = 4;
    /**
     * Limit on distinct matches with selections, checked in onOptionClick.
     */
    private static final int MAX_MATCHES = 10;

    protected final Context context;
    protected final JCAgainstDataBean bean;
    protected final JcBetSelector selector;
    protected final TextView detailBtn;
    protected final List<JCAgainstDataBean> teamList;
    protected final boolean replay;
    protected Dialog dialog;

    protected BetDialogBuilder(Context context, JCAgainstDataBean bean, JcBetSelector selector, TextView detailBtn,
                               List<JCAgainstDataBean> teamList, boolean replay) {
        this.context = context;
        this.bean = bean;
        this.selector = selector;
        this.detailBtn = detailBtn;
        this.teamList = teamList;
        this.replay = replay;
    }

    public static BetDialogBuilder create(Context context, JCAgainstDataBean bean, JcBetSelector selector,
                                          TextView detailBtn, List<JCAgainstDataBean> teamList, boolean replay) {
        return new BetDialogBuilder(context, bean, selector, detailBtn, teamList, replay);
    }

    /**
     * 比分玩法列出 31 个比分；混合玩法列出胜平负、让球、半全场、总进球和比分中开售的各项.
     */
    public void show(View parent, String lotNo, boolean isDanGuan, boolean fromOrder) {
        // Any code other than 3007 is treated as 3011, so only these two layouts are ever built.
        String dialogLotNo = "3007".equals(lotNo) ? "3007" : "3011";
        // For 3011 the positions are six leading options followed by the half/full-time,
        // total-goals and score names; lotNoOfPosition maps each position back to its sub-play
        // code.
        int count = "3007".equals(dialogLotNo) ? JCAgainstDataBean.SCORE_NAMES.length
                : 6 + JCAgainstDataBean.BQC_NAMES.length + JCAgainstDataBean.JQS_NAMES.length
                + JCAgainstDataBean.SCORE_NAMES.length;

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(8, context);
        body.setPadding(padding, padding, padding, padding);
        body.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText(bean.getHomeTeam() + " VS " + bean.getGuestTeam());
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 0, 0, padding);
        body.addView(title);

        LinearLayout row = null;
        int inRow = 0;
        for (int position = 0; position < count; position++) {
            String positionLotNo = JCAgainstDataBean.lotNoOfPosition(dialogLotNo, position);
            // Single-bet pages check the single-sale flag and the others check the parlay flag,
            // each per sub-play code.
            boolean onSale = isDanGuan ? bean.isShowDanGuanFlag(positionLotNo) : bean.isSaleGuoGuan(positionLotNo);
            // In replay mode every option is shown, even when it is not on sale.
            if (!onSale && !replay) {
                continue;
            }
            // Rows are started only when a cell is placed, so skipped options leave no gaps: 10
            // shown options give rows of 4, 4 and 2.
            if (row == null || inRow == COLUMNS) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                body.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                inRow = 0;
            }
            QmcCheckBox box = new QmcCheckBox(context);
            box.setPosition(position);
            box.setLotno(dialogLotNo);
            box.setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            box.setCheckTitle(bean.getOptionName(dialogLotNo, position));
            box.setCheckText(bean.getOdds(dialogLotNo, position));
            // Only an entry mapped to TRUE counts as checked; a missing key or FALSE leaves the
            // cell clear.
            box.setChecked(Boolean.TRUE.equals(bean.selectedStateMap.get(position)));
            box.setOnClickListener(new BetDialogOptionListener(this, box));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    DensityUtil.dip2px(44, context), 1.0f);
            // These margins are 2 raw pixels, not dp.
            params.setMargins(2, 2, 2, 2);
            row.addView(box, params);
            inRow++;
        }

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new BetDialogConfirmListener(this));
        body.addView(confirm);

        // The scroll view lets the long 3011 list fit on small screens; body is its single child.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(body);
        dialog = new Dialog(context);
        dialog.setContentView(scrollView);
        // Set before show so that closing by confirm, the back key or a tap outside all run
        // onDismissed.
        dialog.setOnDismissListener(new BetDialogDismissListener(this));
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 点一个选项：已满十场且这场未选时不能再选新项.
     */
    void onOptionClick(QmcCheckBox box) {
        // Blocks only adding an option for an eleventh match. Unchecking is always allowed, and a
        // match already in teamList can gain more options. With 10 matches in teamList and this
        // one absent, the tap shows the toast and nothing changes.
        if (!box.isChecked() && teamList != null && teamList.size() >= MAX_MATCHES && !teamList.contains(bean)) {
            ToastUtils.showToast(context, "最多选择10场比赛");
            return;
        }
        box.setChecked(!box.isChecked());
        // The cell is flipped first, so the action sent with its position matches what is shown.
        selector.updateSelection(box.isChecked() ? JcBetSelector.ACTION_SELECT : JcBetSelector.ACTION_UNSELECT,
                box.getPosition());
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 把已选项写到对阵按钮上（未选时清空，按钮恢复默认文字），再刷新列表.
     */
    void onDismissed() {
        StringBuilder text = new StringBuilder();
        String lotNo = bean.getSelectedLotNo();
        // Option names use the match's selected lotNo, mapped to 3007 or 3011 the same way show
        // does, so the names match the cells.
        for (Integer position : bean.getSelectedPositions()) {
            if (text.length() > 0) {
                text.append(" ");
            }
            text.append(bean.getOptionName("3007".equals(lotNo) ? "3007" : "3011", position));
        }
        bean.detailBtnText = text.toString();
        // The button text changes only when something is selected; with nothing selected, only
        // detailBtnText is cleared.
        if (detailBtn != null && text.length() > 0) {
            detailBtn.setText(text.toString());
        }
        // The list refresh runs only when the dialog's context is a JCBaseActivity.
        if (context instanceof JCBaseActivity) {
            ((JCBaseActivity) context).refreshMatchAdapter();
        }
    }
}
