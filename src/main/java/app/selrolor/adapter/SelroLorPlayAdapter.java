/*
 * Binds the list of plays for one match. Each row shows a play name, an optional title bar, an
 * optional help button and a nested QmcListView whose SelroLorInfoAdapter lists that play's
 * options. Each row's holder owns its own SelroLorInfoAdapter, created with this adapter's
 * playType as its play index. On every bind, the row's OddsListBean data, lotNo and position are
 * copied into that nested adapter, which is then set on the nested list again.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.gold.gunqiu.SelroLorAllPlayActivity;
import com.briderel.component.QmcListView;

public class SelroLorPlayAdapter extends SelroLorBaseAdapter {

    private String titleText = "";
    private String selectedKey = "";
    public SelroLorPlayAdapter(Context context, int playType) {
        super(context, playType);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayViewHolder playViewHolder = null;
        if (convertView == null) {
            playViewHolder = new PlayViewHolder();
            convertView = inflater
                    .inflate(R.layout.instant_quess_play_list_item_layout, null);
            playViewHolder.playName = (TextView) convertView.findViewById(R.id.playNameView);
            playViewHolder.teamPlayList = (QmcListView) convertView.findViewById(R.id.teamPlayListView);
            playViewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.dxqTitleView);
            playViewHolder.helpLayout = (RelativeLayout) convertView.findViewById(R.id.playMethodHelp);
            // Attaches the holder's nested adapter once while it still has no data; getView
            // attaches it again after filling it.
            playViewHolder.teamPlayList.setAdapter(playViewHolder.adapter);
            convertView.setTag(playViewHolder);
        } else {
            playViewHolder = (PlayViewHolder) convertView.getTag();
        }
        String lotNo = oddsList.get(position).getLotNo();
        //玩法名称
        bindPlayName(playViewHolder.playName, lotNo);
        playViewHolder.adapter.setOddsList(oddsList.get(position).getDataList());
        playViewHolder.adapter.setLotNo(lotNo);
        playViewHolder.adapter.setPosition(position);
        // Setting the adapter again after its data changes makes the nested list rebuild from the
        // new odds.
        playViewHolder.teamPlayList.setAdapter(playViewHolder.adapter);
        //大小球标题栏
        bindTitleDivider(playViewHolder, lotNo);
        //玩法说明按钮
        bindHelpButton(playViewHolder.helpLayout, lotNo);
        return convertView;
    }

    private void bindHelpButton(RelativeLayout helpLayout, String lotNo) {
        // The help button is only handled inside SelroLorAllPlayActivity, because the click
        // listener casts the context to it.
        if (context instanceof SelroLorAllPlayActivity) {
            try {
                // For the four play values, a new PlaySelectListener is attached on every bind and
                // replaces the one a recycled row held.
                if ("3020".equals(lotNo) || "3021".equals(lotNo) || "3024".equals(lotNo) || "3025".equals(lotNo)) {
                    helpLayout.setVisibility(View.VISIBLE);
                    helpLayout.setOnClickListener(new PlaySelectListener(this,lotNo));
                } else {
                    helpLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    //大小球标题
    private void bindTitleDivider(PlayViewHolder playViewHolder, String lotNo) {
        // Only 3021 rows show the title bar. Every other row hides it, which also clears it on
        // recycled rows.
        if ("3021".equals(lotNo)) {
            playViewHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            playViewHolder.titleLayout.setVisibility(View.GONE);
        }
    }


    class PlayViewHolder {
        TextView playName;
        LinearLayout titleLayout;
        RelativeLayout helpLayout;
        QmcListView teamPlayList;
        /**
         * Created together with the holder, reading the outer adapter's context and playType at
         * that moment.
         */
        SelroLorInfoAdapter adapter = new SelroLorInfoAdapter(context,playType);
    }

}
