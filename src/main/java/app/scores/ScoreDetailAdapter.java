/*
 * Binds a list of match-event entries to rows, each showing one event on either the home side or
 * the guest side, with the minute beside it. getView inflates a row once and caches its views in a
 * ScoreRowHolder stored in the row's tag. It then picks the side by which of the bean's home or
 * guest fields are non-empty. Event code "7" switches that side to a two-line in/out layout filled
 * by setEventInfo. Any other code shows a person text plus an icon that eventIconRes picks from
 * the eventIcons table.
 */
package app.scores;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.score.DetailResultsBean;
import com.briderel.util.DensityUtil;

import java.util.List;

public class ScoreDetailAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<DetailResultsBean> beans;

    /**
     * Ordered so that event code n maps to index n-1, for example code "1" gives the first
     * drawable; codes outside 1..7 fall outside the array and eventIconRes returns 0 for them.
     */
    private int[] eventIcons = new int[]{R.drawable.ruqiu, R.drawable.dianqiu, R.drawable.wulong,
            R.drawable.yellwocard, R.drawable.redcard, R.drawable.lianghuang, R.drawable.changeman};

    public ScoreDetailAdapter(Context context, List<DetailResultsBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
    }

    public List<DetailResultsBean> getBeans() {
        return beans;
    }

    /**
     * Replaces the list without notifying the view, so call notifyDataSetChanged afterwards for
     * the rows to redraw.
     */
    public void setBeans(List<DetailResultsBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, because size() is called without a check.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ScoreRowHolder holder;

        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (row == null) {
            holder = new ScoreRowHolder();
            row = inflater.inflate(R.layout.foot_ball_current_score_list_item, null);
            holder.homeScoreLayout = (RelativeLayout) row.findViewById(R.id.homeScoreLayout);
            holder.guestScoreLayout = (RelativeLayout) row.findViewById(R.id.guestScoreLayout);
            holder.homeEventIcon = (ImageView) row.findViewById(R.id.homeEventIcon);
            holder.homeEventPerson = (TextView) row.findViewById(R.id.homeEventPerson);
            holder.guestEventIcon = (ImageView) row.findViewById(R.id.guestEventIcon);
            holder.guestEventPerson = (TextView) row.findViewById(R.id.guestEventPerson);
            holder.timeText = (TextView) row.findViewById(R.id.timeTextView);
            holder.timeLine = (ImageView) row.findViewById(R.id.timeLine);
            holder.leftChangeLayout = (LinearLayout) row.findViewById(R.id.changeLayoutLeft);
            holder.leftChangeIn = (TextView) row.findViewById(R.id.leftChangeIn);
            holder.leftChangeOut = (TextView) row.findViewById(R.id.leftChangeOut);
            holder.rightChangeLayout = (LinearLayout) row.findViewById(R.id.changeLayoutRight);
            holder.rightChangeIn = (TextView) row.findViewById(R.id.rightChangeIn);
            holder.rightChangeOut = (TextView) row.findViewById(R.id.rightChangeOut);
            row.setTag(holder);
        } else {
            holder = (ScoreRowHolder) row.getTag();
        }


        if (beans != null) {
            DetailResultsBean bean = beans.get(position);
            // A side counts as present when either its info text or its event code is non-empty.
            if (!TextUtils.isEmpty(bean.getHomeInfo()) || !TextUtils.isEmpty(bean.getHomeEvent())) {
                holder.homeScoreLayout.setVisibility(View.VISIBLE);
                holder.guestScoreLayout.setVisibility(View.GONE);
                // Code "7" hides the single icon and name and fills the in/out pair instead; every
                // other code takes the icon path below.
                if ("7".equals(bean.getHomeEvent())) {//换人
                    holder.homeEventIcon.setVisibility(View.GONE);
                    holder.homeEventPerson.setVisibility(View.GONE);
                    holder.leftChangeLayout.setVisibility(View.VISIBLE);
                    setEventInfo(bean.getHomeInfo(), holder.leftChangeIn, holder.leftChangeOut, holder.homeScoreLayout);
                } else {
                    holder.homeEventIcon.setVisibility(View.VISIBLE);
                    holder.homeEventPerson.setVisibility(View.VISIBLE);
                    holder.leftChangeLayout.setVisibility(View.GONE);
                    holder.homeEventPerson.setText(bean.getHomeInfo());
                    // Maps the code to a drawable, e.g. "3" gives eventIcons[2]; a non-numeric
                    // code yields resource id 0.
                    holder.homeEventIcon.setBackgroundResource(eventIconRes(bean.getHomeEvent()));
                }
            }
            // Runs after the home block, so when both sides carry data only the guest layout is
            // left visible.
            if (!TextUtils.isEmpty(bean.getGuestInfo()) || !TextUtils.isEmpty(bean.getGuestEvent())) {
                holder.homeScoreLayout.setVisibility(View.GONE);
                holder.guestScoreLayout.setVisibility(View.VISIBLE);
                if ("7".equals(bean.getGuestEvent())) {
                    holder.guestEventIcon.setVisibility(View.GONE);
                    holder.guestEventPerson.setVisibility(View.GONE);
                    holder.rightChangeLayout.setVisibility(View.VISIBLE);
                    setEventInfo(bean.getGuestInfo(), holder.rightChangeIn, holder.rightChangeOut, holder.guestScoreLayout);
                } else {
                    holder.guestEventIcon.setVisibility(View.VISIBLE);
                    holder.guestEventPerson.setVisibility(View.VISIBLE);
                    holder.rightChangeLayout.setVisibility(View.GONE);
                    holder.guestEventPerson.setText(bean.getGuestInfo());
                    holder.guestEventIcon.setBackgroundResource(eventIconRes(bean.getGuestEvent()));
                }
            }
            // Appends a minute mark, e.g. a happen time of 45 shows as 45'.
            holder.timeText.setText(bean.getHappenTime() + "'");
        }
        return row;
    }

    /**
     * Splits the info on a literal '|' (escaped because split takes a regex): "A|B" puts A in the
     * in view and B in the out view. With no separator only the in view is set, and the out view
     * keeps whatever text it had. Empty info hides the whole side layout.
     */
    private void setEventInfo(String eventInfo, TextView eventIn, TextView eventOut, RelativeLayout scoreLayout) {
        if (TextUtils.isEmpty(eventInfo)) {//无换人事件
            scoreLayout.setVisibility(View.GONE);
        } else {
            String[] infoArray = eventInfo.split("\\|");
            eventIn.setText(infoArray[0]);
            if (infoArray.length != 1) {
                eventOut.setText(infoArray[1]);
            }
        }
    }

    /**
     * Parses the code as an int and looks it up in the 1-based icon table. A parse failure or an
     * out-of-range index is caught and logged, and the method returns 0.
     */
    private int eventIconRes(String eventType) {
        int res = 0;
        try {
            int position = Integer.valueOf(eventType);
            res = eventIcons[position - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    private void setIconHeight(ImageView icon, String tag, int position) {
        RelativeLayout.LayoutParams heightParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        heightParams.height = DensityUtil.dp2px(50.0F, context);
        icon.setLayoutParams(heightParams);
    }

    /**
     * Per-row cache of child views, kept in the row's tag so that recycled rows skip the view
     * lookups.
     */
    class ScoreRowHolder {
        RelativeLayout homeScoreLayout;
        RelativeLayout guestScoreLayout;
        ImageView homeEventIcon;
        TextView homeEventPerson;
        ImageView guestEventIcon;
        TextView guestEventPerson;
        TextView timeText;
        ImageView timeLine;
        LinearLayout leftChangeLayout;
        TextView leftChangeIn;
        TextView leftChangeOut;
        LinearLayout rightChangeLayout;
        TextView rightChangeIn;
        TextView rightChangeOut;
    }

}
