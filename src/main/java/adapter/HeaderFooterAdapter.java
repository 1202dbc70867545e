/*
 * Presents a RecyclerView list as header views, then the wrapped adapter's items, then footer
 * views, in one position space. Headers and footers get reserved view types built from two
 * negative bases, one type per view, so onCreateViewHolder can tell them apart and wrap the stored
 * view in a FixedViewHolder. Every other type, and all binding, go to the wrapped adapter with the
 * position shifted back by the header count. An observer on the wrapped adapter forwards its
 * change events shifted forward by that same count.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Wraps a list adapter with fixed header views above and footer views below its items (the
 * cell_*_header / cell_*_footer rows of the play page's lists). Changes of the wrapped adapter are
 * passed on, shifted by the header count.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types run upward from this base, one per header, and footer types run upward from the
     * next base. The wrapped adapter's own view types must stay outside both ranges, or its rows
     * would be taken for fixed views.
     */
    public static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    public final RecyclerView.Adapter inner;
    public final ArrayList<View> headers = new ArrayList<>();
    public final ArrayList<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // This observer is registered once, at construction. headers.size() is read each time an
        // event arrives, so headers added later still shift the forwarded ranges.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            // A move is passed on as a full refresh rather than being shifted.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /** Same as addHeaderView. */
    public void addHeader(View view) {
        addHeaderView(view);
    }

    /** Same as addFooterView. */
    public void addFooter(View view) {
        addFooterView(view);
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    /**
     * With 2 headers, 3 items and 1 footer, positions 0 and 1 give the header base plus 0 and plus
     * 1. Positions 2 to 4 give the wrapped types of items 0 to 2. Position 5 gives innerPosition
     * 3, which equals innerCount, so it returns the footer base plus 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int innerCount = inner.getItemCount();
        int innerPosition = position - headers.size();
        if (innerPosition < innerCount) {
            return inner.getItemViewType(innerPosition);
        }
        return TYPE_FOOTER_BASE + (innerPosition - innerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new FixedViewHolder(detach(headers.get(viewType - TYPE_HEADER_BASE)));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            return new FixedViewHolder(detach(footers.get(viewType - TYPE_FOOTER_BASE)));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows show their stored view as it is, so there is nothing to bind.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        inner.onBindViewHolder(holder, position - headers.size());
    }

    /** A header or footer view may still sit in an old list's row; it is taken out first. */
    public static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view without layout params gets full width and wrapped height as a list row.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    public static final class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
