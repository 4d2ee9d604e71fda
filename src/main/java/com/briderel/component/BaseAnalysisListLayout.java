/*
 * Sets up a list-based analysis tab. initView finds the RecyclerView, gives it a vertical
 * LinearLayoutManager, creates a GroupedAdapter, and asks subclasses for header and footer views
 * to wrap around it. Subclasses later assign mCurrentAdapter and call setAdapter, which slots it
 * in as the content and attaches the whole adapter to the list.
 */
package com.briderel.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.adapter.AdapterCallbacks;
import com.briderel.adapter.GroupedAdapter;
import com.briderel.component.analysis.BaseAnalysisLayout;
import com.calmelia.classroom.R;

import butterknife.ButterKnife;

/**
 * 列表式的分析选项卡：RecyclerView（id recyclerView）显示 mHeaderView、当前内容适配器
 * mCurrentAdapter 与 mFooterView，三者由 mHeaderFooterAdapter 串起.
 */
public abstract class BaseAnalysisListLayout<T> extends BaseAnalysisLayout<T> {

    public RecyclerView mRecyclerView;
    public View mHeaderView;
    public View mFooterView;
    public AdapterCallbacks mCurrentAdapter;
    public GroupedAdapter mHeaderFooterAdapter;

    public BaseAnalysisListLayout(Context context) {
        super(context);
    }

    public BaseAnalysisListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAnalysisListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mHeaderFooterAdapter = new GroupedAdapter();
        // Subclasses must assign mHeaderView and mFooterView inside these hooks. Only views
        // present right after the hooks return get added, and null means none.
        initHeaderView();
        initFooterView();
        if (mHeaderView != null) {
            mHeaderFooterAdapter.addHeader(mHeaderView);
        }
        if (mFooterView != null) {
            mHeaderFooterAdapter.addFooter(mFooterView);
        }
    }

    protected abstract void initHeaderView();

    protected abstract void initFooterView();

    /** 把当前内容适配器装上列表. */
    protected void setAdapter() {
        // mCurrentAdapter must be set first, and initView must already have run, since it creates
        // both mHeaderFooterAdapter and mRecyclerView.
        mHeaderFooterAdapter.setContentAdapter(mCurrentAdapter);
        mRecyclerView.setAdapter(mHeaderFooterAdapter);
    }

    @Override
    public void getScroll() {
        // Jumps straight to the first item without animating.
        mRecyclerView.scrollToPosition(0);
    }
}
