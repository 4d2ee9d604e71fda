/*
 * Shows a match event timeline in which each row carries one event for the home or guest side,
 * plus the minute it happened. getView picks the side whose info or event field is non-empty and
 * hands the row to bindHomeEvent or bindGuestEvent. Those methods switch between an icon-and-name
 * layout and a two-name in/out layout. getEventIconRes maps the numeric event code to a drawable,
 * and setEventInfo splits the two names. setEvents replaces the list and redraws it.
 */
package com.briderel.adapter.analysis;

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
import com.briderel.model.analysis.LiveEventBean;
import com.briderel.util.DensityUtil;

import java.util.List;

public class LiveEventsAdapter extends BaseAdapter {

    private List<LiveEventBean> events;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Indexed by event code minus one: code 1 picks the first entry and code 7 the seventh.
     * Reordering this array changes which icon each code shows.
     */
    private int[] eventIcons = new int[]{
            R.drawable.ruqiu, R.drawable.dianqiu, R.drawable.wulong, R.drawable.yellwocard,
            R.drawable.redcard, R.drawable.lianghuang, R.drawable.changeman};

    public LiveEventsAdapter(Context context,List<LiveEventBean> events) {
        this.context = context;
        this.events = events;
        this.inflater = LayoutInflater.from(context);
    }

    public List<LiveEventBean> getEvents() {
        return events;
    }

    public void setEvents(List<LiveEventBean> events) {
        this.events = events;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return events.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveEventHolder holder;
        if (convertView == null) {
            holder = new LiveEventHolder();
            convertView = inflater.inflate(R.layout.analysis_live_expand_events_list_item, null);
            holder.homeScoreLayout = (RelativeLayout) convertView.findViewById(R.id.homeScoreLayout);
            holder.guestScoreLayout = (RelativeLayout) convertView.findViewById(R.id.guestScoreLayout);
            holder.homeEventIcon = (ImageView) convertView.findViewById(R.id.homeEventIcon);
            holder.homeEventPerson = (TextView) convertView.findViewById(R.id.homeEventPerson);
            holder.guestEventIcon = (ImageView) convertView.findViewById(R.id.guestEventIcon);
            holder.guestEventPerson = (TextView) convertView.findViewById(R.id.guestEventPerson);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeTextView);
            holder.timeLine = (ImageView) convertView.findViewById(R.id.timeLine);
            holder.changeLayoutLeft = (LinearLayout) convertView.findViewById(R.id.changeLayoutLeft);
            holder.leftChangeIn = (TextView) convertView.findViewById(R.id.leftChangeIn);
            holder.leftChangeOut = (TextView) convertView.findViewById(R.id.leftChangeOut);
            holder.changeLayoutRight = (LinearLayout) convertView.findViewById(R.id.changeLayoutRight);
            holder.rightChangeIn = (TextView) convertView.findViewById(R.id.rightChangeIn);
            holder.rightChangeOut = (TextView) convertView.findViewById(R.id.rightChangeOut);

            convertView.setTag(holder);
        } else {
            holder = (LiveEventHolder) convertView.getTag();
        }


        if (events != null) {
            LiveEventBean event = events.get(position);

            if (!TextUtils.isEmpty(event.getHomeInfo()) || !TextUtils.isEmpty(event.getHomeEvent())) {
                bindHomeEvent(holder, event);
            }

            // When both sides carry data, bindGuestEvent runs after bindHomeEvent and hides the
            // home layout, so only the guest event is shown.
            if (!TextUtils.isEmpty(event.getGuestInfo()) || !TextUtils.isEmpty(event.getGuestEvent())) {
                bindGuestEvent(holder, event);
            }
            // The minute gets a trailing apostrophe, so "45" is shown as "45'".
            holder.timeText.setText(event.getHappenTime() + "'");
        }

