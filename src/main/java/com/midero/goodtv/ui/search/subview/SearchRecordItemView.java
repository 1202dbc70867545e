/*
 * Displays one search-history keyword with a delete button. bind() stores the position, keyword
 * and listener and sets the label. The two click targets then report that same pair through
 * SearchRecordItemListener: ibDelete calls onDeleteRecord and rlRoot calls onSelectRecord. Clicks
 * before bind() do nothing because listener is still null.
 */
package com.midero.goodtv.ui.search.subview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewSearchRecordItemBinding;

public class SearchRecordItemView extends RelativeLayout {
    public Context context = null;
    public ViewSearchRecordItemBinding binding = null;

    public int position = 0;
    public String keyword = null;

    public SearchRecordItemListener listener = null;

    public SearchRecordItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewSearchRecordItemBinding.inflate(inflater);
        addView(binding.getRoot());

        // The delete button has its own listener, so a tap on it reports a deletion and not a
        // selection of the row.
        binding.ibDelete.setOnClickListener((View v) -> {
            onDeleteClick(v);
        });
        binding.rlRoot.setOnClickListener((View v) -> {
            onRecordClick(v);
        });
    }

    public final void onDeleteClick(View v) {
        if(listener != null) {
            listener.onDeleteRecord(position, keyword);
        }
    }

    public final void onRecordClick(View v) {
        if(listener != null) {
            listener.onSelectRecord(position, keyword);
        }
    }

    /**
     * A null keyword shows an empty label, but it is still stored and passed as null to either
     * listener method on click. Rebinding replaces all three fields, so callbacks always carry the
     * latest pair.
     */
    public void bind(int position, String keyword, SearchRecordItemListener listener) {
        this.position = position;
        this.keyword = keyword;
        this.listener = listener;

        binding.tvLabel.setText(TextUtils.isEmpty(keyword) ? "" : this.keyword);
    }

    // --------------- interface ---------------

    public interface SearchRecordItemListener {
        void onDeleteRecord(int position, String keyword);
        void onSelectRecord(int position, String keyword);
    }
}
