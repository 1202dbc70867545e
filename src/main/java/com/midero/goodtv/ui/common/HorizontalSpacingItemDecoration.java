/*
 * Gives every item of a horizontal list the same spacing on both sides, so adjacent items are 2 ×
 * spacing apart, and can drop the first item's left gap.
 */
package com.midero.goodtv.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 添加間距裝飾類，用於設置水平列表中item的左右間距
 */
public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing; // 間距
    public boolean noLeadingSpace = false;// header 是否不要左間距
    public boolean withEdges = false;// 目前未使用

    public HorizontalSpacingItemDecoration(int spacing, boolean noLeadingSpace, boolean withEdges) {
        this.spacing = spacing;
        this.noLeadingSpace = noLeadingSpace;
        this.withEdges = withEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);  // 获取当前项的位置
        // Items without an adapter position keep their offsets unchanged.
        if (position == RecyclerView.NO_POSITION) return;
        // 每個 item 都有左右間距
        outRect.right = outRect.left = spacing;
        if (position == 0 && noLeadingSpace) {
            // 最左邊不加左間距
            outRect.left = 0;
        }
    }
}
