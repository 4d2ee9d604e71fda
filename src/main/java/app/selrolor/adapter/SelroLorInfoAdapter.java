/*
 * Before each bind, the outer row sets the lotNo, the row position and the odds list. getView
 * passes those to a SelroLorCustomView along with the item index and playIndex, and it resets
 * recycled views first. The top divider is turned on for the first item and the bottom divider for
 * the last.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calmelia.classroom.R;
import com.briderel.component.gunqiu.SelroLorCustomView;
import com.briderel.model.gunqiu.OddsBean;

import java.util.List;

/**
 * Lists the options of a single play; one instance sits inside each row of
 * SelroLorPlayAdapter.
 */
public class SelroLorInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<OddsBean> oddsList;
    /**
     * Index of the outer play row, not the item index that getView receives under the same name.
     */
    private int position;
    private String lotNo;
    /**
     * Fixed at construction; SelroLorPlayAdapter passes its playType here.
     */
    private int playIndex;

    public SelroLorInfoAdapter(Context context, int playIndex) {
        this.context = context;
        this.playIndex = playIndex;
        this.inflater = LayoutInflater.from(context);
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public List<OddsBean> getOddsList() {
        return oddsList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOddsList(List<OddsBean> oddsList) {
        this.oddsList = oddsList;
    }

    @Override
    public int getCount() {
        return oddsList == null ? 0 : oddsList.size();
    }

    @Override
    public Object getItem(int position) {
        return oddsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder infoViewHolder = null;
        if (convertView == null) {
            infoViewHolder = new InfoViewHolder();
            convertView = inflater
                    .inflate(R.layout.instant_quess_play_info_item_layout, null);
            infoViewHolder.customView = (SelroLorCustomView) convertView.findViewById(R.id.playInfoCustomView);
            convertView.setTag(infoViewHolder);
        } else {
            infoViewHolder = (InfoViewHolder) convertView.getTag();
            // Recycled views are reset before rebinding so that no state from the previous option
            // carries over.
            infoViewHolder.customView.setDefaultView();
        }
        // Example with 3 options: item 0 gets the top divider, item 2 gets the bottom one and item
        // 1 gets neither. A single option gets both.
        OddsBean oddsBean = oddsList.get(position);
        infoViewHolder.customView.setLotNo(lotNo);
        infoViewHolder.customView.setPosition(this.position);
        //头部分割线
        infoViewHolder.customView.setShowTopDiivide(position == 0);
        infoViewHolder.customView.setChildPosition(position, playIndex);
        //最后一项分割线
        infoViewHolder.customView.setShowBottomDivide(isLastItem(position));
        infoViewHolder.customView.initView(context, oddsBean);
        return convertView;
    }

    private boolean isLastItem(int position) {
        // Returns false instead of throwing when the size cannot be read, for example when the
        // list is null.
        boolean isLast = false;
        try {
            isLast = position == (oddsList.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLast;
    }

    class InfoViewHolder {
        SelroLorCustomView customView;
    }

}
