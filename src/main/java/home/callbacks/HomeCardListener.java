/*
 * Wraps a HomeFragment so it can serve as the card list view's CardNavigator.
 */
package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

public final class HomeCardListener
implements HomeCardListView.CardNavigator {
    public final HomeFragment fragment;

    public HomeCardListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
