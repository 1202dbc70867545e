/*
 * Shows one "more" entry on the search screen. The constructor inflates the layout and wires a
 * click on cvRoot. bind() stores the position, SearchMoreData and listener, then fills the label
 * and icon. A click hands the stored position and data back through SearchMoreItemListener, and
 * clicks before bind() are ignored because listener is still null.
 */
package com.midero.goodtv.ui.search.subview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewSearchMoreItemBinding;
import com.midero.goodtv.ui.search.SearchViewModel;

public class SearchMoreItemView extends RelativeLayout {
    public Context context = null;
    public ViewSearchMoreItemBinding binding = null;

    public int position = 0;
    public SearchViewModel.SearchMoreData data = null;

    public SearchMoreItemListener listener = null;

    public SearchMoreItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchMoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewSearchMoreItemBinding.inflate(inflater);
        addView(binding.getRoot());

        binding.cvRoot.setOnClickListener((View v) -> {
            onItemClick(v);
        });
    }

    public final void onItemClick(View v) {
        if(listener != null) {
            listener.onMoreClick(position, data);
        }
    }

    /**
     * moreData must not be null. A null or empty label shows as blank text. An iconResId of -1
     * skips setImageResource, so the ImageView keeps whatever image it last showed, for example
     * from an earlier bind of a recycled view.
     */
    public void bind(int position, SearchViewModel.SearchMoreData moreData, SearchMoreItemListener listener) {
        this.position = position;
        this.data = moreData;
        this.listener = listener;

        binding.tvLabel.setText(TextUtils.isEmpty(this.data.label) ? "" : this.data.label);

        if(data.iconResId != -1) {
            binding.ivIcon.setImageResource(data.iconResId);
        }
    }

    // ========== interface ==========

    public interface SearchMoreItemListener {
        void onMoreClick(int position, SearchViewModel.SearchMoreData data);
    }
}
