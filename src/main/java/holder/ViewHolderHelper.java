/*
 * A helper is created once per row view and stored as that view's tag, so later get calls on a
 * recycled row reuse its cached child lookups.
 */
package holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 一行视图的查找缓存（挂在行的 tag 上）：按 id 取子视图、设文字.
 */
public class ViewHolderHelper {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    private ViewHolderHelper(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public static ViewHolderHelper get(View convertView) {
        Object tag = convertView.getTag();
        // Any other tag on the view is replaced, because the constructor overwrites it.
        return tag instanceof ViewHolderHelper ? (ViewHolderHelper) tag : new ViewHolderHelper(convertView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A missing id stays null in the cache, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolderHelper setText(int id, String text) {
        View view = getView(id);
        // Missing ids and views that are not TextViews are skipped silently; returning this lets
        // calls be chained.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }
}
