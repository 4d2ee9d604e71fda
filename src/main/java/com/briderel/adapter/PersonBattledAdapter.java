/*
 * Binds a list of PersonExpertValueBean records into rows, each showing an amount, a lottery name,
 * a level badge and a strip of rank icons. getView inflates person_battled_list_item only when no
 * recycled row is given, and caches its child views in a ViewHolder through setTag. Because of
 * that reuse, every visibility and text below is set on each bind, so no earlier row's state
 * carries over. The rank field is parsed from JSON into a RankBean, and its counts are handed to
 * the PublicMethod navigator, which draws the icons into the row's gains layout. setItems swaps
 * the list without calling notifyDataSetChanged, so the caller must notify for the list to redraw.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.PersonExpertValueBean;
import com.briderel.model.RankBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public class PersonBattledAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String emptyText;
    /**
     * Starts empty, so getCount returns 0 before setItems is called. setItems stores the caller's
     * reference rather than copying it, so later edits to that list are read here.
     */
    private List<PersonExpertValueBean> items = new ArrayList<PersonExpertValueBean>();
    /**
     * Provides showRankIcons, which draws the rank badges for any row whose rank is present.
     */
    protected PublicMethod navigator;
    private String titleText;
    private String subtitleText;
    private String footerText;
    private String noteText;
    private String hintText;
    private String statusText;

    public PersonBattledAdapter(Context context, PublicMethod navigator) {
        this.context = context;
        this.navigator = navigator;
        this.inflater = LayoutInflater.from(context);
    }

    public List<PersonExpertValueBean> getItems() {
        return items;
    }

    public void setItems(List<PersonExpertValueBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as the tag, so only a fresh row
        // pays for inflation and findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.person_battled_list_item, null);
            holder.containerTop = (LinearLayout) convertView.findViewById(R.id.container_top);

            holder.divider = (ImageView) convertView.findViewById(R.id.image_divide);
            holder.endDivider = (ImageView) convertView.findViewById(R.id.image_end_divide);
            holder.lotteryName = (TextView) convertView.findViewById(R.id.text_lottery_name);
            holder.gainsLayout = (LinearLayout) convertView.findViewById(R.id.userGainsIconLayout);



            holder.bounds = (TextView) convertView.findViewById(R.id.text_bounds);
            holder.level = (TextView) convertView.findViewById(R.id.text_level);
            holder.levelImage = (ImageView) convertView.findViewById(R.id.image_level);
            holder.elevenZongImage = (ImageView) convertView.findViewById(R.id.image_eleven_zong);
            holder.noRankingText = (TextView) convertView.findViewById(R.id.no_ranking_show);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //获取奖金
        holder.bounds.setText(items.get(position).getAmount()+"元");
        holder.lotteryName.setText(items.get(position).getLotname());

        // Levels "1", "2" and "3" show a medal drawable and hide the text view. Any other
        // non-empty level is shown as plain text on a transparent background; for example, level
        // "7" appears as the text 7 and the medal image is hidden.
        if(!TextUtils.isEmpty(items.get(position).getLevel())){
            if(items.get(position).getLevel().equals("1")){
                holder.levelImage.setVisibility(View.VISIBLE);
                holder.level.setVisibility(View.GONE);
                holder.levelImage.setBackgroundResource(R.drawable.ranking_no_one);
            }else if(items.get(position).getLevel().equals("2")){
                holder.levelImage.setVisibility(View.VISIBLE);
                holder.level.setVisibility(View.GONE);
                holder.levelImage.setBackgroundResource(R.drawable.ranking_no_two);
            }else if(items.get(position).getLevel().equals("3")){
                holder.levelImage.setVisibility(View.VISIBLE);
                holder.level.setVisibility(View.GONE);
                holder.levelImage.setBackgroundResource(R.drawable.ranking_no_three);
            }else {
                holder.levelImage.setVisibility(View.GONE);
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setText(items.get(position).getLevel());
                holder.level.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

        }else {
            // A null or empty level falls back to the dash placeholder. Both views' visibility is
            // set in every branch because the holder may still show the previous row's state.
            holder.levelImage.setVisibility(View.GONE);
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setText("--");
        }
        // A rank that is empty or is the literal string "null" shows the no-ranking text and hides
        // the icon strip, and is never parsed.
        if(TextUtils.isEmpty(items.get(position).getRank()) || "null".equals(items.get(position).getRank())){
            holder.noRankingText.setVisibility(View.VISIBLE);
            holder.gainsLayout.setVisibility(View.GONE);
        }else {
            holder.noRankingText.setVisibility(View.GONE);
            holder.gainsLayout.setVisibility(View.VISIBLE);
            // Each count in the parsed RankBean, such as gold crown, sun, moon and star, is passed
            // in a fixed order to showRankIcons, together with the context and a final argument of
            // 0.
            RankBean rankBean = JsonUtils.fromJson(items.get(position).getRank(),RankBean.class);
            navigator.showRankIcons(holder.gainsLayout, rankBean.getGoldcrown(), rankBean.getAlexandritecrown(),
                    rankBean.getSun(), rankBean.getSapphirecrown(), rankBean.getMoon(),
                    rankBean.getCrown(), rankBean.getStar(), context, 0);
        }

        // Only the last row gets jclq_bet_bg on its end divider, while every other row gets
        // qiu_gray. Setting it in both branches resets recycled rows that were once last.
        if(position == items.size()-1){
            holder.endDivider.setBackgroundResource(R.color.jclq_bet_bg);
        }else {
            holder.endDivider.setBackgroundResource(R.color.qiu_gray);
        }

        return convertView;
    }

    /**
     * Holds the child views that are looked up once at inflation, so rebinding a recycled row
     * skips findViewById.
     */
    class ViewHolder {
        LinearLayout  containerTop;

        TextView lotteryName;
        TextView bounds;

        TextView level;
        TextView noRankingText;

        ImageView levelImage,elevenZongImage,divider,endDivider;
        LinearLayout gainsLayout;
    }

}
