package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.goodtv.tv.R;

/**
 * Shows one fragment at a time inside the content container, keyed by fragment class name plus a
 * group id so the same class can live once per group.
 */
public final class FragmentSwitcher {
    public Fragment currentFragment = null;
    public FragmentManager fragmentManager = null;

    public FragmentSwitcher(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public final void addFragment(Fragment fragment, int groupId) {
        // Tag is class name with the group id appended, so removeFragment must be called with the
        // same group id to find it.
        String name = fragment.getClass().getName() + groupId;
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
        // An existing fragment under this tag is reused instead of adding a second copy to the
        // container.
        if (fragmentManager.I(name) != null) {
            ft.e(fragment);
        } else {
            ft.g(R.id.rlContent, fragment, name, 1);
            // New fragments are added hidden and held at CREATED; switchTo later raises the chosen
            // one to RESUMED and shows it.
            ft.f = 4099;
            fragment.q0(false);
            ft.j(fragment, androidx.lifecycle.Lifecycle.State.CREATED);
        }
        ft.f();
    }

    public final void removeFragment(Fragment fragment, int groupId) {
        String name = fragment.getClass().getName() + groupId;
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
        Fragment f = fragmentManager.I(name);
        if (f != null) {
            ft.w(f);
            ft.f();
        }
    }

    public final void popFragment(int reverse) {
        // A null manager or back stack counts as empty, so popping with nothing stacked returns
        // early.
        int count = fragmentManager != null && fragmentManager.d != null ? fragmentManager.d.size() : 0;
        int idx = count - 1;// topFragmentIndex
        if (idx < 0) return;
        FragmentManager.BackStackEntry entry = fragmentManager.d.get(idx);// topEntry
        Fragment removeFragment = fragmentManager.I(entry.getName());// topFragment

        androidx.fragment.app.a_2 ftRemove;
        if (reverse == 0) {
            ftRemove = new androidx.fragment.app.a_2(fragmentManager);
            // Only reverse == 0 plays the slide-down exit animation; any other value pops without
            // animation.
            ftRemove.i(0, R.anim.slide_down, 0);
        } else {
            ftRemove = new androidx.fragment.app.a_2(fragmentManager);
        }
        ftRemove.t(removeFragment);
        ftRemove.m();
        // Pops the top entry by name inclusively, so that entry itself leaves the stack, not just
        // the ones above it.
        fragmentManager.X(entry.getName(), 1);
        // re-read the back stack size after popping
        count = fragmentManager != null && fragmentManager.d != null ? fragmentManager.d.size() : 0;
        // After the pop, the new top entry's fragment is shown again; when the stack became empty
        // nothing is shown.
        if ((--count) >= 0) {
            FragmentManager.BackStackEntry e = fragmentManager.d.get(count);
            Fragment f = fragmentManager.I(e.getName());
            androidx.fragment.app.a_2 ftShow = new androidx.fragment.app.a_2(fragmentManager);
            ftShow.k(f);
            ftShow.m();
        }
    }

    public final void switchTo(String fragmentTag, int memberAppType) {
        String tag = fragmentTag + memberAppType;
        Fragment f = fragmentManager.I(tag);
        if (f == null) return;
        // Switching to the fragment already current does nothing, which avoids lifecycle churn on
        // repeated taps.
        if (f != currentFragment) {
            if (currentFragment != null) {
                currentFragment.q0(false);
                androidx.fragment.app.a_2 ft1 = new androidx.fragment.app.a_2(fragmentManager);
                ft1.t(currentFragment);
                // The outgoing fragment is hidden and capped at STARTED so it pauses but keeps its
                // state for a later switch back.
                ft1.j(currentFragment, androidx.lifecycle.Lifecycle.State.STARTED);
                ft1.m();
            }
            f.q0(true);
            androidx.fragment.app.a_2 ft2 = new androidx.fragment.app.a_2(fragmentManager);
            ft2.j(f, androidx.lifecycle.Lifecycle.State.RESUMED);
            ft2.k(f);
            ft2.m();
            currentFragment = f;
        }
    }

    public final Fragment getPlayerFragment() {
        return fragmentManager.H(R.id.rlPlayer);
    }

}
