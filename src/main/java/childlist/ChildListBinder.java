/*
 * Renders every row of a BaseAdapter directly into a LinearLayout and rebuilds all rows whenever
 * the adapter reports a change. The builder collects the container and adapter. attach registers
 * the observer and fills once, and detach unregisters it. Between those two calls the container
 * always mirrors the adapter's current count.
 */
package childlist;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 把一个列表适配器的各行直接放进一个 LinearLayout（用于嵌在列表行里、不需滚动的短列表）；
 * 适配器数据变化（notifyDataSetChanged）时重排.
 */
public class ChildListBinder {

    private final LinearLayout container;
    private final BaseAdapter adapter;
    /**
     * Both a change and an invalidation trigger a full rebuild, so the container never keeps rows
     * for data that is gone.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    /**
     * Package-private, so code outside the package creates binders through ChildListBuilder.
     */
    ChildListBinder(LinearLayout container, BaseAdapter adapter) {
        this.container = container;
        this.adapter = adapter;
    }

    /**
     * The observer is registered before the first fill, so a change raised right after attach also
     * reaches the container.
     */
    public void attach() {
        adapter.registerDataSetObserver(observer);
        fill();
    }

    /**
     * Only stops the updates; rows already added stay in the container.
     */
    public void detach() {
        adapter.unregisterDataSetObserver(observer);
    }

    /**
     * Views are removed and then requested again with a null convertView, so the adapter inflates
     * a new view for each row on every rebuild; with a count of zero the container ends up empty.
     */
    private void fill() {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    /**
     * build does not check its fields; a missing container or adapter shows up as a
     * NullPointerException only when attach runs.
     */
    public static class ChildListBuilder {
        private LinearLayout container;
        private BaseAdapter adapter;

        public ChildListBuilder setContainer(LinearLayout container) {
            this.container = container;
            return this;
        }

        public ChildListBuilder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ChildListBinder build() {
            return new ChildListBinder(container, adapter);
        }
    }
}
