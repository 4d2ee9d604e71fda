/*
 * Builds a list dialog. The constructor swaps the content area for a vertical container. setItems
 * fills that container with a divider followed by a clickable TextView for each item. show picks
 * each item's background from its position and from whether a title or message is visible, then
 * displays the dialog. Clicking an item cancels the dialog and reports the item's index to the
 * listener. show relies on firstDivider, which only setItems with a non-empty array assigns.
 */
package com.qiyukf.unicorn.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.util.ui.ScreenUtils;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表对话框
 */
final class ListDialogBuilder extends DialogBuilder<ListDialogBuilder> {

    private LinearLayout itemContainer;

    private View firstDivider;

    public ListDialogBuilder(Context context) {
        super(context);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setGravity(Gravity.CENTER_HORIZONTAL);

        // Anything the base layout placed in the content area is removed, so only the item list
        // remains.
        dialog.contentLayout.removeAllViews();
        dialog.contentLayout.addView(itemContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean hasTitleOrMessage() {
        return dialog.titleView.getVisibility() == View.VISIBLE || dialog.messageView.getVisibility() == View.VISIBLE;
    }

    public final ListDialogBuilder setItems(CharSequence[] items) {
        // A repeat call replaces the earlier items, and the first divider is reassigned when count
        // is 0.
        itemContainer.removeAllViews();
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The divider height of 0.5 dp is converted to pixels for the current screen.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(0.5f));
        for (int count = 0; count < items.length; count++) {
            View divider = LayoutInflater.from(context).inflate(R.layout.ysf_include_divider, itemContainer, false);
            itemContainer.addView(divider, dividerParams);

            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.ysf_dialog_content_item_list_item, itemContainer, false);
            textView.setText(items[count]);
            // Each listener captures its own final copy of the index, so a click reports that
            // item's position.
            final int index = count;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The dialog is cancelled before the listener runs, so the listener sees a
                    // dialog that is already cancelled.
                    dialog.cancel();
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            itemContainer.addView(textView, itemParams);

            // Only the first divider separates the list from the title or message; show hides it
            // when neither is visible.
            if (count == 0) {
                firstDivider = divider;
            }
        }
        return this;
    }

    @Override
    public final void show() {
        firstDivider.setVisibility(hasTitleOrMessage() ? View.VISIBLE : View.GONE);

        // Only the TextViews are collected, so the dividers between them are skipped.
        List<TextView> items = new ArrayList<>(itemContainer.getChildCount());
        for (int count = 0; count < itemContainer.getChildCount(); count++) {
            View view = itemContainer.getChildAt(count);
            if (view instanceof TextView) {
                items.add((TextView) view);
            }
        }

        for (int count = 0; count < items.size(); count++) {
            TextView textView = items.get(count);

            // Example: three items with a title get middle, middle, bottom; without a title they
            // get top, middle, bottom. A single item gets bottom with a title and single without.
            if (count == 0) {
                if (items.size() == 1) {
                    textView.setBackgroundResource(hasTitleOrMessage() ? R.drawable.ysf_dialog_item_bottom_selector : R.drawable.ysf_dialog_item_single_selector);
                } else {
                    textView.setBackgroundResource(hasTitleOrMessage() ? R.drawable.ysf_dialog_item_middle_selector : R.drawable.ysf_dialog_item_top_selector);
                }
            } else if (count == items.size() - 1) {
                textView.setBackgroundResource(R.drawable.ysf_dialog_item_bottom_selector);
            } else {
                textView.setBackgroundResource(R.drawable.ysf_dialog_item_middle_selector);
            }
        }

        super.show();
    }
}
