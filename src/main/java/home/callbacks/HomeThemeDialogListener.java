package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;

import recommend.RecommendDialog;

/**
 * Callback for the theme recommendation dialog, tied to its fragment.
 */
public final class HomeThemeDialogListener
implements RecommendDialog.Listener {
    public final HomeFragment fragment;

    public HomeThemeDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
