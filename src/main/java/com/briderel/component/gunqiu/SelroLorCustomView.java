/*
 * Shows one market row whose layout depends on the lottery number. The constructor inflates a
 * container with two ViewStubs: a two-cell layout used by 3020, 3021 and 3024, and a three-cell
 * layout used by 3022, 3023 and 3025. Callers set the lot number, positions, adapter index and
 * divider flags first and then call initView. initView chooses a builder that inflates the needed
 * stub once, passes each SelroLorOddsLayout cell the OddsBean, a play code and those settings, and
 * registers this view for clicks. A click forwards the positions, lot number, odds and the tapped
 * cell's play state to SelroLorAllPlayActivity.onOddsClick.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.activity.gold.gunqiu.SelroLorAllPlayActivity;
import com.briderel.model.gunqiu.OddsBean;

public class SelroLorCustomView extends LinearLayout implements View.OnClickListener{
	
	private String lotNo;
	private OddsBean oddsBean;
	private Context mContext;
	
	/**
	 * Passed to onOddsClick together with childPosition so the activity can tell which row was
	 * tapped.
	 */
	private int position;
	private int childPosition;
	/**
	 * Set only through setChildPosition and passed to every cell's initData.
	 */
	private int adapterIndex;
	
	private boolean isShowBottomDivide = false;
	private boolean isShowTopDiivide = false;
	
	/** 亚盘和大小球布局以及显示的视图 **/
	private SelroLorOddsLayout homeWin=null;
	private SelroLorOddsLayout guestWin=null;
	
	/**
	 * Shared by the 亚盘 and 大小球 builders, so both fill the same two cells with ids homeWin and
	 * guestWin.
	 */
	private ViewStub selroLorYaPanLayout; 
	/**
	 * Holds the view inflated from the stub, so a row reused for another two-cell market skips
	 * inflation.
	 */
	private View ypView;
	
	/** 主胜主平主负布局及显示的视图 **/
	private SelroLorOddsLayout homeWinView = null;
	private SelroLorOddsLayout guestWinView = null;
	private SelroLorOddsLayout pingView = null;
	
	/** 胜、平、负的提示语 **/
	private String winPromtString = "球";
	/**
	 * Kept only through its getter and setter; none of the builders passes it to a cell.
	 */
	private String pingPromtString = "";
	private String losePromtString = "球";
	
	private ViewStub selroLorSpfLayout;
	private View spfView;
	
	public SelroLorCustomView(Context context, AttributeSet attrs) {
		super(context,attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.instant_quess_custom_view_layout, this);
		// A stub stays empty until inflate is called, so the row adds no cell layouts until
		// initView needs one.
		selroLorYaPanLayout = (ViewStub)findViewById(R.id.selroLorYaPanLayout);
		selroLorSpfLayout = (ViewStub)findViewById(R.id.selroLorSpfLayout);
	}
	
	/**
	 * Reads lotNo, the positions and the divider flags when it runs, so those setters must be
	 * called first. A lot number not in the list shows and refreshes nothing. The context stored
	 * here is also the one that onClick later checks.
	 */
	public void initView(Context mContext, OddsBean mOddsBean) {
		try {
			this.mContext = mContext;
			this.oddsBean = mOddsBean;
			if ("3020".equals(getLotNo())) {  //亚盘
				setYaPanfData();
			} else if ("3021".equals(getLotNo())) {  //大小球
				setDxqData();
			} else if ("3022".equals(getLotNo())) {  //胜平负
				setSpfData();
			} else if ("3023".equals(getLotNo())) {  //让球胜平负
				setSpfData();
			} else if ("3024".equals(getLotNo())) {  //国际亚盘
				setYaPanfData();
			} else if("3025".equals(getLotNo())) {  //上下盘
				setSxData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/** 判断是否由上内边距及下内边距  **/
	private boolean isShowTopPadding() {
		// The top and bottom padding flags passed to the cells just repeat the divider flags.
		boolean bFlag = isShowTopDiivide();
		return bFlag;
	}
	
	private boolean isShowBottomPadding() {
		boolean bFlag = isShowBottomDivide();
		return bFlag;
	}

	/** 亚盘布局的展示  **/
	protected void setYaPanfData(){
		try{
			if(ypView == null){
				// A ViewStub loses its parent once it has been inflated, and inflating it again
				// would throw. This check together with the null check means the stub is inflated
				// at most once.
				if(selroLorYaPanLayout.getParent() != null){
					ypView = selroLorYaPanLayout.inflate();
				}
			}
			homeWin = (SelroLorOddsLayout)findViewById(R.id.homeWin);
			guestWin = (SelroLorOddsLayout)findViewById(R.id.guestWin);
			// Each cell gets its own play code, which it uses together with the lot number to pick
			// its data from the OddsBean.
			homeWin.initData(oddsBean, getLotNo(), "3", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			guestWin.initData(oddsBean, getLotNo(), "0", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			homeWin.setOnClickListener(this);
			guestWin.setOnClickListener(this);
			// Once the stub has been inflated, setting visibility on it applies to the inflated
			// layout, so this undoes any earlier setDefaultView call.
			selroLorYaPanLayout.setVisibility(View.VISIBLE);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 大小球布局的展示  **/
	protected void setDxqData(){
		try{
			if(ypView == null){
				if(selroLorYaPanLayout.getParent() != null){
					ypView = selroLorYaPanLayout.inflate();
				}
			}
			homeWin = (SelroLorOddsLayout)findViewById(R.id.homeWin);
			guestWin = (SelroLorOddsLayout)findViewById(R.id.guestWin);
			// The prompt strings are set before initData so that the cells already have them when
			// they initialise.
			homeWin.setPromtString(winPromtString);
			guestWin.setPromtString(losePromtString);
			homeWin.initData(oddsBean, getLotNo(), "1", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			guestWin.initData(oddsBean, getLotNo(), "2", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			homeWin.setOnClickListener(this);
			guestWin.setOnClickListener(this);
			selroLorYaPanLayout.setVisibility(View.VISIBLE);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 胜平负布局的展示  **/
	protected void setSpfData(){
		try {
			// Shared with setSxData under the same one-time inflation rule as the two-cell stub.
			if (spfView == null) {
				if (selroLorSpfLayout.getParent() != null) {
					spfView = selroLorSpfLayout.inflate();
				}
			}
			homeWinView = (SelroLorOddsLayout)findViewById(R.id.homeWinView);
			pingView = (SelroLorOddsLayout)findViewById(R.id.pingView);
			guestWinView = (SelroLorOddsLayout)findViewById(R.id.guestWinView);
			
			homeWinView.initData(oddsBean, getLotNo(), "3", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			pingView.initData(oddsBean, getLotNo(), "1", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			guestWinView.initData(oddsBean, getLotNo(), "0", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			
			homeWinView.setOnClickListener(this);
			pingView.setOnClickListener(this);
			guestWinView.setOnClickListener(this);
			selroLorSpfLayout.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 上下盘的布局的展示  **/
	protected void setSxData(){
		try{
			if(spfView == null){
				if(selroLorSpfLayout.getParent() != null){
					spfView = selroLorSpfLayout.inflate();
				}
			}
			homeWinView = (SelroLorOddsLayout)findViewById(R.id.homeWinView);
			pingView = (SelroLorOddsLayout)findViewById(R.id.pingView);
			guestWinView = (SelroLorOddsLayout)findViewById(R.id.guestWinView);
			
			// Uses the same three cells as 胜平负 but with different play codes.
			homeWinView.initData(oddsBean, getLotNo(), "31", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			pingView.initData(oddsBean, getLotNo(), "30", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			guestWinView.initData(oddsBean, getLotNo(), "10", isShowTopPadding(), isShowBottomPadding(), adapterIndex);
			
			homeWinView.setOnClickListener(this);
			guestWinView.setOnClickListener(this);
			pingView.setOnClickListener(this);
			selroLorSpfLayout.setVisibility(View.VISIBLE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 隐藏亚盘和胜平负两种布局 **/
	public void setDefaultView() {
		// Hides both layouts, which the builders make visible again. Once inflated, the views stay
		// in place and are reused.
		selroLorYaPanLayout.setVisibility(View.GONE);
		selroLorSpfLayout.setVisibility(View.GONE);
	}

	public String getLotNo() {
		return lotNo;
	}

	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try{
			// Each case passes the play state of the tapped cell, so the activity learns which
			// option was chosen.
			switch (v.getId()) {
			case R.id.homeWin:  //主胜
				// Before initView runs, mContext is null, so no case reaches the activity. The
				// same happens when the host is some other activity.
				if(mContext instanceof SelroLorAllPlayActivity) {
					((SelroLorAllPlayActivity) mContext).onOddsClick(position, childPosition, getLotNo(), oddsBean, homeWin.getPlayState());
				}
				break;
			case R.id.guestWin:  //客
				if(mContext instanceof SelroLorAllPlayActivity) {
					((SelroLorAllPlayActivity) mContext).onOddsClick(position, childPosition, getLotNo(), oddsBean, guestWin.getPlayState());
				}
				break;
			case R.id.homeWinView:  //主胜（胜平负）
				if(mContext instanceof SelroLorAllPlayActivity) {
					((SelroLorAllPlayActivity) mContext).onOddsClick(position, childPosition, getLotNo(), oddsBean, homeWinView.getPlayState());
				}
				break;
			case R.id.pingView:		//平
				if(mContext instanceof SelroLorAllPlayActivity) {
					((SelroLorAllPlayActivity) mContext).onOddsClick(position, childPosition, getLotNo(), oddsBean, pingView.getPlayState());
				}
				break;
			case R.id.guestWinView:	//主负 （胜平负）
				if(mContext instanceof SelroLorAllPlayActivity) {
					((SelroLorAllPlayActivity) mContext).onOddsClick(position, childPosition, getLotNo(), oddsBean, guestWinView.getPlayState());
				}
				break;
			default:
				break;
			}
		}catch(Exception e){ 
			e.printStackTrace();
		}
	}

	public String getWinPromtString() {
		return winPromtString;
	}

	public void setWinPromtString(String winPromtString) {
		this.winPromtString = winPromtString;
	}

	public String getPingPromtString() {
		return pingPromtString;
	}

	public void setPingPromtString(String pingPromtString) {
		this.pingPromtString = pingPromtString;
	}

	public String getLosePromtString() {
		return losePromtString;
	}

	public void setLosePromtString(String losePromtString) {
		this.losePromtString = losePromtString;
	}
	
	public int getChildPosition() {
		return childPosition;
	}

	/**
	 * The adapter index is set here as well, so it has to be supplied before initView for the
	 * cells to receive it.
	 */
	public void setChildPosition(int childPosition, int mAdapterIndex) {
		this.childPosition = childPosition;
		this.adapterIndex = mAdapterIndex;
	}

	public boolean isShowBottomDivide() {
		return isShowBottomDivide;
	}

	public void setShowBottomDivide(boolean isShowBottomDivide) {
		this.isShowBottomDivide = isShowBottomDivide;
	}

	public boolean isShowTopDiivide() {
		return isShowTopDiivide;
	}

	public void setShowTopDiivide(boolean isShowTopDiivide) {
		this.isShowTopDiivide = isShowTopDiivide;
	}
}
