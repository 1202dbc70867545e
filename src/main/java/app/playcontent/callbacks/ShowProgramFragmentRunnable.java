/*
 * Switches the home screen to a tab and minimises the player's content view. Then, if the
 * container's visible fragment is the program list, it scrolls that list to its selected category.
 * The activity is looked up again after the transition, and each missing piece ends the run early.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;

public final class ShowProgramFragmentRunnable implements Runnable {
    public final PlayContentFragment fragment;
    /**
     * The tab value is handed to openHomeTab exactly as given.
     */
    public final Integer position;

    public ShowProgramFragmentRunnable(PlayContentFragment playContentFragment, Integer num) {
        this.fragment = playContentFragment;
        this.position = num;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = (BaseActivity) this.fragment.getActivity();
        if (baseActivity != null) {
            baseActivity.openHomeTab(this.position, false, true);
        }
        // The transition runs even when no activity is attached, so the player is minimised
        // whether or not the tab switch happened.
        this.fragment.binding.contentView.transitionToEnd();
        BaseActivity baseActivity2 = (BaseActivity) this.fragment.getActivity();
        if (baseActivity2 == null) {
            return;
        }
        ContainerFragment containerFragment = (ContainerFragment) baseActivity2.fragmentNavigator.currentFragment;
        if (containerFragment == null) {
            return;
        }
        BaseFragment currentFragment = containerFragment.getCurrentFragment();
        // Only a ProgramFragment is scrolled, and any other current page is left as it is.
        if (!(currentFragment instanceof ProgramFragment)) {
            return;
        }
        ((ProgramFragment) currentFragment).scrollToSelectedCategory();
    }
}
