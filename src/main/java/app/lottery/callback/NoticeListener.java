/*
 * Callback for three notice shapes: a NoticeMainBean, a list of NoticeLotteryBean items and a
 * NoticeDetailBean. Each is passed with its ReturnBean and no separate error message.
 */
package app.lottery.callback;

import com.briderel.model.NoticeDetailBean;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMainBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface NoticeListener {

    @SuppressWarnings("rawtypes")
    void onNoticeMain(NoticeMainBean mainBean, ReturnBean returnBean);

    @SuppressWarnings("rawtypes")
    void onNoticeLotteries(List<NoticeLotteryBean> list, ReturnBean returnBean);

    @SuppressWarnings("rawtypes")
    void onNoticeDetail(NoticeDetailBean detailBean, ReturnBean returnBean);

}
