/*
 * Callback with a plain result and a rendered variant that also receives the NoticeJcBean plus the
 * LinearLayout and ImageView it concerns.
 */
package app.lottery.callback;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.model.ReturnBean;
import com.briderel.model.notice.NoticeJcBean;

public interface NoticeJcListener {

    @SuppressWarnings("rawtypes")
    void onNoticeJcResult(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onNoticeJcRendered(NoticeJcBean jcBean, ReturnBean returnBean, String errorMessage, LinearLayout linearLayout, ImageView imageView);

}
