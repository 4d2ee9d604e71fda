/*
 * Supplies the section-header handling shared by analysis expandable adapters: a header layout id
 * that subclasses use as a view type, helpers to create and bind header holders, and
 * SectionViewHolder. bindSection takes a header's title, filter-button visibility and expanded
 * flag from a SectionItem. Tapping the header flips the flag, reports it to the
 * SectionStateListener and swaps the arrow. Tapping the filter button sends SECTION_FILTER_ACTION
 * with the section's key and data to clickListener.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.adapter.BaseRecyclerAdapter;
import com.briderel.component.BaseViewHolder;

public abstract class BaseAnalysisExpandableRecyclerViewAdapter extends BaseRecyclerAdapter {

    public static final int SECTION_TITLE_LAYOUT = R.layout.analysis_expand_view_group_title_item;
    /**
     * Action string passed to onSectionAction when a header's filter button is tapped.
     */
    public static final String SECTION_FILTER_ACTION = "action_section_filter";


    public BaseAnalysisExpandableRecyclerViewAdapter(Context context) {
        super(context);
    }


    /**
     * Unlike the section branch in AnalysisRecordExpandListAdapter, the holder returned here has
     * no section listener set.
     */
    public BaseViewHolder createSectionViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(SECTION_TITLE_LAYOUT, parent, false);
        return SectionViewHolder.create(context, v);
    }

    public void bindSectionViewHolder(BaseViewHolder holder, int position) {
        SectionItem data = (SectionItem) items.get(position);
        SectionViewHolder viewHolder = (SectionViewHolder) holder;
        viewHolder.bindSection(data);
    }


    public static class SectionViewHolder extends BaseViewHolder {

        @BindView(R.id.groupTitle) TextView groupTitle;
        @BindView(R.id.rl_content) RelativeLayout rlContent;
        @BindView(R.id.arrowTip) ImageView arrowTip;
        @BindView(R.id.screenBtn) RelativeLayout screenBtn;
        /**
         * Starts true, but every bindSection overwrites it from the item, so a recycled holder
         * shows the item's state rather than the one it had before.
         */
        boolean expanded = true;
        private boolean pinned = false;
        private SectionStateListener sectionListener;
        private SectionItem sectionData;

        public SectionViewHolder(Context context, View container) {
            super(context, container);
            container.setOnClickListener(new SectionClickListener(this));
        }

        @Override
        public void bind(Object data) {
            bindSection((SectionItem)data);
        }

        public void setSectionListener(SectionStateListener listener) {
            this.sectionListener = listener;
        }

        public static SectionViewHolder create(Context context, View v) {
            return new SectionViewHolder(context, v);
        }


        @OnClick({R.id.rl_content, R.id.screenBtn})
        protected void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_content:
                case R.id.arrowTip:
                    // The new state lives only in this holder and is reported to sectionListener;
                    // nothing here writes it back into sectionData.
                    final boolean newExpandedState = !expanded;
                    expanded = newExpandedState;
                    notifySectionStateChanged();    //通知ItemList对象组数据变更
                    updateArrowIcon();  //更新箭头图标
                    break;
                case R.id.screenBtn:
                    // Reads sectionData without a null check, so bindSection must have run before
                    // the filter button is tapped.
                    if (clickListener != null) {
                        clickListener.onSectionAction(SECTION_FILTER_ACTION, sectionData.getKey(), sectionData.data);
                    }
                    break;
                default:
                    break;
            }
        }



        /**
         * Does nothing when no listener has been set.
         */
        public void notifySectionStateChanged(){
            if (sectionListener != null) {
                sectionListener.onSectionStateChanged(sectionData, expanded);
            }
        }

        //绑定分组数据，1、分组标题，2、筛选按钮
        public void bindSection(SectionItem item) {
            sectionData = item;
            groupTitle.setText(sectionData.getTitle());

            if(sectionData.showFilter) {
                screenBtn.setVisibility(View.VISIBLE);
            } else {
                screenBtn.setVisibility(View.GONE);
            }
            expanded = sectionData.expanded;
            updateArrowIcon();
        }


        final void updateArrowIcon() {
            // The up arrow means expanded and the down arrow means collapsed, so this must run
            // after every change to expanded.
            final int arrowResId = expanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down;
            arrowTip.setImageResource(arrowResId);
        }


    }
}
