/*
 * Supplies the label for each tab when a TabLayout is linked to a ViewPager2. Tab 0 is reserved
 * for a fixed "all" string resource. Every later tab takes its name from the category list,
 * shifted back by one index.
 */
package program.listeners;

import app.goodtv.tv.R;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.home.program.ProgramFragment;

import app.api.CategoryList;

/**
 * ViewPager2 與 TabLayout 的配置器
 * 依分頁位置設定 Tab 文字：第 0 頁為「全部」，其餘為對應分類名稱
 */
public final class ProgramTabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final ProgramFragment programFragment;
    public final CategoryList categoryAdapter;

    public ProgramTabConfigurator(ProgramFragment fragment, CategoryList categories) {
        this.programFragment = fragment;
        this.categoryAdapter = categories;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // For example, position 0 reads program_cate_all, and position 3 reads the category at
        // index 2. The category list therefore needs one entry for each tab after the first.
        String name = position == 0
                ? programFragment.getString(R.string.program_cate_all)
                : categoryAdapter.getCategory(position - 1).getName();

        tab.setText(name);
    }
}
