/*
 * Shows an order's progress steps from OrderDetailBean.getStateList() in a grid that has one
 * column per state, so all steps sit on a single row. OrderStateAdapter draws each cell.
 */
package com.briderel.component.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.order.OrderStateBean;

import orderadapter.OrderStateAdapter;

import java.util.List;

/***
 * 订单流程控制view
 * */
public class OrderDetailStatusCustomView extends LinearLayout{
	
	private GridView orderDetailStatusGridView;
	private Context mContext;
	private OrderDetailBean orderDetailBean;
	
	/**
	 * Inflates the status layout and keeps the grid for setOrderMessage.
	 */
	public OrderDetailStatusCustomView(Context context) {
		super(context);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.order_detai_status_custom_layout, this);
		orderDetailStatusGridView = (GridView) findViewById(R.id.orderDetailStatusGridView);
		mContext = context;
	}

	public OrderDetailStatusCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.order_detai_status_custom_layout, this);
		orderDetailStatusGridView = (GridView) findViewById(R.id.orderDetailStatusGridView);
		mContext = context;
	}
	
	/**
	 * A null list leaves the grid unchanged; otherwise the column count equals the list size, so
	 * four states give four columns in one row.
	 */
	public void setOrderMessage(OrderDetailBean orderDetailBean){
		try{
			List<OrderStateBean> list = orderDetailBean.getStateList();
			if(list != null){
				OrderStateAdapter adapter = new OrderStateAdapter(mContext);
				adapter.setData(list);
				orderDetailStatusGridView.setNumColumns(list.size());
				orderDetailStatusGridView.setAdapter(adapter);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
