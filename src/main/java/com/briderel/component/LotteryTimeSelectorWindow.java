/*
 * Shows a list of labels in a 140 dp dropdown under an anchor and highlights the entry at
 * selectedIndex. A tap sets selectedIndex and the picked flag, closes the window and reports the
 * pick. The dismiss listener reports every close and adds onPickCancel when nothing was picked.
 * Each show first closes any open window and clears picked. Only one window is live at a time, and
 * the flag describes only that window.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 时间段选择（近一周、近一月……）：在锚点下方弹出列表，点选后回调并关闭.
 */
public class LotteryTimeSelectorWindow {

    /**
     * 选中与关闭的回调；选中时 onItemPicked 与 onPickSuccess 都会被调用，关闭时 onPickerDismiss，
     * 未选就关闭时另调 onPickCancel.
     */
    public interface ItemPickCallback {
        default void onItemPicked(int position, String item) {
        }

        default void onPickSuccess(int position, String item) {
        }

        default void onPickerDismiss() {
        }

        default void onPickCancel() {
        }
    }

    /**
     * Opaque colour for the highlighted entry. Other entries are dark gray.
     */
    private static final int SELECTED_COLOR = 0xFFE64A3B;

    private ItemPickCallback callback;
    private PopupWindow popupWindow;
    /**
     * Starts at 0, so the first entry is highlighted until a caller or a pick changes it.
     */
    private int selectedIndex = 0;
    private boolean picked;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnSelectListener(ItemPickCallback callback) {
        this.callback = callback;
    }

    /**
     * Both setters write the same field, so whichever is called last receives the callbacks.
     */
    public void setOnTimeSelectedListener(ItemPickCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showWindow(Context context, View anchor, List<String> items) {
        show(context, anchor, items);
    }

    public void show(Context context, View anchor, final List<String> items) {
        // Closing the old window runs its dismiss listener while picked still holds that window's
        // value. picked is cleared only afterwards.
        dismiss();
        picked = false;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // convertView reuse means every row must set its colour, not just the highlighted
                // one.
                view.setTextColor(position == selectedIndex ? SELECTED_COLOR : Color.DKGRAY);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Set before dismiss so the dismiss listener sees a pick and skips onPickCancel.
                picked = true;
                // Copied before dismiss. The dismiss listener runs inside dismiss(), so
                // onPickerDismiss is reported first, then onItemPicked and onPickSuccess in that
                // order.
                ItemPickCallback current = callback;
                dismiss();
                if (current != null) {
                    current.onItemPicked(position, items.get(position));
                    current.onPickSuccess(position, items.get(position));
                }
            }
        });
        // Converts 140 dp to pixels. At density 3 this gives 420.
        int width = (int) (140 * context.getResources().getDisplayMetrics().density);
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the field when the window closes, so a callback set while the window is
                // open still gets these events.
                if (callback != null) {
                    callback.onPickerDismiss();
                    if (!picked) {
                        callback.onPickCancel();
                    }
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
