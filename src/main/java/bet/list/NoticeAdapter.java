/*
 * Shows one result notice per row, with team number, league, team names, full-time score and
 * result, laid out according to the lotteryType string. getView inflates each row once and caches
 * its views in a NoticeRowHolder kept in the tag. It then shows or hides parts by type: the ball
 * type only for "5006", the bracketed let point for "5001" and "5006", the half-time score for
 * "5003", and neither extra for other types. Every row gets a NoticeClickListener.
 */
package bet.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.JCNoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context context;
    private List<JCNoticeBean> notices;
    private LayoutInflater inflater;
    private String lotteryType;


    public NoticeAdapter(Context context, List<JCNoticeBean> notices, String lotteryType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notices = notices;
        this.lotteryType = lotteryType;
    }

    /**
     * Neither setter redraws the list; call notifyDataSetChanged after changing the type or the
     * list.
     */
    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setNotices(List<JCNoticeBean> notices) {
        this.notices = notices;
    }

    public List<JCNoticeBean> getNotices() {
        return notices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        NoticeRowHolder holder;
        // The bean is read before the holder, so position must lie within the list.
        JCNoticeBean jcNoticeBean = notices.get(position);
        if (row == null) {
            row = inflater.inflate(R.layout.jc_notice_list_item, null);
            holder = new NoticeRowHolder();
            holder.teamId = (TextView) row.findViewById(R.id.jc_main_list_item_text_team_id);
            holder.ballType = (TextView) row.findViewById(R.id.jc_main_list_item_text_ball_type);
            holder.league = (TextView) row.findViewById(R.id.jc_main_list_item_text_team);
            holder.homeTeam = (TextView) row.findViewById(R.id.jc_main_list_item_text_team_name1);
            holder.guestTeam = (TextView) row.findViewById(R.id.jc_main_list_item_text_team_name2);
            holder.vsText = (TextView) row.findViewById(R.id.jc_main_list_item_text_vs);
            holder.matchResult = (TextView) row.findViewById(R.id.jc_main_list_item_text_jieguo);
            holder.homeScore = (TextView) row.findViewById(R.id.jc_main_li_bifen_zu);
            holder.guestScore = (TextView) row.findViewById(R.id.jc_main_li_bifen_ke);
            holder.halfScore = (TextView) row.findViewById(R.id.beidan_banquanchang);
            row.setTag(holder);
        } else {
            holder = (NoticeRowHolder) row.getTag();
        }

        holder.league.setText(jcNoticeBean.getLeague());

        if ("5006".equals(lotteryType)) {
            holder.ballType.setVisibility(View.VISIBLE);
            holder.ballType.setText(jcNoticeBean.getMatchTypeName());
        } else {
            holder.ballType.setVisibility(View.GONE);
        }

        holder.teamId.setText(jcNoticeBean.getTeamId());
        holder.matchResult.setText(jcNoticeBean.getMatchResult());
        holder.homeTeam.setText(jcNoticeBean.getHomeTeam());
        holder.guestTeam.setText(jcNoticeBean.getGuestTeam());

        if ("5001".equals(lotteryType) || "5006".equals(lotteryType)) {
            holder.vsText.setVisibility(View.VISIBLE);
            // A let point starting with "+" is shown in red, e.g. "+1" shows as "(+1)"; anything
            // else, such as "-1", uses the colour resource. Both branches set the colour, so a
            // recycled row never keeps red. A null let point prints as "(null)".
            if (!TextUtils.isEmpty(jcNoticeBean.getLetPoint()) && jcNoticeBean.getLetPoint().startsWith("+")) {
                holder.vsText.setTextColor(Color.RED);
                holder.vsText.setText("(" + jcNoticeBean.getLetPoint() + ")");
            } else {
                holder.vsText.setText("(" + jcNoticeBean.getLetPoint() + ")");
                holder.vsText.setTextColor(context.getResources().getColor(R.color.jczq_rqspf_text_color));
            }
            holder.halfScore.setVisibility(View.GONE);
        } else if ("5003".equals(lotteryType)) {
            holder.halfScore.setVisibility(View.VISIBLE);
            holder.vsText.setVisibility(View.GONE);
            // Half-time scores of 1 and 0 show as "(1:0)".
            holder.halfScore.setText("(" + jcNoticeBean.getHomeHalfScore() + ":" + jcNoticeBean.getGuestHalfScore() + ")");
        } else {
            holder.vsText.setVisibility(View.GONE);
            holder.halfScore.setVisibility(View.GONE);
        }

        holder.homeScore.setText(jcNoticeBean.getHomeScore());
        holder.guestScore.setText(jcNoticeBean.getGuestScore());

        // A new listener is created on every bind.
        row.setOnClickListener(new NoticeClickListener(this));
        return row;
    }

    class NoticeRowHolder {
        TextView league;
        TextView homeTeam;
        TextView guestTeam;
        TextView vsText;
        TextView teamId;
        TextView matchResult;
        TextView matchTime;
        TextView homeScore;
        TextView guestScore;
        TextView halfScore;
        TextView ballType;
    }
}
