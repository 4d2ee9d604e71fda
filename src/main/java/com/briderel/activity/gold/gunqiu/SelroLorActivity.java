/*
 * Runs an in-play match guessing page. It loads a grouped match list, filters it by league, lets
 * the user bet on a match through a popup, and handles gold bean claims and account refreshes.
 * onCreate wires the views and registers the activity as a listener on five injected services,
 * then fires the list, gold bean and user-info requests. Every request carries a request-code
 * string, and errorCode_SUCCESS and errorCode_ERROR branch on that string. A countdown is started
 * again after each list response. The bet popup reads the matched entry from the adapter's
 * filtered data on every tick.
 */
package com.briderel.activity.gold.gunqiu;

import android.os.Parcelable;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.component.HelpDialog;
import com.briderel.component.ActionDialog;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.gunqiu.SelroLorBetDialog;
import com.briderel.component.gunqiu.SelroLorBottomLayout;
import com.briderel.component.gunqiu.PagedListView;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.GoldBeanService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.OddsService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.gunqiu.SelroLorBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import app.selrolor.adapter.SelroLorExpandableAdapter;
import app.lottery.callback.CountdownListener;
import app.lottery.callback.ErrorListener;
import app.lottery.callback.PersonalInfoListener;
import app.lottery.callback.PrizeInfoListener;
import app.lottery.callback.RedeemListener;
import app.lottery.callback.SubscribeListener;

import handler.ErrorCallback;
import handler.QmcErrorHandler;
import handler.ResponseHandler;

import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Implements the listener interfaces of each service it uses, so it can register itself on all of
 * them. Because one callback method can serve several requests, every handler first compares the
 * request code it is given.
 */
