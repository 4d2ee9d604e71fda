package com.briderel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.component.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部与尾部视图的 RecyclerView 适配器：头部、内容适配器（AdapterCallbacks，可随时换）的各行、尾部.
 * 内容行的类型为内容适配器的类型加 getTypeOffset()；头部、尾部各用自己的负数类型.
 */
public class GroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;

    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    private AdapterCallbacks inner;

    public void setContentAdapter(AdapterCallbacks adapter) {
        inner = adapter;
        if (adapter != null) {
            adapter.host = this;
        }
    }

    public void setAdapter(AdapterCallbacks adapter) {
        setContentAdapter(adapter);
        notifyDataSetChanged();
    }

    public AdapterCallbacks getInnerAdapter() {
        return inner;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public boolean hasFooter(View view) {
        return footers.contains(view);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    /** 头部之前没有别的行. */
    public int getHeaderOffset() {
        return 0;
    }

    public int getTypeOffset() {
        return 0;
    }

    private int contentCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + contentCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE - position;
        }
        int content = position - headers.size();
        if (content < contentCount()) {
            return inner.getItemViewType(content) + getTypeOffset();
        }
        return FOOTER_TYPE - (content - contentCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) {
            return new FixedHolder(detach(headers.get(HEADER_TYPE - viewType)));
        }
        if (viewType <= FOOTER_TYPE && viewType > FOOTER_TYPE - 1000) {
            return new FixedHolder(detach(footers.get(FOOTER_TYPE - viewType)));
        }
        return inner.onCreateViewHolder(parent, viewType - getTypeOffset());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int content = position - headers.size();
        if (holder instanceof BaseViewHolder && content >= 0 && content < contentCount()) {
            inner.onBindViewHolder((BaseViewHolder) holder, content);
            final AdapterCallbacks.OnItemClickListener listener = inner.getOnItemClickListener();
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                });
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