        return convertView;
    }

    /**
     * set the height of timeLine
     */
    private void setIconHeight(ImageView timeLine, String happenTime, int position) {

        // The height is a fixed 50 dp converted to pixels through DensityUtil. The cast to
        // RelativeLayout params requires the time line to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timeLine.getLayoutParams();
        layoutParams.height = DensityUtil.dipToPx(50.0F, context);
        timeLine.setLayoutParams(layoutParams);
    }

    /**
     * bind home event info to views
     */
    private void bindHomeEvent(LiveEventHolder holder, LiveEventBean event) {
        // Showing the home layout also hides the guest one, because a recycled row may still show
        // a guest event.
        holder.homeScoreLayout.setVisibility(View.VISIBLE);
        holder.guestScoreLayout.setVisibility(View.GONE);
        // Code "7" switches to the in/out layout with two names instead of an icon and a single
        // name; any other code uses the icon.
        if ("7".equals(event.getHomeEvent())) {
            holder.homeEventIcon.setVisibility(View.GONE);
            holder.homeEventPerson.setVisibility(View.GONE);
            holder.changeLayoutLeft.setVisibility(View.VISIBLE);

            //换入换出球员
            setEventInfo(event.getHomeInfo(),holder.leftChangeIn,holder.leftChangeOut,holder.homeScoreLayout);
        } else {
            holder.homeEventIcon.setVisibility(View.VISIBLE);
            holder.homeEventPerson.setVisibility(View.VISIBLE);
            holder.changeLayoutLeft.setVisibility(View.GONE);

            holder.homeEventPerson.setText(event.getHomeInfo());
            // The icon is set as a background; an unknown code yields resource 0, which clears the
            // background.
            holder.homeEventIcon.setBackgroundResource(getEventIconRes(event.getHomeEvent()));
        }
    }

    /**
     * bind guest event info to views
     */
    private void bindGuestEvent(LiveEventHolder holder, LiveEventBean event) {
        holder.homeScoreLayout.setVisibility(View.GONE);
        holder.guestScoreLayout.setVisibility(View.VISIBLE);
        if ("7".equals(event.getGuestEvent())) {
            holder.guestEventIcon.setVisibility(View.GONE);
            holder.guestEventPerson.setVisibility(View.GONE);
            holder.changeLayoutRight.setVisibility(View.VISIBLE);

            setEventInfo(event.getGuestInfo(),holder.rightChangeIn,holder.rightChangeOut,holder.guestScoreLayout);
        } else {
            holder.guestEventIcon.setVisibility(View.VISIBLE);
            holder.guestEventPerson.setVisibility(View.VISIBLE);
            holder.changeLayoutRight.setVisibility(View.GONE);

            holder.guestEventPerson.setText(event.getGuestInfo());
            holder.guestEventIcon.setBackgroundResource(getEventIconRes(event.getGuestEvent()));
        }
    }

    /**
     * Splits "A|B" into in name "A" and out name "B". With no separator only the in name is set,
     * and the out view keeps its earlier text. An empty string hides the whole score layout
     * instead.
     */
    private void setEventInfo(String eventInfo, TextView changeIn, TextView changeOut, RelativeLayout scoreLayout) {
        try {
            if (TextUtils.isEmpty(eventInfo)) {
                scoreLayout.setVisibility(View.GONE);
            } else {
                // The bar is escaped because split takes a regex and a bare | would match
                // everywhere. A value of just "|" splits to an empty array, so reading index 0
                // throws and the catch below absorbs it.
                String[] eventStr = eventInfo.split("\\|");
                changeIn.setText(eventStr[0]);
                if (eventStr.length != 1) {
                    changeOut.setText(eventStr[1]);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * get sub event bg
     */
    private int getEventIconRes(String event) {
        int icon = 0;
        try {
            // Integer.valueOf throws on null or non-numeric text, and the catch turns that into
            // icon 0.
            int eventId = Integer.valueOf(event);
            // Codes above 7 give 0. Codes of 0 or below produce a negative index whose exception
            // is also caught: "0" reads index -1 and the method returns 0.
            if (eventId <= 7) {
                icon = eventIcons[eventId - 1];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return icon;
    }

    /**
     * Holds every view a row may toggle. Each bind sets the visibility of both score layouts,
     * because one recycled view serves both home and guest events.
     */
    class LiveEventHolder {
        RelativeLayout homeScoreLayout;
        RelativeLayout guestScoreLayout;

        ImageView homeEventIcon;
        TextView homeEventPerson;

        ImageView guestEventIcon;
        TextView guestEventPerson;
        TextView timeText;
        ImageView timeLine;

        LinearLayout changeLayoutLeft;
        TextView leftChangeIn;
        TextView leftChangeOut;

        LinearLayout changeLayoutRight;
        TextView rightChangeIn;
        TextView rightChangeOut;

    }
}
