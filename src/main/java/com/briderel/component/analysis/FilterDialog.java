/*
 * Shows a centered dialog with a grid of text options and cancel and OK buttons, and reports a
 * choice through OnFilterSelectedListener. Callers set the options, key and listener, then call
 * show. Each show cancels any earlier dialog and inflates the layout again, but keeps one
 * FilterGridAdapter across shows. Clicks go to three listener classes that are given this dialog;
 * the adapter, listener, selectedIndex and dialog fields are package-visible.
 */
package com.briderel.component.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.adapter.analysis.FilterGridAdapter;
import com.briderel.component.QmcGridView;
import com.briderel.component.ShapeTextView;

import java.util.List;

public class FilterDialog {

    private QmcGridView gridView;
    private TextView titleView;
    private ShapeTextView cancelButton;
    private ShapeTextView okButton;
    private Context context;
    private View contentView;
    private List<String> options;
    private String key;
    FilterGridAdapter adapter;
    OnFilterSelectedListener listener;
    int selectedIndex = 0;
    AlertDialog dialog;

    public FilterDialog(Context context) {
        this.context = context;
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    private void buildContent() {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.analysis_filter_list_pop_layout, null);
        this.gridView = (QmcGridView) contentView.findViewById(R.id.filterGridView);
        this.cancelButton = (ShapeTextView) contentView.findViewById(R.id.cancelButton);
        this.okButton = (ShapeTextView) contentView.findViewById(R.id.okButton);
        // The adapter is built once and afterwards only handed the current options, so the same
        // instance backs each newly inflated grid.
        if (this.adapter == null) {
            this.adapter = new FilterGridAdapter(context, options);
        } else {
            this.adapter.setItems(options);
        }
        this.gridView.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        this.gridView.setOnItemClickListener(new BankCardFocusListener(this));
        this.cancelButton.setOnClickListener(new MobileTextWatcher(this));
        this.okButton.setOnClickListener(new MobileFocusListener(this));
    }

    public void show() {
        try {
            // A dialog left from an earlier show is cancelled so that only one is on screen.
            if (dialog != null) {
                dialog.cancel();
            }
            buildContent();
            dialog = new AlertDialog.Builder(this.context, R.style.chart_settings_dialog).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Content is set after dialog.show() because an AlertDialog installs its own window
            // content when first shown and would replace content set earlier.
            dialog.show();
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the chosen option's index together with a key string.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(int index, String key);
    }
}
