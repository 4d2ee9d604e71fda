/*
 * Overlay for choosing which leagues to show. setLeagues splits a comma list into the full league
 * list. setSelectedLeagues and setSelectedCount seed the current choice and the hidden count.
 * attach supplies the context and the FrameLayout to add the overlay to; showPopup does nothing
 * until attach has run. The overlay is rebuilt on every show. Ticking boxes, select all and invert
 * all edit the selected list in place and refresh the title. Confirm reports the chosen leagues in
 * their original order, and tapping the dimmed background closes the overlay without reporting.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时竞猜的联赛筛选层：盖在页面上，列出服务器给的全部联赛（逗号分隔），勾选后点“确定”，
 * 把选中的联赛和未选中的联赛数交给 PagedListListener；点“全选”“反选”改勾选，点空白处关闭.
 */
public class PagedListView {

    /**
     * 筛选结果回调：onListLoaded 的 count 为未选中的联赛数.
     */
    public interface PagedListListener {
        void onListStart();

        void onListLoaded(List<String> filterList, int count);

        void onListError();
    }

    /**
     * Full league list in the order it was given; confirm walks this list, so its order decides
     * the reported order.
     */
    private final List<String> leagues = new ArrayList<String>();
    /**
     * Checked league names, matched against leagues with equals; confirm reports only the names
     * that also appear in leagues.
     */
    private final List<String> selected = new ArrayList<String>();
    private PagedListListener listener;
    private FrameLayout parent;
    private Context context;
    private View rootView;
    private TextView countView;
    private BaseAdapter adapter;
    /**
     * Count shown in the title; it starts from setSelectedCount and is recomputed as leagues minus
     * selected on every refresh.
     */
    private int hiddenCount;

    public void setListener(PagedListListener listener) {
        this.listener = listener;
    }

    public void setLeagues(String leagueText) {
        leagues.clear();
        if (leagueText != null) {
            // Empty pieces, such as those from "a,,b" or a leading comma, are skipped, so "a,,b"
            // gives [a, b]; a null text leaves the list empty.
            for (String league : leagueText.split(",")) {
                if (league.length() > 0) {
                    leagues.add(league);
                }
            }
        }
    }

    /**
     * 当前被隐藏的联赛数（显示在标题上）.
     */
    public void setSelectedCount(int count) {
        hiddenCount = count;
    }

    public void setSelectedLeagues(List<String> selectedLeagues) {
        selected.clear();
        if (selectedLeagues != null) {
            // The names are copied into this class's own list, so later changes to the caller's
            // list do not affect it.
            selected.addAll(selectedLeagues);
        }
    }

    public void attach(Context context, FrameLayout parent) {
        this.context = context;
        this.parent = parent;
    }

    public boolean isShowing() {
        // True only while an overlay has been built and is still attached to a parent.
        return rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Clearing rootView means the next showPopup builds a new overlay; calling this when
        // nothing is shown just clears it.
        rootView = null;
    }

    public void showPopup(boolean animate) {
        // Returns early without attach or while an overlay is already up, so repeated calls do not
        // stack overlays.
        if (context == null || parent == null || isShowing()) {
            return;
        }
        if (listener != null) {
            // onListStart fires before the overlay is built and added.
            listener.onListStart();
        }
        rootView = buildView();
        parent.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200L);
            rootView.startAnimation(fadeIn);
        }
    }

    private View buildView() {
        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(0x99000000);
        // The dimmed mask covers the whole parent, and a tap on it closes the overlay without
        // reporting.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes its own taps, so they never reach the mask and close the
        // overlay.
        panel.setClickable(true);
        // 12 dp of padding; at density 2 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);

        countView = new TextView(context);
        // Until the first refresh, the title uses the count from setSelectedCount.
        updateCountText();
        panel.addView(countView);

        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        adapter = new LeagueAdapter();
        grid.setAdapter(adapter);
        panel.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button("全选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.clear();
                selected.addAll(leagues);
                refresh();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("反选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts relative to leagues; with leagues [A, B, C] and selected [A], selected
                // becomes [B, C].
                List<String> inverted = new ArrayList<String>();
                for (String league : leagues) {
                    if (!selected.contains(league)) {
                        inverted.add(league);
                    }
                }
                selected.clear();
                selected.addAll(inverted);
                refresh();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        mask.addView(panel, params);
        return mask;
    }

    private Button button(String text, View.OnClickListener clickListener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(clickListener);
        return button;
    }

    private void refresh() {
        // For example, 10 leagues with 7 selected gives a hidden count of 3.
        hiddenCount = leagues.size() - selected.size();
        updateCountText();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateCountText() {
        if (countView != null) {
            countView.setText(hiddenCount > 0 ? "赛事筛选（已隐藏" + hiddenCount + "个联赛）" : "赛事筛选");
        }
    }

    /**
     * 一个都不选时提示联赛筛选无效，不关闭.
     */
    private void confirm() {
        // With nothing selected, onListError is reported and the title shows a prompt, while the
        // overlay stays open; the next refresh replaces the prompt.
        if (selected.isEmpty()) {
            if (listener != null) {
                listener.onListError();
            }
            countView.setText("请至少选择一个联赛");
            return;
        }
        // Walking leagues rather than selected keeps the original order and drops any names not in
        // leagues.
        List<String> result = new ArrayList<String>();
        for (String league : leagues) {
            if (selected.contains(league)) {
                result.add(league);
            }
        }
        // dismiss runs first, so isShowing is already false when the listener is called.
        dismiss();
        if (listener != null) {
            // The count is the number of unticked leagues; 12 leagues with 9 chosen reports 3.
            listener.onListLoaded(result, leagues.size() - result.size());
        }
    }

    private class LeagueAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return leagues.size();
        }

        @Override
        public Object getItem(int position) {
            return leagues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A recycled convertView is reused when it is a CheckBox; otherwise a new one is
            // created.
            CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
            final String league = leagues.get(position);
            // Any checked-change listener is removed before setChecked, so rebinding a recycled
            // box fires no old callback; toggling goes through the click listener below instead.
            box.setOnCheckedChangeListener(null);
            box.setText(league);
            box.setChecked(selected.contains(league));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this league's membership; refresh then recomputes the count and
                    // notifies the adapter so every box rebinds.
                    if (selected.contains(league)) {
                        selected.remove(league);
                    } else {
                        selected.add(league);
                    }
                    refresh();
                }
            });
            return box;
        }
    }
}
