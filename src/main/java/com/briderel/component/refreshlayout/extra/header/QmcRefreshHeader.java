/*
 * Shows a pull-to-refresh header inflated from a layout, switching a hint text, an arrow, a
 * frame-animated image and a last-refresh timestamp in response to SmoothRefreshLayout callbacks.
 * onReset and onRefreshPrepare restore the pull hint, onRefreshPositionChanged runs as the offset
 * moves, onRefreshBegin shows the refreshing text, and onRefreshComplete ends the cycle. Position
 * changes are compared with the indicator's refresh offset, and only crossings made while touched
 * with status 2 change the views. Completion stops the image animation, hides the image and stamps
 * the current time.
 */
package com.briderel.component.refreshlayout.extra.header;

import com.calmelia.classroom.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.component.refreshlayout.SmoothRefreshLayout;

import indicator.RefreshIndicator;
import view.IRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QmcRefreshHeader extends FrameLayout implements IRefreshView {

    private ImageView mArrowImageView;
    private TextView mHintTextView;
    private ImageView mImageView;
    private TextView mHeaderTimeView;

    public QmcRefreshHeader(Context context) {
        this(context, null);
    }

    public QmcRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QmcRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passing this as the root attaches the inflated children straight to the frame, so the
        // returned view is this header and the lookups below search it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.listview_header, this);

        mArrowImageView = (ImageView) header.findViewById(R.id.xlistview_header_arrow);
        mHintTextView = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);

        mImageView = (ImageView) header.findViewById(R.id.xlistview_header_img);

        mHeaderTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);

        // Must run after the lookups, because it writes to the hint, arrow and time views.
        resetView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // getHandler can return null, so the guard avoids calling through it; passing null to
        // removeCallbacksAndMessages clears every pending callback and message.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    private void resetView() {
        mHintTextView.setText(R.string.pull_to_refresh);
        mArrowImageView.setVisibility(View.VISIBLE);

        setRefreshTime(dateToStrLong(new Date(System.currentTimeMillis())));
    }

    @Override
    public int getType() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        resetView();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        mHintTextView.setText(R.string.pull_to_refresh);
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, RefreshIndicator indicator) {
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, RefreshIndicator indicator) {
        mHintTextView.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.refreshing);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame) {
        mHintTextView.setVisibility(View.VISIBLE);
        mArrowImageView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mImageView.getBackground()).stop();
        // INVISIBLE hides the image but keeps its space in the layout, so the other views do not
        // shift.
        mImageView.setVisibility(View.INVISIBLE);

        setRefreshTime(dateToStrLong(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, RefreshIndicator indicator) {
        final int threshold = indicator.getOffsetToRefresh();
        final int lastPos = indicator.getLastPos();
        final int currentPos = indicator.getCurrentPos();
        // A move from below the offset to at or past it counts as crossing, e.g. last 90 and
        // current 100 with offset 100.
        if (lastPos < threshold && currentPos >= threshold) {
            if (indicator.hasTouched() && status == 2) {
                // 超过刷新位置
                // 进入此分支,可以实现刷新操作
                crossRotateLineFromTopUnderTouch(frame);
            }
        } else if (lastPos > threshold && currentPos <= threshold) {
            // The reverse crossing, e.g. last 110 and current 100 with offset 100, covers moving
            // back to or under the refresh point.
            if (indicator.hasTouched() && status == 2) {
                // 还没超过刷新位置
                crossRotateLineFromBottomUnderTouch(frame);
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(SmoothRefreshLayout frame) {

        // Nothing changes here when pull-to-refresh is enabled; otherwise the arrow is replaced by
        // the image and its frame animation starts.
        if (!frame.isEnablePullToRefresh()) {
            mHintTextView.setVisibility(View.VISIBLE);
            mHintTextView.setText(R.string.release_to_refresh);
            mArrowImageView.clearAnimation();
            mArrowImageView.setVisibility(View.INVISIBLE);
            mImageView.setVisibility(View.VISIBLE);

            ((AnimationDrawable) mImageView.getBackground()).start();
        }
    }

    private void crossRotateLineFromBottomUnderTouch(SmoothRefreshLayout frame) {
        mHintTextView.setVisibility(VISIBLE);
        // Enabled shows the release hint and disabled shows the pull hint.
        if (frame.isEnablePullToRefresh()) {
            mHintTextView.setText(R.string.release_to_refresh);
        } else {
            mHintTextView.setText(R.string.pull_to_refresh);
        }
    }

    /**
     * 设置刷新时间
     */
    public void setRefreshTime(String times) {
        mHeaderTimeView.setText(times);
    }

    /**
     * 格式化时间
     */
    public String dateToStrLong(java.util.Date date) {
        // A new formatter is built on each call with the default locale and time zone, producing
        // year-month-day followed by 24-hour hours, minutes and seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = dateFormat.format(date);
        return dateString;
    }

}
