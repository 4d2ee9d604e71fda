/*
 * Builds one match's option list as a centred popup of CheckBoxes. Each option's checked state
 * comes from the match's selectedStateMap. Every tick or untick is passed at once to the
 * BankPickListener with the option position. The ten-match limit is enforced before the change is
 * forwarded. The confirm button rebuilds the selection summary with prepare, writes it onto the
 * row's button, closes the popup and asks a BasketBallActivity context to refresh its list. show
 * must run before the confirm button can be pressed, because onClick dismisses the popup that show
 * creates.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.BankPickListener;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.model.LqTeamsInfo;

import toast.ToastUtils;

import java.util.List;

/**
 * 竞彩篮球一场的选项弹层：胜分差（3003）列十二档分差，混合（3005）列全部玩法的选项；
 * 勾选即记入所选（最多 10 场），"确定"后把已选项写在按钮上并刷新列表.
 */
public class JcDetailPopup implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private final Context context;
    private final LqTeamsInfo teamsInfo;
    private final BankPickListener listener;
    private final TextView detailButton;
    private final List<LqTeamsInfo> teamList;
    private boolean danGuan;
    private PopupWindow popup;

    private JcDetailPopup(Context context, LqTeamsInfo teamsInfo, BankPickListener listener, TextView detailButton,
                          List<LqTeamsInfo> teamList) {
        this.context = context;
        this.teamsInfo = teamsInfo;
        this.listener = listener;
        this.detailButton = detailButton;
        this.teamList = teamList;
    }

    public static JcDetailPopup create(Context context, LqTeamsInfo teamsInfo, BankPickListener listener,
                                       TextView detailButton, List<LqTeamsInfo> teamList, boolean isOrder) {
        return new JcDetailPopup(context, teamsInfo, listener, detailButton, teamList);
    }

    /** 已选项的名称写进 detailBtnText（未选为空） */
    public static void prepare(LqTeamsInfo teamsInfo) {
        StringBuilder text = new StringBuilder();
        for (int position : teamsInfo.getSelectedPositions()) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(LqTeamsInfo.optionName(teamsInfo.getSelectedLotNo(), position));
        }
        teamsInfo.detailBtnText = text.toString();
    }

    public void setDanGuan(boolean danGuan) {
        this.danGuan = danGuan;
    }

    public void show(View parent, String lotNo, boolean isOrder) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(teamsInfo.getGuestTeam() + " VS " + teamsInfo.getHomeTeam());
        content.addView(title);
        // The mixed play lists six more positions than the point-difference play. optionLotNo maps
        // each position to the play code that decides whether it is on sale.
        int count = "3003".equals(lotNo) ? LqTeamsInfo.SFC_NAMES.length : 6 + LqTeamsInfo.SFC_NAMES.length;
        for (int position = 0; position < count; position++) {
            String lot = LqTeamsInfo.optionLotNo(lotNo, position);
            // In single-match mode only options flagged for single-match betting appear. Otherwise
            // only options on sale for parlays appear. Hidden options keep their position numbers,
            // so tags stay aligned with the model.
            if (danGuan ? !teamsInfo.isShowDanGuanFlag(lot) : !teamsInfo.isSaleGuoGuan(lot)) {
                continue;
            }
            CheckBox option = new CheckBox(context);
            option.setText(LqTeamsInfo.optionName(lotNo, position) + " " + teamsInfo.getOdds(lotNo, position));
            option.setTag(position);
            // A missing map entry counts as unchecked.
            option.setChecked(Boolean.TRUE.equals(teamsInfo.selectedStateMap.get(position)));
            option.setOnCheckedChangeListener(this);
            content.addView(option);
        }
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        content.addView(confirm);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The limit only blocks ticking an option on a new match once ten matches are chosen. A
        // match already in teamList can still gain options.
        if (isChecked && teamList != null && teamList.size() >= 10 && !teamList.contains(teamsInfo)) {
            // The listener is detached while the box is unticked, so the reverted state does not
            // re-enter this method and reach updateSelection.
            button.setOnCheckedChangeListener(null);
            button.setChecked(false);
            button.setOnCheckedChangeListener(this);
            ToastUtils.showToast(context, "最多选择10场比赛");
            return;
        }
        // Sends 0 for a tick and 1 for an untick, together with the option position stored in the
        // tag.
        listener.updateSelection(isChecked ? 0 : 1, (Integer) button.getTag());
    }

    @Override
    public void onClick(View v) {
        prepare(teamsInfo);
        // An empty summary leaves the button's previous text as it was.
        if (detailButton != null && !TextUtils.isEmpty(teamsInfo.detailBtnText)) {
            detailButton.setText(teamsInfo.detailBtnText);
        }
        popup.dismiss();
        if (context instanceof BasketBallActivity) {
            ((BasketBallActivity) context).refreshAdapter();
        }
    }
}
