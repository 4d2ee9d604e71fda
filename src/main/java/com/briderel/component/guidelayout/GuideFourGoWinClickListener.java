/*
 * First click handler on the goWin image, set by GuideFourLayout.initView; it opens MainActivity
 * and finishes the GuideActivity, the same steps GuideFourEndClickListener takes once
 * goWinAnimation swaps it in.
 */
package com.briderel.component.guidelayout;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.home.GuideActivity;
import com.briderel.activity.home.MainActivity;

class GuideFourGoWinClickListener implements View.OnClickListener {

    final GuideFourLayout layout;

    GuideFourGoWinClickListener(GuideFourLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The context is null when the layout came from the AttributeSet constructor, which does
        // not assign it, so the click then does nothing.
        if(null != layout.context){
            GuideActivity guideActivity = (GuideActivity) layout.context;
            Intent intent = new Intent(layout.context, MainActivity.class);
            layout.context.startActivity(intent);
            guideActivity.finish();
        }
    }
}
