/*
 * A drop-down selector view shows a title and, when its area is tapped, opens one of two popups: a
 * list of entries anchored below the view, or a full-screen league filter when bigBgLayout is set.
 * The list popup writes the chosen position back into itemId and the title. The filter popup
 * builds a grid of MyButton toggles from the comma-separated leagues string, offers select-all,
 * hot-league and invert tabs, and on confirm refills eventFilterList with the selected names.
 * Results go to the registered SelectorClickListener. Both popups share the popupWindow field, and
 * their dismiss listeners restore the title colour.
 */
package com.briderel.component.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.component.MyButton;
import com.briderel.util.DensityUtil;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import adapter.PopupMenuAdapter;

import java.util.Arrays;
import java.util.List;

public class SelectorButton extends RelativeLayout implements View.OnClickListener {

	/**
	 * Entries shown in the list popup. It is null after setSelectorMessage(null), and the list
	 * popup opens only when it has at least two entries.
	 */
	private String[] selectorMessage = new String[0];

	Context mContext;

	/**
	 * Index of the selected entry in selectorMessage, used both for the title and for the adapter
	 * highlight.
	 */
	private int itemId = 0;

	private PopupMenuAdapter menuAdapter;

	TextView selectorTitleText;

	private RelativeLayout selectorLayout;

	private ImageView topImageViewUp;

    /**
     * Two colours handed to the list adapter as item backgrounds, filled in the constructors: a
     * transparent one and an orange one.
     */
    private int[] popupWindowItemClckBackGroud = new int[2];

    private int[] playMethodTextColor = new int[2];

    public SelectorClickListener selectorButtonClickListener;

    /**
     * Holds whichever popup was created last, so closePopWindow dismisses whichever of the list or
     * filter popup is current.
     */
    private PopupWindow popupWindow;

    /**
     * When set, a tap opens the filter popup instead of the list popup. It is set together with
     * the parent view that the popup is shown over.
     */
    private boolean bigBgLayout =false;

    /**
     * League names split from leagues. Index i matches myLeagueBtns[i], which confirmBtn relies on
     * to map selected buttons back to names.
     */
    private String[] mLeagues = new String[0];

    private TextView mSelectedAll; // 全部赛事，全选按钮
    private TextView mLeague; // 联赛，热门联赛按钮
    private TextView mSelectedCancel; // 反选按钮

    private int mScreenWidth = 0; // 屏幕宽度
    private int mViewWidth = 0;// 控件宽度
    private int mViewHight = 0;// 控件高度
    private int mMarginsLeft = 0;// MyButton之间距左边的间距
    private int mMarginsTop = 0;// MyButton之间距顶部的间距
    private int mMarginsBottom = 0;// MyButton之间距底部的间距
    private int mViewTextSize = 14;// 控件字体大小

    private View parentView;

    private Button selectorCancel;
    private Button selectorConfirm;

    private int[] mBgId = { R.drawable.common_btn_normal,// 单选按钮非点击背景图
            R.drawable.common_btn_click };// 单选按钮点击背景图

    private MyButton[] myLeagueBtns;

    private LayoutInflater mInflater;
    /**
     * Caller-supplied list that seeds the initial button selection and is cleared and refilled on
     * confirm. It is mutated in place, so it must be modifiable.
     */
    private List<String> eventFilterList;
    /**
     * The three tab labels and their underline views, filled in setClickListener in the order all,
     * league, invert, so that selectedEventIndex indexes both arrays.
     */
    private TextView[] mLeagueTV = new TextView[3];
    private View[] mViewLine = new View[3];
    private int textColor = 0;
    private int[] textColorArray = new int[2];

    /**
     * Active tab: 0 is select all, 1 is hot leagues and 2 is invert. The value is passed to
     * onConfirm.
     */
    private int selectedEventIndex;
    /**
     * Controls whether the confirm button is enabled. The league and invert tabs clear it, and
     * setMyButtonState or checkLeague raise it again when a button ends up selected.
     */
    boolean mIsShowOkBtn = true;// 判断确定按钮是否可点击

