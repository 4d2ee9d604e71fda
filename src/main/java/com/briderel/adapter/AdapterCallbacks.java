package com.briderel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.briderel.component.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析列表的内容适配器：数据项、行类型、行的创建与绑定，由 GroupedAdapter 放在头部与尾部之间显示.
 * 行类型默认取 getItemLayoutId（布局资源 id 即行类型）.
 */
public abstract class AdapterCallbacks {

    /** 行点击：position 为外层 GroupedAdapter 里的位置（含头部）. */
    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    /** 分组上的动作（如筛选按钮）：action 名、分组类型、分组的筛选值. */
    public interface OnSectionActionListener {
        void onSectionAction(String action, int sectionType, int value);
    }

    protected Context context;
    protected List items = new ArrayList();
    protected OnItemClickListener onItemClickListener;
    GroupedAdapter host;

    public AdapterCallbacks(Context context) {
        this.context = context;
    }

    /** data 为数据列表（null 为空）. */
    public void setData(Object data) {
        items = data == null ? new ArrayList() : (List) data;
        notifyDataChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    public int getItemLayoutId(int position) {
        return 0;
    }

    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** 数据变了：显示它的外层适配器重画. */
    public void notifyDataChanged() {
        if (host != null && host.getInnerAdapter() == this) {
            host.notifyDataSetChanged();
        }
    }
}
