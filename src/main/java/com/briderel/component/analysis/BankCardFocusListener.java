/*
 * When a cell in the company grid is tapped, stores its position on the dialog and tells the
 * dialog's adapter to highlight that cell.
 */
package com.briderel.component.analysis;

import android.view.View;
import android.widget.AdapterView;

/**
 * 公司筛选格子的点击：记下所选公司并高亮它（确定时才生效）.
 */
class BankCardFocusListener implements AdapterView.OnItemClickListener {
    final FilterDialog dialog;

    BankCardFocusListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedIndex = position;
        dialog.adapter.setSelectedIndex(position);
    }
}
