/*
 * Keeps every group of the attached adapter expanded and measures the list at the height of its
 * whole content. Inside a scrolling page it therefore shows all groups and their children at once,
 * and the outer page does the scrolling.
 */
package com.briderel.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 个人中心的功能菜单：放在滚动页面里，按全部内容的高度显示；各组始终展开（组下是该组的功能格子），
 * 点击组标题由页面处理跳转而不收起.
 */
public class PersonalExpandListView extends ExpandableListView {

    public PersonalExpandListView(Context context) {
        super(context);
    }

    public PersonalExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(final ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        expandAll(adapter);
        // Each data change runs expandAll again, so groups added after setAdapter also open.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                expandAll(adapter);
            }
        });
    }

    private void expandAll(ExpandableListAdapter adapter) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec of Integer.MAX_VALUE >> 2 makes the list report the summed height of all
        // rows; the shift keeps the size within the 30 size bits a MeasureSpec holds.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
