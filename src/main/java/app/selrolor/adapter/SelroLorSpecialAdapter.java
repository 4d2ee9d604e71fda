/*
 * Flattens the first OddsListBean of the odds list into rows, one per OddsBean in its data list,
 * and ignores any later entries. Each row reuses the play info item layout and turns on its
 * special header. It shows the play name, with the handicap added for 3021, and binds a
 * SelroLorCustomView with fixed row position 0, the 大球 and 小球 prompts and playType as its play
 * index.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.component.gunqiu.SelroLorCustomView;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;

/**
 * 只展示第一个玩法的选项列表
 */
public class SelroLorSpecialAdapter extends SelroLorBaseAdapter {


    public SelroLorSpecialAdapter(Context context, int playType) {
        super(context, playType);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            // Example: a null list gives 0, and a first entry with a null data list gives 0. An
            // empty list throws on get(0), which is caught, so 0 is returned as well.
            size = oddsList == null ? 0 : (oddsList.get(0).getDataList() == null ? 0 : oddsList.get(0).getDataList().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no guard and needs a non-empty list whose first entry has
        // data.
        return oddsList.get(0).getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialViewHolder specialViewHolder = null;
        if (convertView == null) {
            specialViewHolder = new SpecialViewHolder();
            convertView = inflater
                    .inflate(R.layout.instant_quess_play_info_item_layout, null);
            specialViewHolder.customView = (SelroLorCustomView) convertView.findViewById(R.id.playInfoCustomView);
            specialViewHolder.specialLayout = (LinearLayout) convertView.findViewById(R.id.specialPlayLayout);
            specialViewHolder.nameView = (TextView) convertView.findViewById(R.id.playNameView);
            convertView.setTag(specialViewHolder);
        } else {
            specialViewHolder = (SpecialViewHolder) convertView.getTag();
            // Recycled rows are reset before the new option is applied.
            specialViewHolder.customView.setDefaultView();
        }
        //设置新样式
        specialViewHolder.specialLayout.setVisibility(View.VISIBLE);
        OddsListBean oddsListBean = oddsList.get(0);

        OddsBean oddsBean = oddsListBean.getDataList().get(position);
        String lotNo = oddsListBean.getLotNo();
        //名称
        bindSpecialName(specialViewHolder.nameView, lotNo, oddsBean);
        specialViewHolder.customView.setLotNo(lotNo);

        // The row position is fixed at 0 because every row belongs to the first play.
        specialViewHolder.customView.setPosition(0);
        //选项提示信息
        specialViewHolder.customView.setWinPromtString("大球");
        specialViewHolder.customView.setLosePromtString("小球");
        // Here playType fills the same role that playIndex fills in SelroLorInfoAdapter.
        specialViewHolder.customView.setChildPosition(position, playType);
        specialViewHolder.customView.initView(context, oddsBean);
        return convertView;
    }

    /**
     * 设置玩法名称
     *
     * @param nameView 名称控件
     * @param lotNo    玩法Id
     */
    protected void bindSpecialName(TextView nameView, String lotNo, OddsBean oddsBean) {
        String lName = constants.lotteryNames.get(lotNo);
        // For 3021, the handicap of the row's OddsBean is appended, so for example name 全场X with
        // handicap h shows 全场—X(h). A missing name shows - - in both branches.
        if ("3021".equals(lotNo)) {
            //大小球需要显示盘口值
            nameView.setText(TextUtils.isEmpty(lName) ? "- -" : (lName.replace("全场", "全场—") + "(" + oddsBean.getHandicap() + ")"));
        } else {
            nameView.setText(TextUtils.isEmpty(lName) ? "- -" : lName.replace("全场", "全场—"));
        }
    }

    class SpecialViewHolder {
        LinearLayout specialLayout;
        TextView nameView;
        SelroLorCustomView customView;
    }

}
