/*
 * Base list adapter that inflates one row layout only when no recycled view is offered, and lets a
 * subclass fill each row through convert using the ViewHolderHelper cached on that row.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import holder.ViewHolderHelper;

import java.util.List;

/**
 * 单一行布局（layoutId）的列表适配器：子类在 convert 里用 ViewHolderHelper 填一行，
 * getDataCount 决定显示几行（可少于数据条数）.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    /**
     * Never set here; a subclass must assign it before the first getView, because inflate uses it
     * directly.
     */
    protected int layoutId;

    public CommonAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list without notifying the view; call refresh afterwards to redraw.
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public abstract int getDataCount();

    public abstract void convert(ViewGroup parent, ViewHolderHelper helper, T bean, int position);

    @Override
    public int getCount() {
        // getItem indexes dataList directly, so getDataCount must not exceed the list's size.
        return getDataCount();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        convert(parent, ViewHolderHelper.get(convertView), getItem(position), position);
        return convertView;
    }
}
