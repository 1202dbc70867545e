/*
 * Opens the search tab pre-filled with a tapped hot-search term, then logs the tap as an analytics
 * event.
 */
package home.callbacks;

import com.midero.goodtv.dataobj.HotSearchRespInfo;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;
import com.midero.goodtv.util.FAUtil;

/**
 * Hot-search tap: like a keyword banner, the label is stored as the search keyword before the
 * search tab opens.
 */
public final class HotSearchClickHandler implements HomeHotSearchListView.HotSearchListener {
    public final HomeFragment fragment;

    public HotSearchClickHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onHotSearchClick(HotSearchRespInfo item) {
        // A null item is ignored before any state changes.
        if (item == null) {
            return;
        }
        // The keyword is written before openHomeTab, so it is already stored when tab 3 opens.
        CommonDataManager.getInstance().searchKeyword = item.getName();
        ((BaseActivity) fragment.requireActivity()).openHomeTab(3, false, true);
        // The event is logged under the hot-search label with the item's name as its keyword
        // bundle.
        FAUtil.logEvent("熱門搜尋", FAUtil.buildKeywordBundle(item.getName()));
    }
}
