/*
 * Base builder for a custom dialog. The constructor creates a ContentDialog at once, which
 * inflates a base layout with a title, a message and a content area. Fluent setters change that
 * dialog in place and return the builder as its subclass type T. Subclasses fill contentLayout and
 * read listener when an item is chosen.
 */
package com.qiyukf.unicorn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 弹出对话框抽象类
 */
abstract class DialogBuilder<T extends DialogBuilder> {

    protected Context context;

    protected ContentDialog dialog;

    protected DialogHelper.OnItemClickListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
        dialog = new ContentDialog(context);
    }

    /**
     * The local title is always null, so this always hides and empties the title view.
     */
    public final T clearTitle() {
        String title = null;
        dialog.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        dialog.titleView.setText(null);
        // The unchecked cast holds only when the subclass names itself as T, as in
        // ListDialogBuilder extends DialogBuilder<ListDialogBuilder>.
        return (T) this;
    }

    public final T setListener(DialogHelper.OnItemClickListener listener) {
        this.listener = listener;
        return (T) this;
    }

    public final T setMessage(CharSequence message) {
        // A null or empty message hides the view, which also changes what subclasses see as
        // visible content.
        dialog.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.messageView.setText(message);
        return (T) this;
    }

    public final T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return (T) this;
    }

    /**
     * Not final, so subclasses can adjust views just before the dialog is displayed.
     */
    public void show() {
        dialog.show();
    }

    protected final static class ContentDialog extends Dialog {

        TextView titleView;

        TextView messageView;

        ViewGroup contentLayout;

        public ContentDialog(@NonNull Context context) {
            super(context, R.style.ysf_dialog_default_style);

            // The layout is inflated with a null parent and then becomes the dialog's whole
            // content view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_base, null);

            contentLayout = (ViewGroup) view.findViewById(R.id.ysf_dialog_content);
            titleView = (TextView) view.findViewById(R.id.ysf_tv_dialog_title);
            messageView = (TextView) view.findViewById(R.id.ysf_tv_dialog_message);

            setContentView(view);
        }
    }
}
