/*
 * On a tap, builds an article detail URL and asks the owning BuyInfoAdapter to open it. The URL is
 * AppConstants.zixunDetailUrl, then the article id as the _id parameter, then a fixed set of query
 * flags.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.constants.AppConstants;

class BuyInfoClickListener implements View.OnClickListener {
    final BuyInfoAdapter adapter;
    final String articleId;

    BuyInfoClickListener(BuyInfoAdapter adapter, String articleId) {
        this.adapter = adapter;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v) {
        String url = AppConstants.zixunDetailUrl + "_id=" + articleId
                + "&sourceFrom=appIndex&categoryId=jc"
                + "&newWebview=true&backH5Control=true"
                + "&h5ControlTitle=true&clientLogin=true";
        adapter.openDetail(url);
    }
}
