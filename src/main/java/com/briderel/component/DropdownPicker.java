/*
 * Shows a dropdown grid or list of strings under an anchor view and dims a caller-given container
 * while it is open. Each show call builds a new GridView and PopupWindow and highlights the item
 * at selectedIndex. A tap records the new index, closes the popup and reports the pick. The
 * dismiss listener removes the mask and notifies both close callbacks. It runs on every close,
 * including the one show performs before building a new popup.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 标题栏下拉选择框（如“全部彩种”）：在锚点下方弹出一组选项，当前项高亮，点选后回调并关闭；
 * 弹出期间给内容区盖一层半透明遮罩.
 */
public class DropdownPicker {

    /**
     * 选中与关闭的回调；关闭时两个关闭方法都会被调用，实现者按习惯实现其一.
     */
    public interface DropdownPickListener {
        void onItemPicked(int position, String item);

        default void onPickerDismiss() {
        }

        default void onDismiss() {
        }
    }

    /**
     * Text color for the item at selectedIndex; all other items use Color.DKGRAY.
     */
    private static final int SELECTED_COLOR = 0xFFE64A3B;

    private DropdownPickListener listener;
    private PopupWindow popupWindow;
    private View maskView;
    /**
     * Index into the list passed to show. It is kept across shows, so the last pick stays
     * highlighted next time unless setSelectedIndex changes it. A value outside the list
     * highlights nothing.
     */
    private int selectedIndex = 0;
    private int type = 0;
    /**
     * Drawable resource id applied to every item; 0 leaves the default background of
     * simple_list_item_1.
     */
    private int itemBackground = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * 0 为多列网格（彩种名），其它为单列列表.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        setType(mode);
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setOnSelectListener(DropdownPickListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(DropdownPickListener listener) {
        this.listener = listener;
    }

    public void setOnPickListener(DropdownPickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(Context context, View anchor, final List<String> items, final ViewGroup container) {
        // Closing an open popup first fires its dismiss listener, which removes its mask, so
        // repeated show calls never stack masks.
        dismiss();
        GridView gridView = new GridView(context);
        // For example, type 0 with 7 items gives rows of 3, 3 and 1, while any other type gives 7
        // single rows.
        gridView.setNumColumns(type == 0 ? 3 : 1);
        gridView.setBackgroundColor(Color.WHITE);
        // Ten dp truncated to whole pixels, used for the padding and for both spacings.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        gridView.setHorizontalSpacing(padding);
        gridView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                if (itemBackground != 0) {
                    view.setBackgroundResource(itemBackground);
                }
                // Item views are recycled, so the color is set on every call. Setting it only for
                // the selected item would leave old highlights on reused views.
                view.setTextColor(position == selectedIndex ? SELECTED_COLOR : Color.DKGRAY);
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // PopupWindow.dismiss runs the dismiss listener at once, so onPickerDismiss and
                // onDismiss reach the listener before onItemPicked.
                DropdownPickListener current = listener;
                dismiss();
                if (current != null) {
                    current.onItemPicked(position, items.get(position));
                }
            }
        });
        // Focusable, so the popup takes touches and the back key. With setOutsideTouchable, a tap
        // outside closes it and runs the same dismiss listener.
        popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The mask is removed from whatever parent holds it now. With no container given,
                // maskView is null and this step is skipped.
                if (maskView != null && maskView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) maskView.getParent()).removeView(maskView);
                }
                maskView = null;
                if (listener != null) {
                    listener.onPickerDismiss();
                    listener.onDismiss();
                }
            }
        });
        // Without a container no mask is added, and the dismiss listener has nothing to remove.
        if (container != null) {
            maskView = new View(context);
            maskView.setBackgroundColor(0x66000000);
            container.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The mask is already in the container when the popup appears, so the dimming and the list
        // show up together.
        popupWindow.showAsDropDown(anchor);
    }
}
