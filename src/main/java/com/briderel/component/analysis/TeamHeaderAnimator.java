/*
 * Animates a match header as it scrolls. The two team icons rise and fade, the two names slide
 * from their start spots to end spots worked out from the header height and screen width, the vs
 * and time labels move up, and text colours brighten toward white. onScroll is the entry point:
 * each call lazily captures start and end positions, turns the offset into a progress ratio, and
 * places every view at start minus progress times its distance. update is called when the names
 * change; it attaches the two name layout listeners once, and they keep the name positions right
 * when a name's width changes.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.util.LogUtil;
import com.briderel.util.PublicMethod;

public class TeamHeaderAnimator {

    /**
     * Share of the screen width: start X centres each name in a slot this wide, and the home
     * name's end X is measured back from the slot's right edge.
     */
    private static final float teamWidthRatio = 0.40f;

    private Context context;
    private FrameLayout homeIconLayout;
    private FrameLayout guestIconLayout;
    private TextView timeView;
    private TextView vsView;
    TextView homeNameView;
    TextView guestNameView;

    private int homeIconStartY;
    private int homeIconStartX;
    private int homeIconEndY;
    private int homeIconEndX;
    private int guestIconStartY;
    private int guestIconStartX;
    private int guestIconEndY;
    private int guestIconEndX;
    private int homeNameStartY;
    int homeNameStartX;
    private int homeNameEndY;
    int homeNameEndX;
    private int guestNameStartY;
    int guestNameStartX;
    private int guestNameEndY;
    private int guestNameEndX;
    private int vsStartY;
    private int vsEndY;
    private int timeStartY;
    private int timeEndY;
    /**
     * Gap in pixels (16*5/2 = 40) taken off the home name's end X and used directly as the guest
     * name's end X.
     */
    private int nameGap = 16*5/2;
    private int screenWidth;

    private int scrollRange;
    int homeNameWidth;
    int guestNameWidth;
    /**
     * Set by onScroll: 0 leaves views at their start, 1 puts them at their end; the layout
     * listeners reuse it when they place a name again.
     */
    float progress;

    private TeamHeaderAnimator(Context context, View header, int scrollRange) {
        this.context = context;
        screenWidth = PublicMethod.getScreenWidth(context);
        this.scrollRange = scrollRange;
        bindViews(header);
    }


    public static TeamHeaderAnimator create(Context context, View header, int headerRange) {
        TeamHeaderAnimator animator = new TeamHeaderAnimator(context, header, headerRange);
        return animator;
    }

    private void bindViews(View header) {
        homeIconLayout = (FrameLayout) header.findViewById(R.id.fl_home_team_icon);
        guestIconLayout = (FrameLayout) header.findViewById(R.id.fl_guest_team_icon);
        homeNameView = (TextView) header.findViewById(R.id.home_team_name);
        guestNameView = (TextView) header.findViewById(R.id.guest_team_name);
        vsView = (TextView) header.findViewById(R.id.tv_vs);
        timeView = (TextView) header.findViewById(R.id.game_time);
    }

    /**
     * Zero means "not yet captured", so each start value is read on the first call where it comes
     * out non-zero, and a view truly at 0 is read again on every call. Name start X is computed,
     * not read: a 200px name on a 1080px screen gives (432 − 200) / 2 = 116, and the view is moved
     * there at once.
     */
    private void captureStartPositions() {
        if (homeIconStartY == 0) {
            homeIconStartY = (int) homeIconLayout.getY();
        }
        if (homeIconStartX == 0) {
            homeIconStartX = (int) homeIconLayout.getX();
        }

        if (guestIconStartY == 0) {
            guestIconStartY = (int) guestIconLayout.getY();
        }
        if (guestIconStartX == 0) {
            guestIconStartX = (int) guestIconLayout.getX();
        }
        if (homeNameStartY == 0) {
            homeNameStartY = (int) homeNameView.getY();
        }
        if (homeNameStartX == 0) {
            homeNameStartX = (int) (teamWidthRatio*screenWidth - homeNameView.getMeasuredWidth())/2;
            homeNameView.setX(homeNameStartX);
        }
        if (guestNameStartY == 0) {
            guestNameStartY = (int) guestNameView.getY();
        }
        if (guestNameStartX == 0) {
            guestNameStartX = (int) (teamWidthRatio*screenWidth - guestNameView.getMeasuredWidth())/2;
            guestNameView.setX(guestNameStartX);
        }
        if (vsStartY == 0) {
            vsStartY = (int) vsView.getY();
        }
        if (timeStartY == 0) {
            timeStartY = (int) timeView.getY();
        }

    }

    /**
     * End values are fixed once the view has a non-zero size; calls before layout leave them at 0
     * and try again later. Icons end at header_height − 5, names are centred vertically in
     * header_height, vs at a quarter of it and time at three fifths plus 10px; home name end X is
     * 432 − 200 − 40 = 192 in the example above.
     */
    private void captureEndPositions() {
        if (homeIconEndY == 0 && 0 != homeIconLayout.getHeight()) {
            homeIconEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) - 5;
        }
        if (homeIconEndX == 0 && 0 != homeIconLayout.getWidth()) {
            homeIconEndX = (int) (teamWidthRatio*screenWidth - homeIconLayout.getWidth());
        }

        if (guestIconEndY == 0 && 0 != guestIconLayout.getHeight()) {
            guestIconEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) - 5;
        }

        if (homeNameEndY == 0 && 0 != homeNameView.getMeasuredHeight()) {
            homeNameEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) / 2 - homeNameView.getMeasuredHeight() / 2;
        }

        if (homeNameEndX == 0 && 0 != homeNameView.getMeasuredWidth()) {
            homeNameEndX = (int) (teamWidthRatio*screenWidth - homeNameView.getMeasuredWidth())-nameGap;
        }

        if (guestNameEndY == 0 && 0 != guestNameView.getMeasuredHeight()) {
            guestNameEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) / 2 - guestNameView.getMeasuredHeight() / 2;
        }

        if (vsEndY == 0 && 0 != vsView.getMeasuredHeight()) {
            vsEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) / 4 - vsView.getMeasuredHeight() / 2;
        }

        if (timeEndY == 0 && 0 != timeView.getMeasuredHeight()) {
            timeEndY = context.getResources().getDimensionPixelOffset(R.dimen.header_height) * 3 / 5 - timeView.getMeasuredHeight() / 2 + 10;
        }

        // These two are reset on every call, so guestNameEndX follows whatever nameGap
        // adjustNameLayout last chose.
        guestIconEndX = 0;
        guestNameEndX = nameGap;
    }

    /**
     * On screens under 720 pixels wide, picks a gap of 25 for home names shorter than 7 characters
     * and 8 otherwise, and recomputes both name end X values; the non-zero homeNameEndX set here
     * is not overwritten by captureEndPositions.
     */
    private void adjustNameLayout() {
        Float screenWidth = Float.valueOf(PublicMethod.getScreenWidth(context));
        if (screenWidth < 720) {//手机屏幕小于720的时候重新调整布局
            LogUtil.debug("length = ", "" + homeNameView.getText().length());
            if (homeNameView.getText().length() < 7) {//如果队名长度小于7，间隙就多一点
                nameGap = 25;
            } else {
                nameGap = 8;
            }
            homeNameEndX = (int) (0.4f * this.screenWidth - homeNameView.getMeasuredWidth()) - nameGap;
            guestNameEndX = nameGap;
        }
    }

    public void attachLayoutListeners() {
        // These widths are the baseline the layout listeners compare new measurements against.
        homeNameWidth = homeNameView.getMeasuredWidth();
        guestNameWidth = guestNameView.getMeasuredWidth();
        adjustNameLayout();
        homeNameView.addOnLayoutChangeListener(new HomeNameLayoutListener(this));
        guestNameView.addOnLayoutChangeListener(new GuestNameLayoutListener(this));
    }

    /**
     * Keeps the layout listeners from being added again on later update calls, since each add
     * registers one more pair.
     */
    private boolean layoutListenersAttached;

    /** 两队名称变了（数据到达）：第一次挂上布局监听，之后按新名称重排. */
    public void update() {
        if (!layoutListenersAttached) {
            layoutListenersAttached = true;
            attachLayoutListeners();
        } else {
            adjustNameLayout();
        }
    }

    public boolean onScroll(int offset) {
        captureStartPositions();
        captureEndPositions();
        // Offset −150 with scrollRange 300 gives 0.5; the sign is dropped and the ratio is not
        // capped at 1.
        progress = Math.abs(offset) * 1.0f / scrollRange;
        updateHomeIcon();
        updateGuestIcon();
        updateHomeName();
        updateGuestName();
        updateVsView();
        updateTimeView();
        return true;
    }

    private void updateTimeView() {
        float timeDx = (timeStartY - timeEndY) * progress;
        timeView.setY(timeStartY - timeDx);
        // Goes from rgb(204,204,204) at progress 0 to white at 1; the vs label and names go from
        // rgb(51,51,51) to white.
        int mColor = (int) (204 + 51 * progress);
        timeView.setTextColor(toColor(mColor, mColor, mColor));
    }

    private void updateVsView() {
        float vsDx = (vsStartY - vsEndY) * progress;
        vsView.setY(vsStartY - vsDx);
        int mColor = (int) (51 + 204 * progress);
        vsView.setTextColor(toColor(mColor, mColor, mColor));
    }

    private void updateHomeIcon() {
        float homeIconDx = (homeIconStartY - homeIconEndY) * progress;
        homeIconLayout.setY(homeIconStartY - homeIconDx);
        // The alpha works out to 1 − progress, so each icon is fully faded at its end position.
        homeIconLayout.setAlpha(1 - homeIconDx / (homeIconStartY - homeIconEndY));
    }

    private void updateGuestIcon() {
        float guestIconDx = (guestIconStartY - guestIconEndY) * progress;
        guestIconLayout.setY(guestIconStartY - guestIconDx);
        guestIconLayout.setAlpha(1 - guestIconDx / (guestIconStartY - guestIconEndY));
    }

    /**
     * Package-visible so the layout listeners can place the name again after its width changes. A
     * start X equal to minus half the width is recomputed as a centred start; this method also
     * sets the guest name's colour.
     */
    final void updateHomeName() {
        if (homeNameStartY == 0) {
            homeNameStartY = (int) homeNameView.getY();
        }

        if (homeNameStartX == -homeNameView.getMeasuredWidth()/2) {
            homeNameStartX = (int) (teamWidthRatio*screenWidth - homeNameView.getMeasuredWidth())/2;
        }
        float homeNameDy = (homeNameStartY - homeNameEndY) * progress;
        float homeNameDx = (homeNameStartX - homeNameEndX) * progress ;
        homeNameView.setY(homeNameStartY - homeNameDy);
        homeNameView.setX(homeNameStartX - homeNameDx);
        int mColor = (int) (51 + 204 * progress);
        homeNameView.setTextColor(toColor(mColor, mColor, mColor));
        guestNameView.setTextColor(toColor(mColor, mColor, mColor));
    }

    /**
     * Mirrors updateHomeName without the colour, which updateHomeName already sets for both names.
     */
    final void updateGuestName() {
        if (guestNameStartY == 0) {
            guestNameStartY = (int) guestNameView.getY();
        }

        if (guestNameStartX == -guestNameView.getMeasuredWidth()/2) {
            guestNameStartX = (int) (teamWidthRatio*screenWidth - guestNameView.getMeasuredWidth())/2;
        }
        float guestNameDy = (guestNameStartY - guestNameEndY) * progress;
        float guestNameDx = (guestNameStartX - guestNameEndX) * progress;
        guestNameView.setY(guestNameStartY - guestNameDy);
        guestNameView.setX(guestNameStartX - guestNameDx);
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 when that resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int toColor(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }
}
