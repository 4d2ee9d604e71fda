/*
 * Handles a tap on a match row's all-plays area. When the match bean has no support value it only
 * shows a short toast; otherwise it opens SelroLorAllPlayActivity with the bean attached.
 */
package app.selrolor.adapter;

import android.os.Parcelable;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.gold.gunqiu.SelroLorAllPlayActivity;
import com.briderel.model.gunqiu.SelroLorBean;

import toast.ToastUtils;

class AllPlayClickListener implements View.OnClickListener {
	final SelroLorExpandableAdapter adapter;
	final SelroLorBean bean;
	
	AllPlayClickListener(SelroLorExpandableAdapter adapter, SelroLorBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(bean.getSupport())) {
			ToastUtils.show(adapter.context, "暂无更多玩法", 0);
		} else {
			Intent intent = new Intent();
			intent.setClass(adapter.context, SelroLorAllPlayActivity.class);
			// The bean goes in under the key "SelroLorBean" as a Parcelable, so its class must
			// implement Parcelable or this cast throws.
			intent.putExtra("SelroLorBean", (Parcelable) bean);
			adapter.context.startActivity(intent);
		}
	}
}
