/*
 * Shows a list of security questions as a popup anchored under a given view, and reports choices
 * through SafeQuestionCallback. showPopup fills a PersonMessageAdapter with the given strings and
 * shows the window. It then attaches an item-click listener and a dismiss listener, each handed
 * this instance. The package-private callback and dismissPopup can be reached from those classes
 * in this package.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.component.ListViewBindSafeQuestion;

import app.payment.adapter.PersonMessageAdapter;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 类SafeQuestionPopup.java的实现描述：个人中心绑定安全问题时选择安全问题的弹窗popup
 *
 */
@Singleton
public class SafeQuestionPopup {

	private ListView listView;
	@Inject
	private Context context;
	SafeQuestionCallback callback;
	PersonMessageAdapter adapter;
	
	private PopupWindow popup = null;

	public void setCallback(SafeQuestionCallback callback) {

		this.callback = callback;
	}

	public void showPopup(View parent, List<String> messageList) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.common_person_bind_message_window, null);
		// The view with this id must be a ListViewBindSafeQuestion, or the cast throws
		// ClassCastException.
		listView = (ListViewBindSafeQuestion) viewLayout.findViewById(R.id.textListView);

		adapter = new PersonMessageAdapter(context,messageList);
		listView.setAdapter(adapter);
		// Wraps the content in both directions and drops down below parent instead of centering on
		// the screen.
		popup = new PopupWindow(viewLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAsDropDown(parent);


		listView.setOnItemClickListener(new SafeQuestionItemClickListener(this));
		// Set after showing. It runs on every dismissal, whether through dismissPopup or an
		// outside touch.
		popup.setOnDismissListener(new SafeQuestionDismissListener(this));

	}

	final void dismissPopup() {

		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public interface SafeQuestionCallback {

		void onSelect(String message);

		void onDismiss();
	}
}
