/*
 * Adds spacing between cells of a grid RecyclerView by giving each cell half the gap on each inner
 * side and nothing on the outer edges. Neighbouring cells therefore sum to the full gap, and the
 * grid sits flush with the list edges.
 */
package com.midero.goodtv.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;// 間距
    public final int verticalSpacing;// 間距
    public final int spanCount;// 列數

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);  // 当前项的位置
        int itemCount = -1;
        if (parent.getAdapter() != null) {
            itemCount = parent.getAdapter().getItemCount();
        } else {
            itemCount = 0;
        }
        // 如果沒有設置 Adapter 或者沒有 item，不需要任何設置
        if (itemCount == 0) {
            return;
        }
        // Column and row come from the position alone, so spanCount must be non-zero, must match
        // the layout, and every item must take one span. Example with spanCount 3, 7 items and
        // spacing 20: rowCount is 3. Item 4 is column 1, row 1 and gets 10 on all sides. Item 6 is
        // column 0, row 2 and gets left 0, right 10, top 10 and bottom 0.
        int column = position % spanCount; // 当前项所在的列
        int row = position / spanCount;    // 当前项所在的行

        // 行數是列表的總行數
        final int rowCount = (int) Math.ceil((double) itemCount / spanCount);

        // 設置每個item的左右間距
        if (column == 0) {
            // 最左邊的 item
            outRect.left = 0; // 最左邊不加左間距
            // With spanCount 1 every item takes this branch, so each still gets a right half-gap.
            outRect.right = horizontalSpacing / 2; // 右邊只有一半間距
        } else if (column == spanCount - 1) {
            // 最右邊的 item
            outRect.left = horizontalSpacing / 2; // 左邊只有一半間距
            outRect.right = 0; // 最右邊不加右間距
        } else {
            // 中間 item 有左右間距
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        }

        // 設置每個item的上下間距
        if (row == 0) {
            // 最上面的 item
            outRect.top = 0; // 最上面不加上間距
            // When all items fit in one row, the row-0 branch wins, so they keep a bottom
            // half-gap.
            outRect.bottom = verticalSpacing / 2; // 底部加半間距
        } else if (row == rowCount - 1) {
            // 最下面的 item
            outRect.top = verticalSpacing / 2; // 頂部加半間距
            outRect.bottom = 0; // 最下面不加下間距
        } else {
            // 中間 item 有上下間距
            outRect.top = verticalSpacing / 2;
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
