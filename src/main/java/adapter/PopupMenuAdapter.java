/*
 * Backs a popup menu list of plain strings, with one centered TextView per item. Colors come in
 * two-element arrays: index 0 styles ordinary rows and index 1 styles the row at selectedPosition.
 * Each row's click listener reports its position and text to the ItemClickListener.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单：每项一行文字，选中的一项用 [未选中, 选中] 里的第二个背景色和文字颜色；点一行回调 onItemClick.
 */
public class PopupMenuAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(View view, int position, String selectItem);
    }

    private final Context context;
    private final ItemClickListener listener;
    private final List<String> items;
    /**
     * Both backgrounds default to transparent, so until setItemBackgroundColors is called the
     * selected row stands out only by its text color.
     */
    private int[] backgroundColors = {Color.TRANSPARENT, Color.TRANSPARENT};
    private int[] textColors = {Color.DKGRAY, Color.WHITE};
    /**
     * Starts at 0, so the first item is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PopupMenuAdapter(Context context, ItemClickListener listener, List<String> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Arrays passed to either color setter need at least two entries, since getView reads index 0
     * and index 1. Neither setter calls notifyDataSetChanged, so a change shows on the next
     * redraw.
     */
    public void setItemBackgroundColors(int[] colors) {
        backgroundColors = colors;
    }

    public void setItemTextColors(int[] colors) {
        textColors = colors;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels; at density 2 this gives 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(items.get(position));
        int index = position == selectedPosition ? 1 : 0;
        text.setBackgroundColor(backgroundColors[index]);
        text.setTextColor(textColors[index]);
        // A new listener is created on each bind and captures the current position, so a recycled
        // view reports the item it now shows.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, items.get(position));
            }
        });
        return text;
    }
}
