/*
 * Stores amount settings up front, then builds a new dialog on each show. The dialog holds a
 * number-only EditText, an optional unit label, a row of quick-amount buttons and a confirm
 * button. Quick buttons only fill in the EditText. Confirm parses the text, rejects a value below
 * the minimum or off the step with a toast, and otherwise dismisses the dialog and reports the
 * amount.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import toast.ToastUtils;

/**
 * 投注金额输入框：可手输，也可点快捷金额或“全部”（默认金额，如余额），确定时检查不低于最小金额
 * 且为步长的整数倍，再把金额连同传入的两个选项标志回调给使用者.
 */
public class AmountPicker {

    /**
     * 确定金额后回调.
     */
    public interface SelectListener {
        void onSelected(String amount, boolean flagOne, boolean flagTwo);
    }

    private final Context context;
    private SelectListener selectListener;
    private Dialog dialog;
    private EditText amountEdit;
    private LinearLayout quickLayout;
    /**
     * Minimum and step both default to 1, so without setup any positive whole number passes.
     */
    private long minAmount = 1;
    private long step = 1;
    private String currentAmount = "";
    private String defaultAmount = "";
    private String unitName = "";
    private boolean showUnit = false;
    private boolean flagOne;
    private boolean flagTwo;
    private String[] quickAmounts = new String[0];

    public AmountPicker(Context context) {
        this.context = context;
    }

    /**
     * lotNo 彩种，min 最小金额，current 初始金额，step 步长，两个标志原样带回；maxTimes 保留.
     */
    public void setup(String lotNo, String min, String current, String step, boolean flagOne, boolean flagTwo,
                      long maxTimes) {
        // A null or unparsable min falls back to 1. current is kept as given and only put into the
        // EditText when show runs.
        this.minAmount = parse(min, 1);
        this.currentAmount = current;
        // Clamped to at least 1, which keeps the modulo in confirm from dividing by zero; a step
        // of 0 or -5 becomes 1.
        this.step = Math.max(1, parse(step, 1));
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public void setUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    /**
     * 金额单位（如“金豆”）.
     */
    public void setCancelable(String unitName) {
        // Null becomes empty, so the title uses the plain wording and the toast shows no unit.
        this.unitName = unitName == null ? "" : unitName;
    }

    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
        rebuildQuickButtons();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 快捷金额按钮；有默认金额时最后再加一个“全部”.
     */
    public void setQuickAmounts(String... amounts) {
        quickAmounts = amounts == null ? new String[0] : amounts;
        rebuildQuickButtons();
    }

    private void rebuildQuickButtons() {
        // Before show there is no row to fill, so setters only store their values and show builds
        // the buttons later.
        if (quickLayout == null) {
            return;
        }
        quickLayout.removeAllViews();
        for (String amount : quickAmounts) {
            addQuickButton(amount, amount);
        }
        if (!TextUtils.isEmpty(defaultAmount)) {
            addQuickButton("全部", defaultAmount);
        }
    }

    private void addQuickButton(String label, final String amount) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amountEdit.setText(amount);
                amountEdit.setSelection(amountEdit.getText().length());
            }
        });
        // Zero width with weight 1 shares the row equally among the buttons.
        quickLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show(Context showContext, View anchor) {
        Context ctx = showContext == null ? context : showContext;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels; at density 2.0 this is 24.
        int padding = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        LinearLayout inputRow = new LinearLayout(ctx);
        amountEdit = new EditText(ctx);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Every show builds fresh views, so text typed in an earlier dialog is lost and
        // currentAmount is shown again.
        amountEdit.setText(currentAmount);
        inputRow.addView(amountEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (showUnit) {
            TextView unit = new TextView(ctx);
            unit.setText(unitName);
            inputRow.addView(unit);
        }
        root.addView(inputRow);
        quickLayout = new LinearLayout(ctx);
        root.addView(quickLayout);
        rebuildQuickButtons();
        Button ok = new Button(ctx);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(ok);
        dialog = new Dialog(ctx);
        dialog.setTitle(TextUtils.isEmpty(unitName) ? "输入金额" : "输入" + unitName + "数");
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void confirm() {
        String text = amountEdit.getText().toString().trim();
        // Empty or non-numeric text, and numbers too large for a long, parse to -1. That fails the
        // minimum check whenever the minimum is 0 or more.
        long amount = parse(text, -1);
        if (amount < minAmount) {
            ToastUtils.show(context, "最低" + minAmount + unitName);
            return;
        }
        // Checked only after the minimum. With step 10, an amount of 25 leaves 5 and is refused,
        // while 30 passes.
        if (amount % step != 0) {
            ToastUtils.show(context, "金额须为" + step + "的整数倍");
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (selectListener != null) {
            // Reported as the parsed number, so input such as 007 arrives as 7.
            selectListener.onSelected(String.valueOf(amount), flagOne, flagTwo);
        }
    }

    private static long parse(String value, long fallback) {
        try {
            // Catching Exception also covers a null value, whose trim throws before parsing
            // starts.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
