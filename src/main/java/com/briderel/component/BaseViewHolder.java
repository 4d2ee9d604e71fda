/*
 * Base RecyclerView holder that binds its row's annotated views with ButterKnife at construction.
 * bind routes each data item to bindItem, which subclasses override; the base bindItem does
 * nothing.
 */
package com.briderel.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briderel.adapter.AdapterCallbacks;

import butterknife.ButterKnife;

/**
 * 列表行的 ViewHolder 基类：构造时绑定（ButterKnife）行内的视图，bind 把一项数据填进行里.
 * viewType 记下创建时的类型，clickListener 为分组标题上的筛选动作（由适配器交给它）.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * Public and not set by the constructor; whoever creates the holder assigns it.
     */
    public int viewType;
    public AdapterCallbacks.OnSectionActionListener clickListener;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Object data) {
        bindItem(data);
    }

    public void bindItem(Object data) {
    }
}
