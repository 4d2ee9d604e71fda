package com.briderel.adapter;

import android.content.Context;

import com.briderel.component.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组（可展开）列表：每组一个标题行（SectionItem），展开时其后跟着该组的子项.
 * setSection 设定一组（标题为空时保留原标题），notifyDataChanged 按组的顺序与展开状态重排各行.
 */
public abstract class BaseRecyclerAdapter extends AdapterCallbacks {

    /** 分组展开/收起. */
    public interface SectionStateListener {
        void onSectionStateChanged(SectionItem section, boolean expanded);
    }

    /** 一组：类型（即组序号）、标题、是否展开、能否筛选及筛选值、子项. */
    public static class SectionItem {
        int sectionType;
        String title = "";
        public boolean expanded = true;
        public boolean filterable;
        public boolean showFilter;
        public int filterValue;
        public int data;
        List children;

        public int getSectionType() {
            return sectionType;
        }

        public int getKey() {
            return sectionType;
        }

        public int getFilterType() {
            return sectionType;
        }

        public String getTitle() {
            return title;
        }
    }

    private final List<SectionItem> sections = new ArrayList<SectionItem>();
    private final List<Integer> rowSections = new ArrayList<Integer>();
    protected SectionStateListener listener;
    protected SectionStateListener clickListener;
    protected OnSectionActionListener filterListener;

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    public void setSection(int index, String title, List children) {
        setSection(index, title, children, index < sections.size() && sections.get(index).filterable);
    }

    public void setSection(int index, String title, List children, boolean filterable) {
        while (sections.size() <= index) {
            SectionItem item = new SectionItem();
            item.sectionType = sections.size();
            sections.add(item);
        }
        SectionItem section = sections.get(index);
        if (title != null && title.length() > 0) {
            section.title = title;
        }
        section.children = children;
        section.filterable = filterable;
        section.showFilter = filterable;
        section.filterValue = index;
        section.data = index;
    }

    public void setSectionStateListener(SectionStateListener listener) {
        this.listener = listener;
        this.clickListener = listener;
    }

    public void setFilterListener(OnSectionActionListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void notifyDataChanged() {
        List rows = new ArrayList();
        rowSections.clear();
        for (SectionItem section : sections) {
            rows.add(section);
            rowSections.add(section.sectionType);
            if (section.expanded && section.children != null) {
                for (Object child : section.children) {
                    rows.add(child);
                    rowSections.add(section.sectionType);
                }
            }
        }
        items = rows;
        super.notifyDataChanged();
    }

    public void refresh() {
        super.notifyDataChanged();
    }

    public boolean isSection(int position) {
        return items.get(position) instanceof SectionItem;
    }

    public boolean isSectionHeader(int position) {
        return isSection(position);
    }

    /** 该行所在组的序号. */
    public int getSectionIndex(int position) {
        return rowSections.get(position);
    }

    public int getChildType(int position) {
        return getSectionIndex(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.clickListener = filterListener;
        onBindItemViewHolder(holder, position);
    }
}
