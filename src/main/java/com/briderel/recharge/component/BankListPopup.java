/*
 * Shows a full-screen popup for picking a bank. The choices sit in two grids, filled from the
 * common_bank and ordinary_bank arrays, plus a separate other-bank text entry. showPopup reads the
 * arrays and works out which entry to highlight from the current bank name. It then builds and
 * shows the window, and only after that wires the click listeners, each handed this popup. The
 * callback field and dismissPopup are package-private, so those listener classes in this package
 * can reach them. isShowing and dismissPopup act on the window made by the latest showPopup call.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.component.QmcGridView;

import app.payment.adapter.CommonBankAdapter;
import com.calmelia.classroom.R;

import java.util.Arrays;
import java.util.List;

/**
 * 类BankListPopup.java的实现描述：个人中心绑定银行卡时选择银行的弹窗
 *
 */
public class BankListPopup  {

	
    private TextView otherBankView;
    
    private QmcGridView leftGrid;
    private QmcGridView rightGrid;
    
    @Inject
    private Context context;
    
    private CommonBankAdapter commonAdapter;
    private CommonBankAdapter ordinaryAdapter;
    
    /**
     * Package-private, so other classes in this package can read the callback set through
     * setCallback.
     */
    BankListCallback callback;
    private PopupWindow popup = null;
    
    List<String> commonBanks ;
    List<String> ordinaryBanks;
    private List<String> allBanks;
	
	public void setCallback(BankListCallback callback){
		
		this.callback = callback;
	}
	
	public void showPopup(View parent, String bankName) {
		
		// The three arrays are reread on every call. Arrays.asList gives fixed-size lists backed
		// by those arrays.
		allBanks = Arrays.asList(context.getResources().getStringArray(R.array.all_bank));
		commonBanks = Arrays.asList(context.getResources().getStringArray(R.array.common_bank));
		ordinaryBanks = Arrays.asList(context.getResources().getStringArray(R.array.ordinary_bank));
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.common_personal_bind_bank_layout, null);
		
		leftGrid = (QmcGridView) view.findViewById(R.id.gridViewOne);
		rightGrid = (QmcGridView) view.findViewById(R.id.gridViewTwo);
		otherBankView = (TextView) view.findViewById(R.id.otherBank);
		// Each index stays -1 when the bank name does not fall in that grid, so a name found once
		// gives an index in just one grid.
		int leftSelectedIndex = -1;
		int rightSelectedIndex = -1;
		
		// The other-bank entry is not part of either grid, so it is highlighted directly on its
		// text view and both grid indexes stay -1.
		if("其他银行".equals(bankName)){
			
			otherBankView.setTextColor(context.getResources().getColor(R.color.text_orange));
			otherBankView.setBackgroundResource(R.drawable.lottery_select_click);
		}else{
			
			// Positions in all_bank are split at 6. A match below 6 is used as is for the left
			// grid, and later matches shift down by 6 for the right grid; a match at index 8 gives
			// rightSelectedIndex 2. The loop does not stop at a match, so if a name appears twice
			// the last one wins.
			for (int i = 0; i < allBanks.size(); i++) {
				
				if(allBanks.get(i).equals(bankName)){
					
					if(i < 6){
						leftSelectedIndex = i;
					}else{
						rightSelectedIndex = i - 6 ;
					}
				}
			}
		}
		commonAdapter = new CommonBankAdapter(context, commonBanks, leftSelectedIndex);
		ordinaryAdapter = new CommonBankAdapter(context, ordinaryBanks, rightSelectedIndex);
		
		leftGrid.setAdapter(commonAdapter);
		rightGrid.setAdapter(ordinaryAdapter);
		leftGrid.setFocusable(true);
		rightGrid.setFocusable(true);

		popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		// A non-null background lets the outside-touch setting close the window.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		
		// Each listener gets this popup instance, through which it can reach the callback and
		// dismissPopup.
		leftGrid.setOnItemClickListener(new BankGridOneItemListener(this));
		rightGrid.setOnItemClickListener(new BankGridTwoItemListener(this));
		otherBankView.setOnClickListener(new OtherBankClickListener(this));
	}
	
	/**
	 * Does nothing if no window was built yet or the window is already closed.
	 */
	final void dismissPopup() {
		
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public boolean isShowing() {
		
		return popup == null ? false : popup.isShowing();
	}

	public interface BankListCallback {
		
		void onSelect(String bank);
	}
	
}
