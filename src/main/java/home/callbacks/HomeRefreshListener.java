/*
 * Pull-to-refresh and hot-search refresh handler that stops the refresh spinner and asks the view
 * model to reload the home data.
 */
package home.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;

public final class HomeRefreshListener
implements SwipeRefreshLayout.OnRefreshListener,
HomeHotSearchListView.RefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment homeFragment = this.fragment;
        ((SwipeRefreshLayout) homeFragment.binding.swipeRefreshLayout).setRefreshing(false);
        homeFragment.viewModel.reload();
    }
}
