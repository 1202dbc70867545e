/*
 * A RecyclerView that installs its own GridLayoutManager and, once a column width is set,
 * recomputes the span count on each measure pass from its measured width. The minimum span count
 * comes from the first styled attribute of the view and defaults to three.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.goodtv.tv.R;



/**
 * 自動調整欄數的 GridRecyclerView
 * */
public class AutoFitGridRecyclerView extends RecyclerView {

    public GridLayoutManager layoutManager = null;
    public int columnWidth = 0;
    public int minSpanCount = 3;

    public AutoFitGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AutoFitGridRecyclerView);
            minSpanCount = styledAttributes.getInteger(0, 3);
            styledAttributes.recycle();
        }

        layoutManager = new GridLayoutManager(getContext(), minSpanCount);
        setLayoutManager(layoutManager);
    }

    public int getSpanCount() {
        return layoutManager.getSpanCount();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Integer division rounds down, so a 1000px width with 300px columns gives 3. If the
            // quotient is below minSpanCount, as with 500px over 300px giving 1, the minimum wins.
            int spanCount = Math.max(minSpanCount, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }

    /**
     * The value is only read in onMeasure, so a new width takes effect at the next measure pass.
     * Zero or a negative value leaves the span count where it is.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }
}
