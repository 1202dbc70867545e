/*
 * Adds an optional fixed header view before the wrapped adapter's rows and an optional footer view
 * after them. It reports them under the negative view types, adds one to the item count for each,
 * and shifts wrapped positions down by one when a header exists. When attached, it stores the
 * RecyclerView's layout manager so header and footer can span the full width on grid and
 * staggered-grid layouts.
 */
package com.midero.goodtv.ui.common.smartrecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SmartRecyclerAdapter extends RecyclerViewAdapterWrapper {
    /**
     * A wrapped adapter must never return -1 or -2 as its own view type, or its rows would be
     * treated as header or footer and left unbound.
     */
    public static final int HEADER_VIEW_TYPE = -1;
    public static final int FOOTER_VIEW_TYPE = -2;
    public View headerView;
    public View footerView;
    /**
     * Null until onAttachedToRecyclerView runs. Until then, onCreateViewHolder adds no
     * staggered-grid full-span params.
     */
    public RecyclerView.LayoutManager layoutManager;

    public SmartRecyclerAdapter(@NonNull RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public void removeFooter() {
        this.footerView = null;
        // The notification goes to the wrapped adapter, and the constructor's observer relays it
        // as a full refresh.
        getWrappedAdapter().notifyDataSetChanged();
    }

    public void removeHeader() {
        this.headerView = null;
        getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public int getWrappedOffset() {
        // Wrapped rows follow the header, so their change events move down by one with it.
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 wrapped items with both header and footer gives 5 + 1 + 1 = 7.
        int count = super.getItemCount();
        count += hasHeader() ? 1 : 0;
        count += hasFooter() ? 1 : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With both views and no wrapped items, position 0 is the
        // header and position 1 is the footer.
        if (hasHeader() && position == 0) {
            return HEADER_VIEW_TYPE;
        }

        if (hasFooter()) {
            if (position == getItemCount() - 1) {
                return FOOTER_VIEW_TYPE;
            }
        }

        // Example: with a header, a footer and 5 items, position 3 maps to wrapped position 2, and
        // position 6 was already returned as the footer.
        return super.getItemViewType(hasHeader() ? position - 1 : position);
    }

    public void setFooter(View footerView) {
        this.footerView = footerView;
        getWrappedAdapter().notifyDataSetChanged();
    }

    /**
     * Only GridLayoutManager is handled here. Any existing span lookup is replaced, so header and
     * footer take the whole span count and every wrapped row takes exactly one span.
     */
    public final void applySpanSizeLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeader = position == 0 && hasHeader();

                    if (position == getItemCount() - 1 && hasFooter() || isHeader) {
                        return gridManager.getSpanCount();
                    }

                    return 1;
                }
            });
        }
    }

    public void setHeader(View headerView) {
        this.headerView = headerView;
        getWrappedAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Captured after super so the wrapped adapter sees the attach first. onCreateViewHolder
        // later reads this to choose layout params.
        layoutManager = recyclerView.getLayoutManager();
        applySpanSizeLookup(layoutManager);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed views that have nothing to bind. Every other
        // position is shifted past the header before it is delegated.
        if (getItemViewType(position) == HEADER_VIEW_TYPE || getItemViewType(position) == FOOTER_VIEW_TYPE) {
            return;
        }

        super.onBindViewHolder(holder, hasHeader() ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        if (viewType == HEADER_VIEW_TYPE) {
            v = headerView;
        } else if (viewType == FOOTER_VIEW_TYPE) {
            v = footerView;
        }

        if (v != null) {
            // For the inflated View, we use its own LayoutParams if it has one, if it doesn't have one,
            // we create a default LayoutParams.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Only width and height carry over from the view's existing params. Full span
                // makes the view cross every staggered column.
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                if (layoutParams != null) {
                    StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(layoutParams.width, layoutParams.height);
                    staggeredLayoutParams.setFullSpan(true);
                    v.setLayoutParams(staggeredLayoutParams);
                } else {
                    // The default is full width with content height.
                    StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = new StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    staggeredLayoutParams.setFullSpan(true);
                    v.setLayoutParams(staggeredLayoutParams);

                }
            }

            // ViewHolder is abstract, so an empty anonymous subclass wraps the stored header or
            // footer view as is.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        // All other view types, or a header or footer type whose view is null, are created by the
        // wrapped adapter.
        return super.onCreateViewHolder(viewGroup, viewType);
    }
}
