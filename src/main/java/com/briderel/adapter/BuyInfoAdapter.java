/*
 * Binds a list of BuyInformationBean items to list rows. Each row shows the title, the tag plus a
 * month-day publish date, and an optional first image loaded through Picasso. setBuyInfoList
 * supplies the data, and getCount reports zero until it has been called. Each row's click goes to
 * a BuyInfoClickListener that holds the item's id; it builds a detail URL and calls back into
 * openDetail, which starts ActionDetailActivity.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.BuyInformationBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购彩资讯列表适配器
 * 
 */
public class BuyInfoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<BuyInformationBean> buyInfoList;

	/**
	 * Month-day pattern only, so the year and time of day never appear in the row.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

	public BuyInfoAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public void setBuyInfoList(List<BuyInformationBean> buyInfoList) {
		this.buyInfoList = buyInfoList;
	}

	@Override
	public int getCount() {
		return this.buyInfoList != null ? this.buyInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyInfoHolder holder = null;

		// Any exception while binding, such as a publish time that is not a number, is printed,
		// and the row view is returned as far as it was bound.
		try {
			// Rows are recycled: a new view and holder are built only when convertView is null,
			// otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				holder = new BuyInfoHolder();
				convertView = inflater.inflate(R.layout.lottery_main_bottom_listview_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.item_info_title);
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.item_info_description);
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_info_image);
				holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parentLayout);

				convertView.setTag(holder);
			} else {
				holder = (BuyInfoHolder) convertView.getTag();
			}

			final String title = buyInfoList.get(position).getTitle();
			final ArrayList<String> imageLists = buyInfoList.get(position).getImageList();
			// getPublishTime must be a string of epoch milliseconds; Long.parseLong turns it into
			// the long value that dateFormat formats.
			String time = dateFormat.format(Long.parseLong(buyInfoList.get(position)
					.getPublishTime()));
			String tag = buyInfoList.get(position).getTag();
			String imageType = buyInfoList.get(position).getFormat();
			final String id = buyInfoList.get(position).get_id();

			holder.titleView.setText(title);
			// The description line is the tag, one space, then the month-day text.
			holder.descriptionView.setText(tag + " " + time);

			// Format "0" marks an item without an image, so the image view is collapsed; any other
			// value makes it visible.
			if ("0".equals(imageType)) {// 无图
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);

				// Only the first URL of the image list is loaded, and only when the list is
				// non-empty and that URL is not empty; the same drawable serves as placeholder
				// while loading and as fallback on error.
				if (imageLists.size() != 0 && !TextUtils.isEmpty(imageLists.get(0))) {
					Picasso.with(context).load(imageLists.get(0))
							.placeholder(R.drawable.image_buyactivity_bottom_info_fafault)
							.error(R.drawable.image_buyactivity_bottom_info_fafault)
							.into(holder.imageView);
				}
			}

			// A fresh listener is set on every bind and carries this row's id, so a recycled view
			// opens the item it now shows.
			holder.parentLayout.setOnClickListener(new BuyInfoClickListener(this, id));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Starts ActionDetailActivity with the given URL in the "linkUrl" extra; BuyInfoClickListener
	 * calls it with the built detail URL.
	 */
	void openDetail(String actionLinkUrl) {
		Intent intent = new Intent();
		intent.setClass(context, ActionDetailActivity.class);
		intent.putExtra("linkUrl", actionLinkUrl);
		context.startActivity(intent);
	}

	/**
	 * Caches a row's child views in the convertView tag, so findViewById runs once per inflated
	 * view.
	 */
	class BuyInfoHolder {
		TextView titleView;
		TextView descriptionView;
		ImageView imageView;
		RelativeLayout parentLayout;
	}
}
