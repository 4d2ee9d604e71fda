/*
 * Abstract footer view for a list: the constructor calls the subclass's inflater and then
 * initView, which binds annotated views with ButterKnife, so the layout is already in place when
 * binding happens; setData fills the footer.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 分析列表的尾部视图：子类在 inflater() 里把布局填进自身（itemView），initView 绑定视图.
 */
public abstract class BaseRecyclerViewFooter<T> extends FrameLayout {

    protected Context mContext;
    protected View itemView;

    public BaseRecyclerViewFooter(Context context) {
        super(context);
        mContext = context;
        inflater();
        initView();
    }

    protected abstract void inflater();

    protected void initView() {
        ButterKnife.bind(this);
    }

    public abstract void setData(T data);
}
