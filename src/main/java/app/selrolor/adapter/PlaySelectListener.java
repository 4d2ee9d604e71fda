/*
 * Shows the help for a play method when a row's help button is tapped. onClick picks a help text
 * from string resources and a play name according to the lotNo given at construction, then hands
 * both to SelroLorAllPlayActivity. SelroLorPlayAdapter only creates this listener when its context
 * is that activity, so the cast holds.
 */
package app.selrolor.adapter;

import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.activity.gold.gunqiu.SelroLorAllPlayActivity;

class PlaySelectListener implements View.OnClickListener {
    final SelroLorPlayAdapter adapter;
    final String lotNo;

    PlaySelectListener(SelroLorPlayAdapter adapter, String lotNo) {
        this.adapter = adapter;
        this.lotNo = lotNo;
    }

    @Override
    public void onClick(View view) {
        String playName;
        String helpText;
        // Only 3020, 3021, 3024 and 3025 have help, which are the same four values bindHelpButton
        // shows the button for.
        if ("3020".equals(lotNo)) {
            helpText = adapter.context.getResources().getString(R.string.qc_rq);
            playName = "\u5168\u573A-\u8BA9\u7403";
        } else if ("3021".equals(lotNo)) {
            helpText = adapter.context.getResources().getString(R.string.qc_dxq);
            playName = "\u5168\u573A-\u5927\u5C0F\u7403";
        } else if ("3024".equals(lotNo)) {
            helpText = adapter.context.getResources().getString(R.string.qc_dy);
            playName = "\u5168\u573A-\u72EC\u8D62";
        } else if ("3025".equals(lotNo)) {
            helpText = adapter.context.getResources().getString(R.string.qc_sx);
            playName = "\u5168\u573A-\u53CC\u9009";
        } else {
            // Any other lotNo falls through to an empty name and an empty text.
            playName = "";
            helpText = "";
        }
        ((SelroLorAllPlayActivity) adapter.context).showPlayMethodHelp(playName, helpText);
    }
}
