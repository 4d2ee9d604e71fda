/*
 * Shows a centered dialog with two radio groups, each a two-way choice kept as a boolean that is
 * true when its first button (allMatch, allSpace) is checked, plus cancel and OK buttons. show
 * inflates the view, then restores both choices from prefs under keys suffixed with type. save
 * writes them back under the same keys, so each type keeps its own pair of settings. setPrefs must
 * be called before show, and setType before both show and save, so that reads and writes use the
 * same keys. Check changes and button clicks go to four listener classes built with this dialog.
 */
package com.briderel.component.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calmelia.classroom.R;
import com.briderel.component.ShapeTextView;
import storage.ShellRW;

public class FilterSettingsDialog {

    private Context context;
    private RadioGroup matchGroup;
    private RadioGroup spaceGroup;
    private RadioButton matchAllButton;
    private RadioButton matchCurrentButton;
    private RadioButton spaceAllButton;
    private RadioButton spacePositiveButton;
    private ShapeTextView cancelButton;
    private ShapeTextView okButton;
    /**
     * Both start true, the same default restoreChecked uses when nothing is stored.
     */
    boolean matchChecked = true;
    boolean spaceChecked = true;
    OnFilterConfirmedListener listener;
    private ShellRW prefs;
    private int type = 0;
    AlertDialog dialog;

    public FilterSettingsDialog(Context context) {
        this.context = context;
    }

    public void setPrefs(ShellRW prefs) {
        this.prefs = prefs;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show() {
        try {
            if (dialog != null) {
                dialog.cancel();
            }
            dialog = new AlertDialog.Builder(this.context, R.style.chart_settings_dialog).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Content is set only after dialog.show() because an AlertDialog installs its own
            // content on first show. restoreChecked runs last because it needs the buttons that
            // buildView looks up.
            dialog.show();
            dialog.getWindow().setContentView(buildView());
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            restoreChecked();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View buildView() {
        View view = LayoutInflater.from(context).inflate(R.layout.analysis_filter_pop_layout, null);
        this.matchGroup = (RadioGroup) view.findViewById(R.id.matchRadioGroup);
        this.spaceGroup = (RadioGroup) view.findViewById(R.id.spaceRadioGroup);
        this.matchAllButton = (RadioButton) view.findViewById(R.id.allMatch);
        this.matchCurrentButton = (RadioButton) view.findViewById(R.id.currentMatch);
        this.spaceAllButton = (RadioButton) view.findViewById(R.id.allSpace);
        this.spacePositiveButton = (RadioButton) view.findViewById(R.id.positiveSpace);
        this.cancelButton = (ShapeTextView) view.findViewById(R.id.cancelButton);
        this.okButton = (ShapeTextView) view.findViewById(R.id.okButton);
        // Type 2 relabels the second space button; other types keep the layout's text.
        if (type == 2) {
            spacePositiveButton.setText("客场");
        }
        bindListeners();
        return view;
    }

    private void bindListeners() {
        this.matchGroup.setOnCheckedChangeListener(new ActivityHandler(this));
        this.spaceGroup.setOnCheckedChangeListener(new LastUserStore(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.okButton.setOnClickListener(new OkClickListener(this));
    }

    /**
     * Missing keys read as true. Checking a button here can fire the group listeners bound in
     * bindListeners, as with any check change.
     */
    private void restoreChecked() {
        matchChecked = this.prefs.getBoolean("recordFilter", "filterMatch" + type, true);
        spaceChecked = this.prefs.getBoolean("recordFilter", "filterSpace" + type, true);
        if (matchChecked) {
            matchAllButton.setChecked(true);
        } else {
            matchCurrentButton.setChecked(true);
        }
        if (spaceChecked) {
            this.spaceAllButton.setChecked(true);
        } else {
            this.spacePositiveButton.setChecked(true);
        }
    }

    /** 按类型保存两项选择. */
    void save() {
        prefs.putBoolean("recordFilter", "filterMatch" + type, matchChecked);
        prefs.putBoolean("recordFilter", "filterSpace" + type, spaceChecked);
    }

    public void setListener(OnFilterConfirmedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterConfirmedListener {
        void onFilterConfirmed(boolean matchAll, boolean spaceAll);
    }

}
