/*
 * Forwards each ExchangeSelector selection to the owning ExchangeActivity by calling
 * onExchangeSelected with the chosen position unchanged.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.ExchangeSelector;

class ExchangeActivitySelectListener implements ExchangeSelector.ExchangeSelectListener {
    final ExchangeActivity activity;

    ExchangeActivitySelectListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        this.activity.onExchangeSelected(position);
    }
}
