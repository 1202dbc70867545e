package home.callbacks;

import com.midero.goodtv.ui.common.splash.SplashDialog;
import com.midero.goodtv.ui.home.home.HomeFragment;

/**
 * The home splash ad's callback: a tap on the image opens its link; a skip or the countdown's end
 * only closes the dialog.
 */
public final class AdDialogCallback implements SplashDialog.SplashDialogListener {
    public final HomeFragment fragment;

    public AdDialogCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onAdClicked(String url) {
        fragment.openExternalUrl(url);
    }

    @Override
    public final void onSkipped() {
    }
}
