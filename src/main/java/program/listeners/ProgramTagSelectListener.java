/*
 * Handles a tag click in three steps: it records the chosen tag, moves the pager to the same page,
 * and closes the category dropdown.
 */
package program.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.program.ProgramFragment;

/**
 * 標籤選中監聽器
 * 處理 Tag 點擊後的邏輯：切換分頁、收合展開的 Tag 列表。
 */
public final class ProgramTagSelectListener implements CustomTagView.OnTagClickListener {
    public final ProgramFragment programFragment;

    public ProgramTagSelectListener(ProgramFragment fragment) {
        this.programFragment = fragment;
    }

    @Override
    public void onTagClick(int position, String title, boolean selected) {
        // The tag's position is used both as the tag index and as the pager page. These only match
        // if tag order equals page order.
        programFragment.selectTag(position);
        ((ViewPager2) programFragment.binding.viewPager).setCurrentItem(position);
        // The dropdown is closed last, after the page change has been requested.
        programFragment.hideCategoryDropdown();
    }
}