public class SelroLorActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, PrizeInfoListener, PersonalInfoListener,
        CountdownListener, ErrorListener, RedeemListener, SubscribeListener {

    /**
     * Serves as the countdown source; its ticks arrive in onUpdateDownCountTime tagged with
     * countTimeRequestCode.
     */
    @Inject
    CommonService countDownTimer;
    @Inject
    LotteryService betService;
    @Inject
    UserSessionStore userManager;

    @Inject
    private QmcErrorHandler errorHandler;
    @Inject
    private ShellRW prefStore;
    @Inject
    private PublicMethod publicmethod;
    @Inject
    private UserCenterService userCenterProvider;
    @Inject
    private OddsService quessService;
    @Inject
    private GoldBeanService goldBeanService;
    /**
     * Used to build dialogs and intents and to check the network.
     */
    @Inject
    private Context context = this;
    @Inject
    private LotteryManager appConfig;
    @Inject
    private UserBean userBean;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout otherKindsView;
    @InjectView(R.id.selroLorListView)
    private PinnedHeaderExpandableListView quessListView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.jcEventFilterIcon)
    private ImageView jcEventFilterIcon;
    @InjectView(R.id.noListDataLayout)
    private RelativeLayout noListDataLayout;
    @InjectView(R.id.parentLayout)
    FrameLayout mParentLayout;
    @InjectView(R.id.selroLorBottomLayout)
    SelroLorBottomLayout selroLorBottomLayout;
    @InjectView(R.id.imageReceivewGoldBean)
    ImageView imageReceivewGoldBean;
    @InjectView(R.id.imageRecieve88Gold)
    ImageView imageRecieve88Gold;
    @InjectView(R.id.selroLorMainLayout)
    LinearLayout selroLorMainLayout;
    /**
     * Holds the most recently inflated guide step; each createXxxGuideView call overwrites it.
     */
    View guidView;

    SelroLorExpandableAdapter adapter;
    private LayoutInflater mInflater;

    /**
     * Request codes tag the list, gold bean check and gold bean claim calls, so the shared
     * callbacks can route each response.
     */
    private String mQuessRequestCode = "selroLorRequestCode";
    private String mCheckGoldBeanRequestCode = "instantIfCouldReceiveGoldBeanCode";
    private String mReceiveGoldBeanRequestCode = "instantReceiveGoldBeanCode";

    /**
     * Built with this activity as its ErrorCallback; service results are passed through it instead
     * of being handled in the listener methods.
     */
    private ResponseHandler mResponseHandler = new ResponseHandler(this);

    /**
     * Both popups are created once here; showBetPopup creates a new bet popup if the field is
     * null.
     */
    private SelroLorBetDialog quessPopup = new SelroLorBetDialog();
    private PagedListView leagueFilterPopup = new PagedListView();
    /**
     * selectedLeagueStr is the last comma-separated league string received from the server;
     * betOption is the option tapped for the match in the popup.
     */
    private String selectedLeagueStr, betOption;

    /**
     * Unfiltered grouped list from the last successful response; showGuide and loadLiveLink read
     * it, while the adapter holds only the filtered copy.
     */
    List<List<SelroLorBean>> matchList;
    String countTimeRequestCode = "countTimeRequestCode";
    private String userNo;
    private int groupPosition, childPosition;
    /**
     * Reused for every bet; fillBetData sets its fields again before each send.
     */
    private BetAndGiftPojo betRequest = new BetAndGiftPojo();
    private int pendingCount = 1;
    /**
     * fillBetData sends 100 times this value as the amount, e.g. 3 gives "300".
     */
    int betMultiple;
    /**
     * Blocks a second bet while one is in flight: sendBetRequest clears it, and onBetSuccess or a
     * bet error for infoRequestCode sets it back.
     */
    boolean canSubmitBet = true;
    ProgressDialog progressDialog = null;
    String infoRequestCode = "SelroLorInfoRequestCoed";
    private String userInfoRequestCode = "InstantUserInfo";
    /**
     * The match shown in the bet popup; setCountDownText replaces it with the matching entry from
     * refreshed data on each tick.
     */
    SelroLorBean batchInfo;
    String orderId, batchCode;
    /**
     * lotNo is sent with every bet and given to the popup and the detail page.
     */
    String buyRequestCode, lotNo = "3020";
    private static final int STATE_LIST = 1;
    private static final int STATE_GUIDE = 2;
    private static final int STATE_LOADING = 3;
    /**
     * Groups are expanded automatically only after the first list load, so later refreshes keep
     * the user's expand or collapse choices.
     */
    private boolean expandPending = true;
    /**
     * Leagues currently allowed; when it is empty, isLeagueSelected lets every match through.
     */
    List<String> leagueFilterList = new ArrayList<String>();
    /**
     * getLeagueChangeCount reports this value when the selection differs from the full league
     * list.
     */
    int defaultLeagueCount = 0;
    /**
     * Set while the no-network view fills the main layout, so restoreMainLayout knows to rebuild
     * it and retry.
     */
    boolean guideShowing = false;
    /**
     * Set in onResume and cleared in onPause; errorCallBack passes the error text on only while
     * this is true.
     */
    private boolean isForeground = true;
    /**
     * Keeps loadLiveLink from loading a second link once one has been loaded.
     */
    private boolean liveLinkLoaded = false;

    /**
     * Countdown ticks (what 2), countdown end (what 1) and "1005" errors (what 3) are posted to
     * this handler; ActivityMessageHandler does the handling.
     */
    private Handler handler = new ActivityMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before the injected views are used in initViews.
            setContentView(R.layout.instant_quess_main_layout);
            mInflater = LayoutInflater.from(this);
            userBean = userManager.loadUser();
            // Order matters: views are set up before the adapter, and listeners are registered
            // before any request goes out, so no response arrives with nothing to receive it. An
            // exception is only printed, which leaves the page partly set up.
            initViews();
            setupAdapter();
            registerListeners();
            requestMatchData();
            checkGoldBean();
            refreshUserState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            isForeground = true;
            // Runs on every resume, on top of the registration in onCreate.
            registerListeners();
            // Retries the list only if the no-network view was shown earlier.
            restoreMainLayout();
            refreshUserState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the bottom bar from the stored user at once, then asks the server for fresh account
     * data. The reply under userInfoRequestCode is saved in errorCode_SUCCESS, which then updates
     * the bar again. Does nothing when no user is logged in.
     */
    final void refreshUserState() {
        if (userManager.isLoggedIn()) {
            if (null != userManager.loadUser()) {
                selroLorBottomLayout.updateBottomValue(userManager);
                userCenterProvider.requestUserInfo(userManager.loadUser().getUserno(), userInfoRequestCode);
            }
        }
    }

    /**
     * Removes the no-network view by rebuilding the main layout with only the list and the empty
     * view. Both stay hidden until the new list request is answered.
     */
    private void restoreMainLayout() {
        if (guideShowing) {
            guideShowing = false;
            selroLorMainLayout.removeAllViews();
            selroLorMainLayout.addView(quessListView);
            selroLorMainLayout.addView(noListDataLayout);
            quessListView.setVisibility(View.GONE);
            noListDataLayout.setVisibility(View.GONE);
            requestMatchData();
        }
    }

    /**
     * Each service gets the activity both as its typed listener and as its ErrorListener.
     */
    private void registerListeners() {
        countDownTimer.addCountdownListener((CountdownListener) this);
        quessService.addSubscribeListener((SubscribeListener) this);
        quessService.addErrorListener(this);
        goldBeanService.addRedeemListener((RedeemListener) this);
        goldBeanService.addErrorListener(this);
        betService.addPrizeInfoListener((PrizeInfoListener) this);
        betService.addErrorListener(this);
        userCenterProvider.addPersonalInfoListener((PersonalInfoListener) this);
        userCenterProvider.addErrorListener(this);
    }

    /**
     * Shrinks topSelectBtn into a 20dp square icon with a 10dp right margin; dipToPx converts the
     * density-independent sizes to pixels for this screen.
     */
    private void initViews() {
        otherKindsView.setVisibility(View.GONE);
        topSelectBtn.setText("");
        RelativeLayout.LayoutParams src = (RelativeLayout.LayoutParams) topSelectBtn.getLayoutParams();
        src.width = publicmethod.dipToPx(20.0F);
        src.height = publicmethod.dipToPx(20.0F);
        src.rightMargin = publicmethod.dipToPx(10.0F);
        topSelectBtn.setLayoutParams(src);
        topSelectBtn.setBackgroundResource(R.drawable.assistant_icon);
        topCenterLayout.setVisibility(View.VISIBLE);
        jcEventFilterIcon.setVisibility(View.VISIBLE);
        topCenterTitle.setText("即时竞猜");
        backFinishBtn.setOnClickListener(this);
        jcEventFilterIcon.setOnClickListener(this);
        topSelectBtn.setOnClickListener(this);
        imageReceivewGoldBean.setOnClickListener(this);
        selroLorBottomLayout.updateBottomValue(userManager);
    }

    /**
     * Resets and starts a countdown of 5 tagged countTimeRequestCode. It is called after each list
     * response, success or error, so a fresh countdown begins every time.
     */
    private void startCountDown() {
        countDownTimer.resetCountDown();
        countDownTimer.setCountDownEnabled(true);
        countDownTimer.startCountDown(5L, countTimeRequestCode);
    }

    /**
     * When offline, it shows the no-network view instead of sending the request. A list response
     * comes back under mQuessRequestCode.
     */
    final void requestMatchData() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showNoNetworkView();
        } else {
            quessService.requestQuessList(mQuessRequestCode);
        }
    }

    /**
     * Runs only for a logged-in user with a non-empty user number. On success, errorCode_SUCCESS
     * shows the receive icon; errors for this code are not reported in errorCallBack.
     */
    private void checkGoldBean() {
        try {
            if (userManager.isLoggedIn()) {
                if (!TextUtils.isEmpty(userManager.loadUser().getUserno())) {
                    goldBeanService.queryGoldBeanReceivable(userManager.loadUser().getUserno(),
                            mCheckGoldBeanRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggered by tapping the receive icon; on success, errorCode_SUCCESS plays the gold bean
     * animation.
     */
    private void receiveGoldBean() {
        try {
            if (userManager.isLoggedIn()) {
                if (!TextUtils.isEmpty(userManager.loadUser().getUserno())) {
                    goldBeanService.receiveGoldBean(userManager.loadUser().getUserno(), mReceiveGoldBeanRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity also supplies the pinned header through createPinnedHeader and
     * updatePinnedHeader.
     */
    private void setupAdapter() {
        adapter = new SelroLorExpandableAdapter(context);
        quessListView.setAdapter(adapter);
        quessListView.setOnHeaderUpdateListener(this);
    }

    /**
     * Puts the ActionDialog view over the main layout at full size, with the list and the empty
     * view kept but hidden. guideShowing is set so the next onResume rebuilds the layout and
     * requests again. ViewRemovalCallback is handed the added view.
     */
    private void showNoNetworkView() {
        try {
            guideShowing = true;
            ActionDialog actionDialog = new ActionDialog(context);
            View actionView = actionDialog.createView(context);
            selroLorMainLayout.removeAllViews();
            selroLorMainLayout.addView(quessListView);
            selroLorMainLayout.addView(noListDataLayout);
            ViewGroup.LayoutParams layoutParm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            selroLorMainLayout.addView(actionView, layoutParm);
            quessListView.setVisibility(View.GONE);
            noListDataLayout.setVisibility(View.GONE);
            actionDialog.setCallback(new ViewRemovalCallback(this, actionView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The league string is parsed before filtering, so a changed league set takes effect on this
     * same response. The adapter gets the filtered copy, while loadLiveLink scans all matches.
     */
    private void handleMatchResult(ReturnBean returnBean) {
        List<List<SelroLorBean>> matches = JsonUtils.parseGroupedList(returnBean.getResult(),
                SelroLorBean.class);
        matchList = matches;
        parseLeagueFilter(returnBean.getLeagues());
        List<List<SelroLorBean>> filteredMatches = filterMatchList(matches);
        adapter.setData(filteredMatches);
        adapter.notifyDataSetChanged();
        expandFirstTime();
        showGuide();
        quessListView.setVisibility(View.VISIBLE);
        noListDataLayout.setVisibility(View.GONE);
        loadLiveLink(matches);
    }

    /**
     * Replaces the selection only when the league string differs from the last one, resetting it
     * to every league listed. For example, "A,B,C" gives [A, B, C]. If the same string arrives
     * again, a narrower user selection is kept. A null or empty string changes nothing.
     */
    private void parseLeagueFilter(String leagues) {
        try {
            if (!TextUtils.isEmpty(leagues)) {
                if (!leagues.equals(selectedLeagueStr)) {
                    selectedLeagueStr = leagues;
                    leagueFilterList.clear();
                    String[] segments = selectedLeagueStr.split(",");
                    for (int i = 0; i < segments.length; i++) {
                        leagueFilterList.add(segments[i]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expands all groups once; later calls do nothing.
     */
    private void expandFirstTime() {
        if (expandPending) {
            expandPending = false;
            expandAllGroups();
        }
    }

    /**
     * The tapped match and option are kept so that setCountDownText can find the same match
     * again in the refreshed adapter data. A second tap while the popup is open is ignored.
     */
    public void showBetPopup(int groupPos, int childPos, String option) {
        if (null == quessPopup) {
            quessPopup = new SelroLorBetDialog();
        }
        if (!quessPopup.isShowing()) {
            groupPosition = groupPos;
            childPosition = childPos;
            betOption = option;
            // groupPos and childPos index the adapter's filtered data, not matchList.
            batchInfo = (SelroLorBean) ((List) adapter.getData().get(groupPos)).get(childPos);
            quessPopup.attach(mParentLayout, context);
            quessPopup.setLotNo(lotNo);
            quessPopup.setMatch(batchInfo, option);
            quessPopup.showPopup(true);
            // The OddsSelectListener is set after the popup is shown and receives the user's
            // choices from it.
            quessPopup.setListener(new OddsSelectListener(this));
        }
    }

    private void markBetGuideShown() {
        try {
            if (!prefStore.getBoolean("addInfo", "SelroLorBetGuid", false)) {
                prefStore.putBoolean("addInfo", "SelroLorBetGuid", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the number of leagues in the server string with the number selected. For example,
     * "A,B,C" with [A, B] gives 3 against 2, so defaultLeagueCount is returned; a full selection
     * returns 0. An exception, e.g. a null league string, also returns 0.
     */
    private int getLeagueChangeCount() {
        int changeCount = 0;
        try {
            if (selectedLeagueStr.split(",").length != leagueFilterList.size()) {
                changeCount = defaultLeagueCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return changeCount;
    }

    /**
     * Opens only when the popup exists, is not already showing and a league string is known. The
     * popup gets the full list, the current selection and the change count, and ListDataListener
     * receives the result.
     */
    public void showLeagueFilter() {
        if (!(null == leagueFilterPopup || leagueFilterPopup.isShowing())) {
            if (!TextUtils.isEmpty(selectedLeagueStr)) {
                if (null != leagueFilterList) {
                    leagueFilterPopup.setLeagues(selectedLeagueStr);
                    leagueFilterPopup.setSelectedCount(getLeagueChangeCount());
                    leagueFilterPopup.setSelectedLeagues(leagueFilterList);
                    leagueFilterPopup.attach(context, mParentLayout);
                    leagueFilterPopup.showPopup(true);
                    leagueFilterPopup.setListener(new ListDataListener(this));
                }
            }
        }
    }

    /**
     * Works from the adapter's group count, so it expands only the filtered groups.
     */
    final void expandAllGroups() {
        try {
            for (int i = 0; i < adapter.getGroupCount(); ++i) {
                quessListView.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isLeagueSelected(SelroLorBean bean) {
        if (leagueFilterList.size() == 0) {
            return true;
        }
        return leagueFilterList.contains(bean.getLeague());
    }

    /**
     * Keeps the group order, drops matches whose league is not selected, and drops groups left
     * empty. A null input or null group yields nothing for it. For example, [[A1, B1], [B2]]
     * filtered to [A] gives [[A1]].
     */
    final List<List<SelroLorBean>> filterMatchList(List<List<SelroLorBean>> rawList) {
        List<List<SelroLorBean>> outerList = new ArrayList<List<SelroLorBean>>();
        if (null == rawList) {
            return outerList;
        }
        for (int i = 0; i < rawList.size(); i++) {
            List<SelroLorBean> innerList = new ArrayList<SelroLorBean>();
            List<SelroLorBean> segment = rawList.get(i);
            if (null != segment) {
                for (int j = 0; j < segment.size(); j++) {
                    SelroLorBean item = segment.get(j);
                    if (isLeagueSelected(item)) {
                        innerList.add(item);
                    }
                }
            }
            if (innerList.size() > 0) {
                outerList.add(innerList);
            }
        }
        return outerList;
    }

    @Override
    public void onClick(View v) {
        try {
            // Other clicks fall through silently; an exception in any handler is only printed.
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    exitPage();
                    break;
                case R.id.topSelectBtn:
                    openLeagueSelector();
                    break;
                case R.id.jcEventFilterIcon:
                    showLeagueFilter();
                    break;
                case R.id.imageReceivewGoldBean:
                    receiveGoldBean();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay image and plays the gold bean animation on it; AnimationEndListener is
     * told when it ends.
     */
    private void playGoldBeanAnimation() {
        imageRecieve88Gold.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.instant_quess_goldbean_anim);
        imageRecieve88Gold.startAnimation(anim);
        anim.setAnimationListener(new AnimationEndListener(this));
    }

    /**
     * Moves fromView toward toView while shrinking it from full size to nothing over 500 ms. With
     * AnimationSet(true), both parts share one interpolator and run together.
     */
    final void playFlyAnimation(View fromView, View toView) {
        Animation scaleAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
        scaleAnim.setDuration(500L);
        int[] locEnd = new int[2];
        toView.getLocationOnScreen(locEnd);
        int[] locStart = new int[2];
        fromView.getLocationOnScreen(locStart);
        // The offset is the gap between the two screen positions plus a quarter of the target
        // width and half its height (integer division). For example, from x 100, y 400 to x 300, y
        // 50 with an 80 by 40 target gives a deltaX of 220 and a deltaY of -330.
        float deltaX = -locStart[0] + locEnd[0] + toView.getWidth() / 4;
        float deltaY = -locStart[1] + locEnd[1] + toView.getHeight() / 2;
        Animation transAnim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        transAnim.setDuration(500L);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(transAnim);
        fromView.startAnimation(animSet);
        // The receive icon is hidden at once, not when the animation ends.
        imageReceivewGoldBean.setVisibility(View.GONE);
    }

    /**
     * Opens the shared HelpDialog for "gq" anchored to topSelectBtn; it does not change the league
     * filter.
     */
    private void openLeagueSelector() {
        try {
            HelpDialog licensePopup = HelpDialog.getInstance();
            licensePopup.setLotNo("gq");
            licensePopup.setPlayType("");
            licensePopup.setCancelable(true);
            licensePopup.setFocusable(false);
            licensePopup.show(context, topSelectBtn, "gq", appConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exitPage() {
        finish();
    }

    /**
     * Closes at most one popup per call, the bet popup first. It returns true if one was closed,
     * so the back key only leaves the page when nothing was open.
     */
    private boolean dismissPopups() {
        try {
            if (null != quessPopup) {
                if (quessPopup.isShowing()) {
                    quessPopup.dismiss();
                    return true;
                }
            }
            if (null != leagueFilterPopup) {
                if (leagueFilterPopup.isShowing()) {
                    leagueFilterPopup.dismiss();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Other keys are ignored. The method never calls super and returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (!dismissPopups()) {
                        exitPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * The first guide appears only when the first unfiltered group has at least two matches and
     * the "SelroLorGuid" flag is unset. The flag is saved before the view is added, so the guide
     * is shown once per stored preferences.
     */
    public void showGuide() {
        try {
            if (null != matchList) {
                if (0 != matchList.size()) {
                    if (null != matchList.get(0)) {
                        if (matchList.get(0).size() >= 2) {
                            if (!prefStore.getBoolean("addInfo", "SelroLorGuid", false)) {
                                expandAllGroups();
                                prefStore.putBoolean("addInfo", "SelroLorGuid", true);
                                View guidView = createFirstGuideView();
                                mParentLayout.addView(guidView);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each tick, the same match is looked up in the refreshed data, so an open popup shows the
     * latest data after a list refresh. If it is not found, the popup keeps its current match.
     */
    final void setCountDownText(long seconds) {
        if (null != quessPopup) {
            if (quessPopup.isShowing()) {
                quessPopup.updateCountDown(seconds);
                batchInfo = findCurrentMatch(batchInfo);
                quessPopup.setMatch(batchInfo, betOption);
            }
        }
    }

    /**
     * Matches on day concatenated with teamId, e.g. day "D" and teamId "7" give the key "D7". It
     * returns the first entry in the adapter's filtered data with that key, or the given match if
     * none is found or either input is null.
     */
    private SelroLorBean findCurrentMatch(SelroLorBean match) {
        List groups = adapter.getData();
        if (null != groups && null != match) {
            for (Object group : groups) {
                if (null == group) {
                    continue;
                }
                for (Object item : (List) group) {
                    SelroLorBean bean = (SelroLorBean) item;
                    if (TextUtils.equals(bean.getDay() + bean.getTeamId(), match.getDay() + match.getTeamId())) {
                        return bean;
                    }
                }
            }
        }
        return match;
    }

    /**
     * A user who is not logged in is sent to login with request 1001, and onActivityResult then
     * resets the open popup. Otherwise the bet is built and sent right away.
     */
    public void submitBet(String prize, String code, boolean optimize) {
        try {
            if (!userManager.isLoggedIn()) {
                Intent loginIntent = new Intent(context, UserLoginActivity.class);
                startActivityForResult(loginIntent, 1001);
            } else {
                fillBetData(prize, code, optimize);
                sendBetRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For 1001 the popup is reset whatever the login result, so the user has to choose
            // again.
            if (requestCode == 1001) {
                if (null != quessPopup) {
                    if (quessPopup.isShowing()) {
                        quessPopup.reset();
                    }
                }
            }
            // Requests 102 and 103 open the exchange or the money detail page, but only after an
            // OK result with a logged-in user.
            if (resultCode == Activity.RESULT_OK) {
                if (userManager.isLoggedIn()) {
                    if (requestCode == 102) {
                        Intent exchangeIntent = new Intent(context, ExchangeActivity.class);
                        exchangeIntent.putExtra("goldLottery", true);
                        context.startActivity(exchangeIntent);
                    } else if (requestCode == 103) {
                        Intent lotteryDetailIntent = new Intent(context, MoneyDetailActivity.class);
                        lotteryDetailIntent.putExtra("goldLottery", true);
                        lotteryDetailIntent.putExtra("lotNo", "gq");
                        context.startActivity(lotteryDetailIntent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user number comes from the "addInfo" preferences, not from the session store. The amount
     * and the per-multiple money are both 100 × betMultiple, e.g. 5 gives "500". Optimize sets
     * type "2"; otherwise it is empty.
     */
    private void fillBetData(String prize, String code, boolean optimize) {
        userNo = prefStore.getString("addInfo", "userno", "");
        betRequest.setGolgChargeAmt("0");
        betRequest.setUserno(userNo);
        betRequest.setLotno(lotNo);
        betRequest.setBettype("bet");
        betRequest.setLotmulti("1");
        betRequest.setBatchcode(batchCode);
        betRequest.setPredictMoney(prize);
        betRequest.setBet_code(code);
        betRequest.setAmount(100 * betMultiple + "");
        betRequest.setIsSellWays("1");
        betRequest.setBatchnum("1");
        betRequest.setOneBeiMoney(100 * betMultiple + "");
        betRequest.setAmt(betMultiple);
        String optValue = optimize ? "2" : "";
        betRequest.setPrizeOptimizeType(optValue);
    }

    /**
     * Shows a progress dialog and clears canSubmitBet before sending. The reply is matched by
     * infoRequestCode in onPrizeQueryDetail and in the success or error callbacks.
     */
    public void sendBetRequest() {
        if (canSubmitBet) {
            if (null != betRequest) {
                progressDialog = CommonUtils.showProgressDialog(this.context);
                canSubmitBet = false;
                // Adds the error listener again just before each bet.
                betService.addErrorListener(this);
                betService.sendBet(betRequest, true, infoRequestCode);
            }
        }
    }

    /**
     * Takes the order id from the "id" field of the result JSON and hands it to the popup. It then
     * refreshes the user so the bottom bar shows the new balance.
     */
    private void onBetSuccess(ReturnBean returnBean) {
        canSubmitBet = true;
        String resultData = returnBean.getResult();
        orderId = JsonUtils.getValue("id", resultData);
        quessPopup.setOrderId(orderId);
        quessPopup.showBetSuccess();
        refreshUserState();
    }

    private void openBetDetail(ReturnBean returnBean) {
        Intent detailIntent = new Intent();
        detailIntent.setClass(context, MoneyDetailCommonActivity.class);
        // The extra needs a Parcelable; the cast throws if ReturnBean is not one.
        detailIntent.putExtra("ReturnBean", (Parcelable) returnBean);
        detailIntent.putExtra("orderId", orderId);
        detailIntent.putExtra("lotNo", lotNo);
        detailIntent.putExtra("Batchcode", batchCode);
        detailIntent.putExtra("turnDirection", "puTongBet");
        detailIntent.putExtra("goldLottery", true);
        detailIntent.putExtra("isLotteryMoneyBuy", false);
        startActivity(detailIntent);
    }

    /**
     * The guide runs in a chain: this first step's next button uses ReplaceViewClickListener, the
     * second step's uses SwapViewClickListener and the third step's uses RemoveViewClickListener.
     * Each overlay also gets its own listener for taps outside the button.
     */
    private View createFirstGuideView() {
        guidView = mInflater.inflate(R.layout.instant_quess_guid_first_layout, null);
        ImageView nextBtn = (ImageView) guidView.findViewById(R.id.nextLayout);
        nextBtn.setOnClickListener(new ReplaceViewClickListener(this));
        guidView.setOnClickListener(new EmptyClickListener(this));
        return guidView;
    }

    final View createSecondGuideView() {
        guidView = mInflater.inflate(R.layout.instant_quess_guid_two_layout, null);
        ImageView nextBtn = (ImageView) guidView.findViewById(R.id.nextLayout);
        nextBtn.setOnClickListener(new SwapViewClickListener(this));
        guidView.setOnClickListener(new IdleClickListener(this));
        return guidView;
    }

    final View createThirdGuideView() {
        guidView = mInflater.inflate(R.layout.instant_quess_guid_three_layout, null);
        ImageView nextBtn = (ImageView) guidView.findViewById(R.id.nextLayout);
        nextBtn.setOnClickListener(new RemoveViewClickListener(this));
        guidView.setOnClickListener(new BlankClickListener(this));
        return guidView;
    }

    @Override
    public void onSubscribeResult(ReturnBean result, String requestCode) {
        // Passes the list response to mResponseHandler, tagged as a single result.
        mResponseHandler.handle(result, requestCode, "single");
    }

    @Override
    public void onSubscribeError(ReturnBean errorObj, String requestCode) {
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {
            // The progress dialog is dismissed for every request code before branching.
            CommonUtils.dismissDialog(progressDialog);
            if (mQuessRequestCode.equals(requestCode)) {
                ReturnBean returnBean = (ReturnBean) baseBean;
                handleMatchResult(returnBean);
                // Starts a new countdown after every successful list load.
                startCountDown();
            } else if (infoRequestCode.equals(requestCode)) {
                ReturnBean returnBean = (ReturnBean) baseBean;
                onBetSuccess(returnBean);
            } else if (!TextUtils.isEmpty(requestCode) && requestCode.equals(buyRequestCode)) {
                ReturnBean returnBean = (ReturnBean) baseBean;
                openBetDetail(returnBean);
            } else if (userInfoRequestCode.equals(requestCode)) {
                if (userManager.isLoggedIn()) {
                    ReturnBean returnBean = (ReturnBean) baseBean;
                    userBean = this.userManager.loadUser();
                    UserAccountBean accountBean = JsonUtils.parseObject(returnBean.getResult(),
                            UserAccountBean.class);
                    userBean.setUserAccountBean(accountBean);
                    userManager.saveUser(userBean);
                    selroLorBottomLayout.updateBottomValue(userManager);
                }
            } else if (mCheckGoldBeanRequestCode.equals(requestCode)) {
                imageReceivewGoldBean.setVisibility(View.VISIBLE);
            } else if (mReceiveGoldBeanRequestCode.equals(requestCode)) {
                playGoldBeanAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String requestCode) {
    }

    @Override
    public void errorCallBack(String code, String msg, String detail, String requestCode) {
        // msg "1005" is not shown directly: detail, code and requestCode go in a bundle to the
        // handler as what 3.
        if ("1005".equals(msg)) {
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", detail);
            bundle.putString("code", msg);
            bundle.putString("requestCode", requestCode);
            message.setData(bundle);
            message.what = 3;
            message.sendToTarget();
        } else {
            // The error handler is set up again on each call with the current progress dialog,
            // context and callback.
            errorHandler.setProgressDialog(progressDialog);
            errorHandler.setContext((Context) this);
            errorHandler.setErrorCallback((ErrorCallback) this);
            // Errors from the gold bean check are dropped. For "20008" the detail is replaced with
            // an empty string.
            if (!"instantIfCouldReceiveGoldBeanCode".equals(requestCode)) {
                if ("20008".equals(msg)) {
                    errorHandler.handleError(code, msg, "", requestCode);
                } else {
                    // Only show the message text while the page is in the foreground
                    String responseText = "";
                    if (isForeground) {
                        responseText = detail;
                    }
                    errorHandler.handleError(code, msg, responseText, requestCode);
                }
            }
        }
    }

    @Override
    public void errorCode_ERROR(String code, String msg, String returnBean, String requestCode) {
        try {
            // On a list failure, the adapter data and the league filter are cleared, the empty
            // view is shown and any open popup is closed. The countdown still restarts.
            if (mQuessRequestCode.equals(requestCode)) {
                if (null != adapter) {
                    if (null != adapter.getData()) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                selectedLeagueStr = "";
                leagueFilterList.clear();
                quessListView.setVisibility(View.GONE);
                noListDataLayout.setVisibility(View.VISIBLE);
                dismissPopups();
                startCountDown();
            } else if (infoRequestCode.equals(requestCode)) {
                quessPopup.reset();
                progressDialog = null;
                canSubmitBet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the error listeners, releases each service and stops this page's countdown.
        unregisterListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void unregisterListeners() {
        quessService.removeErrorListener(this);
        quessService.release();
        goldBeanService.removeErrorListener(this);
        goldBeanService.release();
        betService.removeErrorListener(this);
        betService.release();
        userCenterProvider.removeErrorListener(this);
        userCenterProvider.release();
        countDownTimer.stopCountDown(countTimeRequestCode);
        countDownTimer.removeCountdownListener(this);
    }

    @Override
    public void onUpdateDownCountTime(long countTime, String requestCode) {
        // Only ticks for this page's countdown are posted. The count is boxed into msg.obj for the
        // handler.
        if (countTimeRequestCode.equals(requestCode)) {
            Message msg = handler.obtainMessage();
            msg.obj = countTime;
            // -1 marks the end of the countdown
            if (countTime == -1) {
                msg.what = 1;
            } else {
                msg.what = 2;
            }
            msg.sendToTarget();
        }
    }

    @Override
    public View createPinnedHeader() {
        // The pinned header uses the same layout as a group row; updatePinnedHeader fills it in.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_instant_quess_group_item_layout, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    /**
     * Shows the first visible group's first match as "formatted day, two spaces, week, two spaces,
     * match count" plus a label string. The arrow points up when the group is expanded and down
     * otherwise. An empty or null group leaves the header unchanged.
     */
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        try {
            SelroLorExpandableAdapter expandableAdapter = (SelroLorExpandableAdapter) quessListView
                    .getExpandableListAdapter();
            if (null != expandableAdapter) {
                List<SelroLorBean> headerData = (List<SelroLorBean>) expandableAdapter
                        .getGroup(firstVisibleGroupPos);
                if (null != headerData) {
                    if (0 != headerData.size()) {
                        TextView titleText = (TextView) headerView.findViewById(R.id.buy_jc_textview);
                        ImageView arrowIcon = (ImageView) headerView.findViewById(R.id.buy_jczq_title_icon);
                        if (quessListView.isGroupExpanded(firstVisibleGroupPos)) {
                            arrowIcon.setImageResource(R.drawable.buy_jczq_title_up);
                        } else {
                            arrowIcon.setImageResource(R.drawable.buy_jczq_title_down);
                        }
                        titleText.setText(new StringBuffer().append(PublicMethod.formatDay(headerData.get(0).getDay()))
                                .append("  ").append(headerData.get(0).getWeek()).append("  ").append(headerData.size())
                                .append(context.getString(R.string.jc_main_btn_text)).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBatchCodeWithIndex(CurrentBatchCodeBean response, int index, String requestCode) {
    }

    @Override
    public void onPrizeQueryDetail(String httpUrl, ReturnBean json, String requestCode) {
        // Only bet replies are passed on; other requests on this callback are ignored.
        if (infoRequestCode.equals(requestCode)) {
            mResponseHandler.handle(json, requestCode, "single");
        }
    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean responseBean, String requestCode) {
    }

    @Override
    public void onPrizeList(List<PrizeInfoBean> list, String httpUrl, String requestCode) {
    }

    @Override
    public void onPrizeResult(ReturnBean result, String requestCode) {
        // Only responses tagged buyRequestCode reach openBetDetail through errorCode_SUCCESS.
        if (!TextUtils.isEmpty(requestCode)) {
            if (requestCode.equals(buyRequestCode)) {
                mResponseHandler.handle(result, requestCode, "single");
            }
        }
    }

    @Override
    public void onPrizeQuery(String prizeCode, ReturnBean result) {
    }

    @Override
    public void updatePersonalInfo(ReturnBean result, String requestCode) {
        // Passes on only this page's user-info reply; errorCode_SUCCESS stores it.
        if (userInfoRequestCode.equals(requestCode)) {
            mResponseHandler.handle(result, requestCode, "single");
        }
    }

    @Override
    public void onRedeemResult(ReturnBean returnBean, String requestCode) {
        // Only the gold bean check result is passed on here.
        if (mCheckGoldBeanRequestCode.equals(requestCode)) {
            mResponseHandler.handle(returnBean, requestCode, "single");
        }
    }

    @Override
    public void onRedeemError(ReturnBean returnBean, String requestCode) {
        // The claim's reply arrives through this error callback and is passed on like a normal
        // result.
        if (mReceiveGoldBeanRequestCode.equals(requestCode)) {
            mResponseHandler.handle(returnBean, requestCode, "single");
        }
    }

    // Loads the first non-empty live link of the matches, only once
    private void loadLiveLink(List<List<SelroLorBean>> matches) {
        try {
            // Scans all groups in order, not the filtered copy. liveUrl keeps the last value read,
            // so if no match has a link, nothing is loaded.
            if (!liveLinkLoaded) {
                String liveUrl = "";
                if (null != matches) {
                    if (matches.size() > 0) {
                        outer:
                        for (int i = 0; i < matches.size(); i++) {
                            List<SelroLorBean> group = matches.get(i);
                            for (int j = 0; j < group.size(); j++) {
                                SelroLorBean match = group.get(j);
                                liveUrl = match.getLiveLink();
                                if (!TextUtils.isEmpty(liveUrl)) {
                                    break outer;
                                }
                            }
                        }
                    }
                }
                // The flag is set only after a load, so later list responses keep trying until one
                // has a link. JavaScript is enabled and LiveWebViewClient is installed before the
                // URL loads.
                if (!TextUtils.isEmpty(liveUrl)) {
                    liveWebView.getSettings().setJavaScriptEnabled(true);
                    liveWebView.setWebViewClient(new LiveWebViewClient(this));
                    liveWebView.loadUrl(liveUrl);
                    liveLinkLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injected like the other views, even though it is declared after the methods.
     */
    @InjectView(R.id.playWebView)
    private WebView liveWebView;

}
