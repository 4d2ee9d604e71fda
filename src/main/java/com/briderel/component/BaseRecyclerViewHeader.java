/*
 * Abstract header view for an analysis list: the constructor calls the subclass's inflater, then
 * initView binds views with ButterKnife. setData fills the header, and setTabClickListener stores
 * the listener that tab taps are reported to.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.briderel.component.analysis.BaseAnalysisLayout;

import butterknife.ButterKnife;

/**
 * 分析列表的头部视图：子类在 inflater() 里把布局填进自身（itemView），initView 绑定视图；
 * 头部的选项卡点击以动作名（clickAction）交给 tabClickListener.
 */
public abstract class BaseRecyclerViewHeader<T> extends FrameLayout {

    protected Context mContext;
    protected View itemView;
    protected BaseAnalysisLayout.TabClickListener tabClickListener;
    protected String clickAction = "";
    protected int currentTabId;

    public BaseRecyclerViewHeader(Context context) {
        super(context);
        mContext = context;
        // These overridable calls run inside the superclass constructor, before a subclass's field
        // initialisers, so subclass fields given values at their declaration are still unset
        // during inflater and initView.
        inflater();
        initView();
    }

    protected abstract void inflater();

    protected void initView() {
        ButterKnife.bind(this);
    }

    public abstract void setData(T data);

    public void setTabClickListener(BaseAnalysisLayout.TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
