/*
 * Base for the instant-guess list adapters. It holds the odds list, the play type and a
 * GoldLotteryManager whose lotteryNames map turns a lotNo into a display name. Subclasses supply
 * getView and call bindPlayName while binding.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.constants.GoldLotteryManager;
import com.briderel.model.gunqiu.OddsListBean;

import java.util.List;

/**
 * 即时竞猜列表适配器基类
 */
public abstract class SelroLorBaseAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Must be set with setConstants before any row is bound, because bindPlayName dereferences it.
     */
    protected GoldLotteryManager constants;
    protected List<OddsListBean> oddsList;
    protected int playType = 0;

    public SelroLorBaseAdapter(Context context, int playType) {
        this.context = context;
        this.playType = playType;
        this.inflater = LayoutInflater.from(context);
    }

    public void setConstants(GoldLotteryManager constants) {
        this.constants = constants;
    }

    public List<OddsListBean> getOddsList() {
        return oddsList;
    }

    public void setOddsList(List<OddsListBean> oddsList) {
        this.oddsList = oddsList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, but getItem has no such guard.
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

    /**
     * 设置玩法
     *
     * @param playName 控件
     * @param lotNo  玩法Id
     */
    protected void bindPlayName(TextView playName, String lotNo) {
        // A missing or empty name shows ——. Otherwise a dash is added after 全场, so for example 全场X
        // becomes 全场—X.
        String playTitle = constants.lotteryNames.get(lotNo);
        //名称中的全场后加破折号
        playName.setText(TextUtils.isEmpty(playTitle) ? "——" : playTitle.replace("全场", "全场—"));
    }

}
