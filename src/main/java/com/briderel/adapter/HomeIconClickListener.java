/*
 * Captures a panel cell's item and position at bind time and, on a tap, hands them to
 * HomeIconAdapter.handleItemClick.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.format.FormatIconDataBean;

class HomeIconClickListener implements View.OnClickListener {
    final HomeIconAdapter adapter;
    final FormatIconDataBean bean;
    final int position;

    HomeIconClickListener(HomeIconAdapter adapter, FormatIconDataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(bean, position);
    }
}
