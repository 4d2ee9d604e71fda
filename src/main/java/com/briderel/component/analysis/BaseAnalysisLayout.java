/*
 * Base for one analysis tab: the constructor inflates the subclass's layout into this view and
 * then calls initView. getData asks the shared ZqAnalysisDataService to fetch this tab's request
 * again by its name.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briderel.controller.service.ZqAnalysisDataService;

import java.util.List;

import roboguice.RoboGuice;

/**
 * 分析页一个选项卡的内容：把 getResContentLayout() 填进自身后 initView；setHeaderData 放图表，
 * setData 放数据；getData 按 getRequestCode() 重新请求本卡的数据（直播轮询时）.
 */
public abstract class BaseAnalysisLayout<T> extends LinearLayout {

    /** 选项卡（子标签）点击，以动作名通知. */
    public interface TabClickListener {
        void onTabClicked(String action);
    }

    protected Context mContext;
    protected TabClickListener tabClickListener;

    public BaseAnalysisLayout(Context context) {
        // Every constructor ends in the three-argument one, so inflation and initView always run.
        this(context, null);
    }

    public BaseAnalysisLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAnalysisLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        // initView runs from inside this constructor, before any field initializers in the
        // subclass, so it must not depend on them.
        LayoutInflater.from(context).inflate(getResContentLayout(), this, true);
        initView();
    }

    protected abstract int getResContentLayout();

    protected abstract void initView();

    public abstract void setHeaderData(List<View> headViews);

    public abstract void setData(T data);

    /** 回到顶部. */
    public abstract void getScroll();

    /** 本卡的数据请求名（ZqAnalysisDataService 的 requestCode）. */
    protected abstract String getRequestCode();

    public void getData() {
        // The service instance comes from the RoboGuice injector for mContext.
        RoboGuice.getInjector(mContext).getInstance(ZqAnalysisDataService.class).refetch(getRequestCode());
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
