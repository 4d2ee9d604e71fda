/*
 * Base list adapter for JdOuYaDataBean rows: it holds the list, builds a padded TextView for each
 * row and asks rowText for that row's line. Subclasses override only rowText, and they share
 * counting, view recycling and setData.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrevel.model.JdOuYaDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐模块足球分析的欧赔列表：每家公司一行，初始赔率与即时赔率（胜 平 负）.
 */
public class StandardAdapter extends BaseAdapter {

    protected final Context context;
    protected List<JdOuYaDataBean> list = new ArrayList<JdOuYaDataBean>();

    public StandardAdapter(Context context, List<JdOuYaDataBean> list) {
        this.context = context;
        setData(list);
    }

    public void setData(List<JdOuYaDataBean> list) {
        // A null list becomes an empty one, so getCount never sees null. The caller's list is kept
        // by reference, so later changes to it appear after a redraw.
        this.list = list == null ? new ArrayList<JdOuYaDataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is replaced; padding and text are set again on
        // each bind.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setPadding(20, 16, 20, 16);
        text.setText(rowText(list.get(position)));
        return text;
    }

    /**
     * The default row is company, initial win/draw/loss, then current win/draw/loss, with two
     * spaces between the two groups of three.
     */
    protected String rowText(JdOuYaDataBean bean) {
        return bean.getCompanyName() + "  " + bean.getInitWin() + " " + bean.getInitDraw() + " " + bean.getInitLoss()
                + "  " + bean.getWin() + " " + bean.getDraw() + " " + bean.getLoss();
    }
}
