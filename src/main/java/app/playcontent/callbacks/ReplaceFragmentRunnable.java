/*
 * Runs a deferred navigation step from the player screen. When the target is a
 * ProgramContentFragment, the container is first popped back to the existing instance of that
 * class. The target is then added through the player fragment in every case.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;

/**
 * Opens a fragment in the container and then minimises the player (its content view goes to the end state).
 */
public final class ReplaceFragmentRunnable implements Runnable {
    public final PlayContentFragment fragment;
    public final BaseFragment baseFragment;

    public ReplaceFragmentRunnable(PlayContentFragment playContentFragment, BaseFragment baseFragment) {
        this.fragment = playContentFragment;
        this.baseFragment = baseFragment;
    }

    @Override
    public final void run() {
        // Only program content targets trigger the pop, and any other fragment is added on top of
        // the current stack.
        if (this.baseFragment instanceof ProgramContentFragment) {
            String name = ProgramContentFragment.class.getName();
            BaseActivity baseActivity = (BaseActivity) this.fragment.getActivity();
            if (baseActivity != null) {
                // The navigator's current fragment is cast to ContainerFragment. A missing
                // activity or a null container skips the pop, but the add and the transition still
                // run.
                ContainerFragment containerFragment = (ContainerFragment) baseActivity.fragmentNavigator.currentFragment;
                if (containerFragment != null) {
                    containerFragment.popUntilClass(name);
                }
            }
        }
        this.fragment.addFragmentToContainer(this.baseFragment);
        this.fragment.binding.contentView.transitionToEnd();
    }
}