    private View mAllLine; // 全选的分割线
    private View mCancelLine;// 反选的分割线
    private View mLeagueLine;// 联赛的分割线

    private String leagues; //筛选的赛事

    private int slidingIndex = 0;//滑动到第几条位置

    private String lotNo = "";

    private int buttonWidth = 0;

    private LinearLayout mMainLayout;

	/**
	 * Inflates the layout into this view, wires the tap area to onClick and fills the adapter
	 * colour pairs. The one-argument constructor repeats the same steps.
	 */
	public SelectorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.selector_button_layout, this);

		topImageViewUp = (ImageView) findViewById(R.id.topImageViewUp);
		selectorLayout = (RelativeLayout) findViewById(R.id.selectorLayout);
		selectorTitleText = (TextView) findViewById(R.id.selectorTitleText);
		selectorLayout.setOnClickListener(this);

		mContext = context;

        popupWindowItemClckBackGroud[0] = mContext.getResources().getColor(R.color.transparent);
        popupWindowItemClckBackGroud[1] = mContext.getResources().getColor(R.color.orange4);
        playMethodTextColor[0] = mContext.getResources().getColor(R.color.lottery_help_window_textcolor);
        playMethodTextColor[1] = Color.WHITE;

	}
	
	public SelectorButton(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.selector_button_layout, this);

		topImageViewUp = (ImageView) findViewById(R.id.topImageViewUp);
		selectorLayout = (RelativeLayout) findViewById(R.id.selectorLayout);
		selectorTitleText = (TextView) findViewById(R.id.selectorTitleText);
		selectorLayout.setOnClickListener(this);
		mContext = context;

        popupWindowItemClckBackGroud[0] = mContext.getResources().getColor(R.color.transparent);
        popupWindowItemClckBackGroud[1] = mContext.getResources().getColor(R.color.orange4);
        playMethodTextColor[0] = mContext.getResources().getColor(R.color.lottery_help_window_textcolor);
        playMethodTextColor[1] = Color.WHITE;
	}

    public void SetOnButtonClickListener(SelectorClickListener selectorButtonClickListener){
        this.selectorButtonClickListener = selectorButtonClickListener;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public int getSlidingIndex() {
        return slidingIndex;
    }

    public void setSlidingIndex(int slidingIndex) {
        this.slidingIndex = slidingIndex;
    }

    public String getLeagues() {
        return leagues;
    }

    public void setLeagues(String leagues) {
        this.leagues = leagues;
    }

    public boolean isBigBgLayout() {
        return bigBgLayout;
    }

    /**
     * parentView must be non-null before a tap opens the filter popup, because showAtLocation
     * anchors to it.
     */
    public void setBigBgLayout(boolean bigBgLayout, View parentView) {
        this.bigBgLayout = bigBgLayout;
        this.parentView = parentView;
    }

    public String[] getSelectorMessage() {
        return selectorMessage;
    }

	/**
	 * With null, the title falls back to the fixed label and the list popup is disabled. Otherwise
	 * the title shows the entry at the current itemId, so setItemId should be called first when
	 * restoring a selection.
	 */
	public void setSelectorMessage(String[] selectorMessage) {
        if(selectorMessage == null){
            initTopText("期号");
            this.selectorMessage = null;
        }else{
            this.selectorMessage = initMessageArray(selectorMessage);
            initTopText(this.selectorMessage[itemId]);
        }
	}

    public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	/**
	 * Only the first entry is tested for a dash. When one is present, every entry is split on
	 * dashes and its second and third parts are joined, so "A-B-C" becomes "B-C"; every entry must
	 * then have at least three parts.
	 */
	private String[] initMessageArray(String[] selectorMessage) {
		// 带"-"的期号只保留第二、三段
		if(selectorMessage[0].contains("-")) {
            String[] newMessage = new String[selectorMessage.length];
            for(int i = 0; i < selectorMessage.length; i++) {
                String[] message = selectorMessage[i].split("-");
                newMessage[i] = message[1] + "-" + message[2];
            }
            return newMessage;
        }
        return selectorMessage;
	}

	private void initTopText(String selectItem) {
		selectorTitleText.setText(selectItem);
	}

	/**
	 * Builds the list popup: an adapter over selectorMessage, a window as wide as this view plus
	 * half a dip, shown directly below selectorLayout, then a highlight on itemId.
	 */
	private void showPlayMethodMenuDialog() {
        getViewWidth();

		LayoutInflater inflaterBtn = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout adapterLayout = (LinearLayout) inflaterBtn.inflate(R.layout.selector_btn_popuwindow, null);

        ListView scrollTeamListLayout = (ListView) adapterLayout.findViewById(R.id.selectorBtnWindow);
		String[] popuMenuStr = selectorMessage;
		List<String> listForMessage = Arrays.asList(popuMenuStr);
		menuAdapter = new PopupMenuAdapter(mContext, new MenuItemClickListener(), listForMessage);
        menuAdapter.setItemBackgroundColors(popupWindowItemClckBackGroud);
        menuAdapter.setItemTextColors(playMethodTextColor);
		scrollTeamListLayout.setAdapter(menuAdapter);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getWidth() + DensityUtil.dip2px(0.5F, mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(adapterLayout, layoutParams.width,layoutParams.height);

        // Making the window focusable and outside-touchable, together with a background drawable,
        // lets a tap outside or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(selectorLayout, 0, 0);
		// The dismiss listener is attached after the window is shown. It fires on every dismissal,
		// including those caused by closePopWindow.
		popupWindow.setOnDismissListener(new MenuDismissListener(this));

		setPtAdapter(itemId);

	}

    /**
     * Stores this view's width minus 98 dip in buttonWidth, falling back to 0 if the calculation
     * throws.
     */
    private void getViewWidth() {
        try{
            buttonWidth = this.getWidth() - DensityUtil.dip2px(98, mContext);
        }catch (Exception e){
            buttonWidth = 0;
            e.printStackTrace();
        }
    }

    private void closePopWindow(){
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * notifyDataSetInvalidated makes the list redraw so the new selected position appears.
     */
    private void setPtAdapter(int itemId) {
		menuAdapter.setSelectedPosition(itemId);
		menuAdapter.notifyDataSetInvalidated();
	}

	/**
	 * Order matters: the title and itemId are updated before the popup is dismissed and before the
	 * callback, so the listener sees the new state.
	 */
	public class MenuItemClickListener implements PopupMenuAdapter.ItemClickListener {
		@Override
		public void onItemClick(View view, int positon, String selectItem) {
			selectorTitleText.setText(selectItem);
			itemId = positon;
            setPtAdapter(itemId);
            closePopWindow();
            if(selectorButtonClickListener != null){
                selectorButtonClickListener.onItemSelected(positon, selectItem);
            }
		}
	}

    public List<String> getEventFilterList() {
        return eventFilterList;
    }

    public void setEventFilterList(List<String> eventFilterList) {
        this.eventFilterList = eventFilterList;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {

            case R.id.jc_event_selected_all:
                // Select all turns every button on, so confirm is always enabled afterwards.
                selectedEventIndex = 0;
                mIsShowOkBtn = true;
                if (myLeagueBtns != null) {
                    for (MyButton btn : myLeagueBtns) {
                        btn.setOnClick(true);
                        btn.switchBg();
                    }
                }
                setOkBtnState();
                setViewShowState();
                break;
            case R.id.jc_event_league:
                // Hot leagues clears the flag first. setMyButtonState raises it only if some
                // button name is a hot basketball or football league, depending on lotNo.
                selectedEventIndex = 1;
                mIsShowOkBtn = false;
                if (myLeagueBtns != null) {
                    for (MyButton btn : myLeagueBtns) {
                        setMyButtonState(btn, LotteryTypeUtils.isBasketball(lotNo) ? PublicMethod.isHotBasketballLeague(btn.getBtnText()) : PublicMethod.isHotFootballLeague(btn.getBtnText()));
                    }
                }
                setOkBtnState();
                setViewShowState();
                break;
            case R.id.jc_event_selected_cancel:
                // Invert flips each button. Confirm stays disabled when every button ends up off,
                // for example when all were on before.
                selectedEventIndex = 2;
                mIsShowOkBtn = false;
                if (myLeagueBtns != null) {
                    for (MyButton btn : myLeagueBtns) {
                        setMyButtonState(btn, !btn.isOnClick());
                    }
                }
                setOkBtnState();
                setViewShowState();
                break;
            // Cancel only closes the popup; button choices are not copied into eventFilterList.
            case R.id.selectorCancel:
                closePopWindow();
                break;
            case R.id.selectorConfirm:
                // confirmBtn refills eventFilterList before onConfirm receives it. With a null
                // list the callback gets null.
                confirmBtn();
                if(selectorButtonClickListener != null){
                    selectorButtonClickListener.onConfirm(selectedEventIndex, eventFilterList);
                }
                closePopWindow();
                break;
            case R.id.selectorLayout:
                // Without a network connection, the listener's onNeedLogin is called and no popup
                // opens.
                if(!NetworkUtil.isNetworkAvailable(mContext)){
                    if (selectorButtonClickListener != null) {
                        selectorButtonClickListener.onNeedLogin();
                    }
                    break;
                }
                if(selectorMessage != null){
                    // The condition holds only for two or more entries; a length of 1 gives false,
                    // so a single entry never opens the list.
                    if(!(selectorMessage.length==0 | selectorMessage.length==1)){
                       if(!bigBgLayout){
                           showPlayMethodMenuDialog();
                       }
                    }

                    // The filter popup needs bigBgLayout and a non-empty leagues string. Opening
                    // it also records a statistics event.
                    if(bigBgLayout){
                        if (!TextUtils.isEmpty(leagues)) {
                            setMiddleBigLayout();
                            StatisticsUtil2.onEvent(mContext, "Zb_shaix");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches selected buttons to names by index, adding the raw mLeagues entry rather than the
     * button text with its spaces removed.
     */
    private void confirmBtn() {

        if (eventFilterList == null) {
            return;
        }

        eventFilterList.clear();

        // 确定
        if (myLeagueBtns != null) {
            for (int i = 0; i < myLeagueBtns.length; i++) {
                if (myLeagueBtns[i].isOnClick()) {
                    eventFilterList.add(mLeagues[i]);
                }
            }
        }

    }

    /**
     * Highlights the tab at selectedEventIndex in the selected colour and shows its underline; the
     * other tabs get textColor and a hidden underline. It requires mLeagueTV and mViewLine to be
     * filled already.
     */
    private void setViewShowState() {

        for (int i = 0; i < mLeagueTV.length; i++) {
            if (i == selectedEventIndex) {
                mViewLine[i].setVisibility(View.VISIBLE);
                mLeagueTV[i].setTextColor(mContext.getResources().getColor(R.color.popwindow_filter_text_color));
            } else {
                mViewLine[i].setVisibility(View.INVISIBLE);
                mLeagueTV[i].setTextColor(textColor);
            }
        }
    }

    /**
     * Sets the button state and redraws it. A selected button also raises mIsShowOkBtn, but an
     * unselected one never lowers it.
     */
    private void setMyButtonState(MyButton btn, boolean isOnClick) {
        if (isOnClick) {
            btn.setOnClick(true);
            mIsShowOkBtn = true;
        } else {
            btn.setOnClick(false);
        }
        btn.switchBg();

    }

    /**
     * Each call inflates a fresh full-screen layout and rebuilds the buttons from leagues, so the
     * selections shown come from eventFilterList and not from an earlier popup.
     */
    public void setMiddleBigLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.football_current_score_leagues_layout, null);

        mSelectedAll = (TextView) layout.findViewById(R.id.jc_event_selected_all);
        mLeague = (TextView) layout.findViewById(R.id.jc_event_league);
        mSelectedCancel = (TextView) layout.findViewById(R.id.jc_event_selected_cancel);
        mAllLine = (ImageView) layout.findViewById(R.id.jc_event_selected_all_line);
        mCancelLine = (ImageView) layout.findViewById(R.id.jc_event_selected_cancel_line);
        mLeagueLine = (ImageView) layout.findViewById(R.id.jc_event_league_line);
        mMainLayout = (LinearLayout) layout.findViewById(R.id.buy_jc_event_filter_layout);

        selectorCancel = (Button) layout.findViewById(R.id.selectorCancel);
        selectorConfirm = (Button) layout.findViewById(R.id.selectorConfirm);

        // initLeaguesLayout must run before the window is created, because it fills the buttons
        // and wires the selectorConfirm button that setOkBtnState uses.
        initLeaguesLayout();

        popupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new LeagueDismissListener(this));

    }

    /**
     * initColor runs before button creation because addLine hands textColorArray to each button.
     * setClickListener comes last so that setViewShowState finds the tab arrays filled.
     */
    private void initLeaguesLayout() {

        initColor();

        initViewValue();

        // 赛事初始化
        mInflater = LayoutInflater.from(mContext);

        if (!TextUtils.isEmpty(leagues)) {
            mLeagues = leagues.split(",");
            myLeagueBtns = new MyButton[mLeagues.length];
            addLayout(mMainLayout, myLeagueBtns);
        }

        setClickListener();

    }

    private void initColor() {

        // 非选中状态的字体颜色
        textColor = mContext.getResources().getColor(R.color.gray2);
        textColorArray[0] = textColor;
        // 选中状态的字体颜色
        textColorArray[1] = mContext.getResources().getColor(R.color.popwindow_filter_text_color);

    }

    private void initViewValue() {
        // For basketball lottery numbers, the hot-league tab is relabelled.
        if(LotteryTypeUtils.isBasketball(lotNo)){
            mLeague.setText("NBA");
        }

        mScreenWidth = DensityUtil.getScreenWidth(mContext);
        // Three buttons per row share the screen width minus 50 dip. If the screen is W pixels and
        // 50 dip converts to M pixels, each button is (W - M) / 3 wide.
        mViewWidth = (mScreenWidth - DensityUtil.dip2px(50, mContext)) / 3;
        mMarginsLeft = DensityUtil.dip2px(5, mContext);
        mMarginsTop = DensityUtil.dip2px(10, mContext);
        mMarginsBottom = DensityUtil.dip2px(10, mContext);
        mViewHight = DensityUtil.dip2px(48, mContext);
        mViewTextSize = DensityUtil.dip2px(14, mContext);
    }


    private void setClickListener() {
        mSelectedAll.setOnClickListener(this);
        mLeague.setOnClickListener(this);
        mSelectedCancel.setOnClickListener(this);

        selectorCancel.setOnClickListener(this);
        selectorConfirm.setOnClickListener(this);


        mLeagueTV[0] = mSelectedAll;
        mLeagueTV[1] = mLeague;
        mLeagueTV[2] = mSelectedCancel;

        mViewLine[0] = mAllLine;
        mViewLine[1] = mLeagueLine;
        mViewLine[2] = mCancelLine;

        setViewShowState();
    }

    /**
     * Lays out buttons three per row: full rows first, then a shorter row for any remainder. With
     * 7 leagues, row = 2 and ava = 1, giving rows of 3, 3 and 1; with 2 leagues there is a single
     * row of 2.
     */
    private void addLayout(LinearLayout layout, MyButton[] myBtn) {
        int rectO = mLeagues != null ? mLeagues.length : 0;
        int rectY = 3;
        int ava = rectO % rectY;
        int row = 0;
        if (rectO >= rectY) {
            row = rectO / rectY;
            for (int i = 0; i < row; i++) {
                layout.addView(addLine(rectY, i, myBtn, rectY));
            }
            if (ava > 0) {
                layout.addView(addLine(ava, row, myBtn, rectY));
            }
        } else {
            layout.addView(addLine(rectO, 0, myBtn, rectY));
        }

    }

    /**
     * rectOPI is the number of buttons in this row and i is the row index. Button j goes to slot i
     * * rectY + j in both myBtn and mLeagues.
     */
    private LinearLayout addLine(int rectOPI, int i, MyButton[] myBtn,
                                 int rectY) {
        LinearLayout line = new LinearLayout(mContext);
        for (int j = 0; j < rectOPI; j++) {

            MyButton btn = (MyButton) mInflater.inflate(
                    R.layout.buy_jc_event_filter_btn_layout, null);

            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                    mViewWidth, mViewHight);

            // Only the first row gets a top margin and only the first column lacks a left margin,
            // so gaps appear between buttons but not at the outer edges.
            if (i == 0) {
                if (j == 0) {
                    para.setMargins(0, mMarginsTop, 0, mMarginsBottom);
                } else {
                    para.setMargins(mMarginsLeft, mMarginsTop, 0, mMarginsBottom);
                }
            } else {
                if (j == 0) {
                    para.setMargins(0, 0, 0, mMarginsBottom);
                } else {
                    para.setMargins(mMarginsLeft, 0, 0, mMarginsBottom);
                }
            }

            btn.setLayoutParams(para);

            myBtn[i * rectY + j] = btn;

            String league = mLeagues[i * rectY + j];
            btn.setBtnText(league.replace(" ", ""));

            btn.setTextSize(mViewTextSize);

            btn.setPaintColorArray(textColorArray);

            btn.initBg(mBgId);

            // A null filter list leaves the button in its initial background, and an empty list
            // calls onAction on it. Otherwise the button is selected when the list holds its raw
            // league name.
            if (eventFilterList == null) {
            } else if (eventFilterList.size() == 0) {
                btn.onAction();
            } else {
                if (eventFilterList.contains(league)) {
                    btn.setOnClick(true);
                }
                btn.switchBg();
            }

            // Each button's click listener is built with this view and the button.
            btn.setOnClickListener(new GoldLotteryManager(this, btn));

            line.addView(btn);

        }
        return line;
    }

    /**
     * Raises mIsShowOkBtn if any button is selected and refreshes the confirm button. It never
     * sets the flag to false itself.
     */
    final void checkLeague() {

        for (MyButton btn : myLeagueBtns) {
            if (btn.isOnClick()) {
                mIsShowOkBtn = true;
                break;
            }
        }

        setOkBtnState();
    }

    /**
     * An enabled confirm button gets white text and its selector background; a disabled one gets
     * gray text and a transparent background.
     */
    private void setOkBtnState() {

        if (mIsShowOkBtn) {
            selectorConfirm.setEnabled(true);
            selectorConfirm.setTextColor(Color.WHITE);
            selectorConfirm.setBackgroundResource(R.drawable.dialog_ok_btn_selector);
        } else {
            selectorConfirm.setEnabled(false);
            selectorConfirm.setTextColor(getResources().getColor(R.color.gray2));
            selectorConfirm.setBackgroundResource(R.color.transparent);
        }

    }


    public int getSelectedEventIndex() {
        return selectedEventIndex;
    }

    public void setSelectedEventIndex(int selectedEventIndex) {
        this.selectedEventIndex = selectedEventIndex;
    }

	/**
	 * Callbacks to the host: onConfirm with the tab index and filter list, onItemSelected with the
	 * list position and text, and onNeedLogin when a tap finds no network.
	 */
	public interface SelectorClickListener{
		void onConfirm(int positon, List<String> eventFilterList);
		void onItemSelected(int positon, String selectItem);
        void onNeedLogin();
	}
}
