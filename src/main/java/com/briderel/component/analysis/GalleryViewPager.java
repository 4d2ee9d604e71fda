/*
 * Builds a paged chart carousel inside a container. The container is emptied and a ViewPager is
 * added at full width and 200 dp tall. Its adapter shows the caller's views directly as pages,
 * without inflating new ones. Every page change logs one statistics event with the given event
 * name and key.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briderel.util.StatisticsUtil;

import java.util.List;

/**
 * 分析页头部的图表轮播：把各图表放进一个 ViewPager 填满容器，翻页时记一次统计（事件名、对阵）.
 */
public final class GalleryViewPager {

    private GalleryViewPager() {
    }

    /**
     * @param loop        是否循环（这里各处都传 false：不循环）
     * @param startIndex  起始页
     * @param duration    翻页动画时长（毫秒，ViewPager 用自己的）
     */
    public static void init(final Context context, LinearLayout container, final List<View> views, boolean loop,
                            int startIndex, int duration, final String event, final String eventKey) {
        container.removeAllViews();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                View page = views.get(position);
                // A View can have only one parent, so a page still attached elsewhere, for example
                // from an earlier init, is detached first; otherwise addView would throw
                // IllegalStateException.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                StatisticsUtil.recordEventWithKey(context, event, eventKey);
            }
        });
        // The start page is clamped to the last page; startIndex 5 with three views selects page
        // 2, and an empty list selects 0.
        pager.setCurrentItem(Math.min(startIndex, Math.max(0, views.size() - 1)));
        // 200 dp is converted to pixels; at density 3 the pager is 600 px tall.
        container.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));
    }
}
