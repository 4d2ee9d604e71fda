/*
 * Holds one grid cell's item and position and, on a tap, passes both to
 * HomeGridAdapter.handleItemClick, so each click uses the values captured at bind time.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.model.format.FormatIconDataBean;

class HomeGridClickListener implements View.OnClickListener {
    final HomeGridAdapter adapter;
    final FormatIconDataBean bean;
    final int position;

    HomeGridClickListener(HomeGridAdapter adapter, FormatIconDataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(bean, position);
    }
}
