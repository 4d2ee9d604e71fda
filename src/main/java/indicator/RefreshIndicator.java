/*
 * Tracks the pull distance of a pull-to-refresh gesture. moveTo moves the current position into
 * lastPos and clamps the new position at zero. The touch flag is set by the caller, and this class
 * only stores offsetToRefresh.
 */
package indicator;

/**
 * 下拉刷新的位置：当前与上次的下拉距离（像素）、触发刷新的距离、手指是否按着、本次移动的距离.
 */
public class RefreshIndicator {

    int currentPos;
    int lastPos;
    int offsetToRefresh;
    boolean touched;

    public RefreshIndicator(int offsetToRefresh) {
        this.offsetToRefresh = offsetToRefresh;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public void setOffsetToRefresh(int offsetToRefresh) {
        this.offsetToRefresh = offsetToRefresh;
    }

    public boolean hasTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public float getOffsetY() {
        return currentPos;
    }

    /** 移到 pos（不小于 0）. */
    public void moveTo(int pos) {
        lastPos = currentPos;
        // Negative targets clamp to 0: moveTo(-15) after position 40 leaves lastPos 40 and
        // currentPos 0.
        currentPos = Math.max(0, pos);
    }
}
