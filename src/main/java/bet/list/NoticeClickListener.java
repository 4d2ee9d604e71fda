/*
 * Click listener set on every notice row; it holds its adapter and takes no action on click.
 */
package bet.list;

import android.view.View;

class NoticeClickListener implements View.OnClickListener {


    final NoticeAdapter adapter;

    NoticeClickListener(final NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
