/*
 * Lists payment methods for a recharge screen. Each row shows an icon, the method name rendered
 * from HTML, an optional marketing label, a description and a selection marker. Only the first
 * four methods are counted unless setShowAll(true) is called, and the last counted row hides its
 * divider. Tapping a row makes a RechargeTypeClickListener report the method to the hosting
 * RechargeActivity and then call selectPayType. selectPayType flags that item, clears the rest and
 * redraws, so updateSelectionBackground shows the marker.
 */
package app.payment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.recharge.PayTypeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import com.calmelia.classroom.R;

public class RechargeTypeAdapter extends BaseAdapter {

	Context context;
	List<PayTypeBean> payTypes;
	private LayoutInflater inflater;
	/**
	 * When true, icons come from each item's bundled default resource instead of being loaded by
	 * Picasso from the item's icon address.
	 */
	private boolean useDefaultIcon = false;
	/**
	 * Row limit while collapsed: with 6 methods and showAll false, getCount returns 4, and with 3
	 * methods it returns 3.
	 */
	private int maxVisibleCount = 4;
	private boolean showAll = false;

	public RechargeTypeAdapter(Context context, List<PayTypeBean> payTypes) {

		this.context = context;
		this.payTypes = payTypes;
		this.inflater = LayoutInflater.from(context);

	}

	public List<PayTypeBean> getPayTypes() {

		return payTypes;
	}

	public void setPayTypes(List<PayTypeBean> payTypes) {

		this.payTypes = payTypes;
	}

	public void setShowAll(boolean showAll) {

		this.showAll = showAll;
	}

	@Override
	public int getCount() {

		if (payTypes == null) {
			return 0;
		}

		// The list is collapsed to maxVisibleCount entries unless showAll is set
		if (!showAll && payTypes.size() >= maxVisibleCount) {
			return maxVisibleCount;
		}

		return payTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return payTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RechargeTypeViewHolder rechargeTypeViewHolder = null;
		// Exceptions during binding are printed and swallowed, so the row is returned in whatever
		// state binding reached.
		try {
			if (convertView == null) {

				rechargeTypeViewHolder = new RechargeTypeViewHolder();
				convertView = inflater.inflate(
						R.layout.recharge_type_list_item, null);
				rechargeTypeViewHolder.icon = (ImageView) convertView
						.findViewById(R.id.rechargeTypeImage);
				rechargeTypeViewHolder.nameView = (TextView) convertView
						.findViewById(R.id.rechargeTypeName);
				rechargeTypeViewHolder.messageView = (TextView) convertView
						.findViewById(R.id.rechargeTypeMessage);
				rechargeTypeViewHolder.describeView = (TextView) convertView
						.findViewById(R.id.rechargeTypeDescribe);
				rechargeTypeViewHolder.selectorIcon = (ImageView) convertView
						.findViewById(R.id.selectorIcon);
				rechargeTypeViewHolder.dividerLine = convertView
						.findViewById(R.id.bottom_divider_line);
				convertView.setTag(rechargeTypeViewHolder);

			} else {

				rechargeTypeViewHolder = (RechargeTypeViewHolder) convertView
						.getTag();

			}
			PayTypeBean payType = payTypes.get(position);
			String chargeName = payType.getChargeName();
			String description = payType.getDescription();

			// The marketing type is compared as a string: "1" and "2" each pick a fixed label, and
			// anything else, including null, clears the label so a recycled row does not keep an
			// old one.
			if ("1".equals(payType.getMarketingIconType())) {
				rechargeTypeViewHolder.messageView.setText("(推荐)");
			} else if ("2".equals(payType.getMarketingIconType())) {
				rechargeTypeViewHolder.messageView.setText("(充值送)");
			} else {
				rechargeTypeViewHolder.messageView.setText("");
			}

			rechargeTypeViewHolder.nameView.setText(Html.fromHtml(chargeName));
			rechargeTypeViewHolder.describeView.setText(description);

			if (useDefaultIcon) {
				rechargeTypeViewHolder.icon.setImageResource(payType
						.getDefaultIcon());
			} else {
				// Picasso shows the default icon while loading and when the load fails; an empty
				// icon address skips loading and sets the default directly.
				if (!TextUtils.isEmpty(payType.getChargeIcon())) {
					Picasso.with(context)
							.load(payType.getChargeIcon())
							.placeholder(R.drawable.recharge_def_icon)
							.error(R.drawable.recharge_def_icon)
							.into(rechargeTypeViewHolder.icon);
				} else {
					rechargeTypeViewHolder.icon
							.setImageResource(R.drawable.recharge_def_icon);
				}
			}

			// Uses getCount rather than the list size, so in the collapsed state the fourth row
			// counts as the last one and hides its divider.
			if (position == getCount() - 1) {
				rechargeTypeViewHolder.dividerLine.setVisibility(View.GONE);
			} else {
				rechargeTypeViewHolder.dividerLine
						.setVisibility(View.VISIBLE);
			}

			updateSelectionBackground(payType, rechargeTypeViewHolder);

			// A new listener per bind ties the recycled row to its current position.
			convertView.setOnClickListener(new RechargeTypeClickListener(this,
					position));

		} catch (Exception e) {

			e.printStackTrace();

		}
		return convertView;
	}

	class RechargeTypeViewHolder {

		ImageView icon;
		TextView nameView;
		TextView messageView;
		TextView describeView;
		ImageView selectorIcon;
		View dividerLine;

	}

	/**
	 * Walks the whole list, not only the counted rows, so a selection made while collapsed still
	 * clears the flags of hidden methods; a position outside the list clears every flag.
	 */
	void selectPayType(int position) {
		try {
			for (int i = 0; i < payTypes.size(); i++) {
				if (position == i) {
					payTypes.get(i).setSelecter(true);
				} else {
					payTypes.get(i).setSelecter(false);
				}
			}

			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The marker is drawn as the selector view's background, switched to a transparent color when
	 * the item is not selected.
	 */
	private void updateSelectionBackground(
			PayTypeBean payType,
			RechargeTypeViewHolder rechargeTypeViewHolder) {
		if (payType.isSelecter()) {
			rechargeTypeViewHolder.selectorIcon
					.setBackgroundResource(R.drawable.rechange_type_click);
		} else {
			rechargeTypeViewHolder.selectorIcon
					.setBackgroundResource(R.color.transparent);
		}
	}

	public void setUseDefaultIcon(boolean useDefaultIcon) {
		this.useDefaultIcon = useDefaultIcon;
	}
}
