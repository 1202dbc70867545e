/*
 * Keeps track of fragments in one FragmentManager, each tagged with a fragment class name followed
 * by a group number. addFragment puts a fragment into the content container with its menu hidden
 * and its lifecycle capped at CREATED. switchTo later brings one of them forward at RESUMED and
 * holds the one that was in front at STARTED, and currentFragment records which is in front.
 * popFragment works on the back stack instead: it hides the top entry's fragment, pops that entry
 * and shows the fragment of the entry below. switchTo only finds fragments added here if it is
 * given the class name as its tag.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.goodtv.tv.R;

public final class FragmentSwitcher {
    /**
     * The fragment that switchTo last brought forward. It is null until the first switch, so that
     * switch has nothing to hide.
     */
    public Fragment currentFragment = null;
    public FragmentManager fragmentManager = null;

    public FragmentSwitcher(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public final void addFragment(Fragment fragment, int groupId) {
        // The tag is the class name with the group number appended, so one class can be added once
        // for each group.
        String name = fragment.getClass().getName() + groupId;
        androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment existing = fragmentManager.findFragmentByTag(name);
        // If a fragment already has this tag, it is reattached and the instance passed in is not
        // used.
        if (existing != null) {
            ft.attach(existing);
        } else {
            ft.add(R.id.rlContent, fragment, name);
            ft.setTransition(4099);
            fragment.setMenuVisibility(false);
            // Capped at CREATED so the new fragment stays inactive until switchTo raises it.
            ft.setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.CREATED);
        }
        // commitNow makes the fragment findable by its tag as soon as this returns, which a
        // following findFragmentByTag in switchTo needs.
        ft.commitNow();
    }

    public final void removeFragment(Fragment fragment, int groupId) {
        String name = fragment.getClass().getName() + groupId;
        androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment f = fragmentManager.findFragmentByTag(name);
        if (f != null) {
            ft.remove(f);
            ft.commitNow();
        }
    }

    /**
     * A reverse value of 0 gives the hide a slide-down exit animation; any other value hides
     * without animation. Nothing happens when the back stack is empty or there is no manager.
     */
    public final void popFragment(int reverse) {
        int count = fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
        int idx = count - 1;// topFragmentIndex
        if (idx < 0) return;
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(idx);// topEntry
        // The entry name is looked up as a fragment tag, so back stack entries must be named after
        // their fragment's tag.
        Fragment removeFragment = fragmentManager.findFragmentByTag(entry.getName());// topFragment

        androidx.fragment.app.FragmentTransaction ftRemove;
        if (reverse == 0) {
            ftRemove = fragmentManager.beginTransaction();
            ftRemove.setCustomAnimations(0, R.anim.slide_down);
        } else {
            ftRemove = fragmentManager.beginTransaction();
        }
        ftRemove.hide(removeFragment);
        ftRemove.commit();
        // The pop runs at once, so the count read next already reflects it.
        fragmentManager.popBackStackImmediate(entry.getName(), 1);
        // re-read the back stack size after popping
        count = fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
        // Shows the fragment of the new top entry, if an entry is left.
        if ((--count) >= 0) {
            FragmentManager.BackStackEntry e = fragmentManager.getBackStackEntryAt(count);
            Fragment f = fragmentManager.findFragmentByTag(e.getName());
            androidx.fragment.app.FragmentTransaction ftShow = fragmentManager.beginTransaction();
            ftShow.show(f);
            ftShow.commit();
        }
    }

    /**
     * Does nothing when no fragment has this tag or when the found fragment is already current.
     */
    public final void switchTo(String fragmentTag, int memberAppType) {
        String tag = fragmentTag + memberAppType;
        Fragment f = fragmentManager.findFragmentByTag(tag);
        if (f == null) return;
        if (f != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                androidx.fragment.app.FragmentTransaction ft1 = fragmentManager.beginTransaction();
                ft1.hide(currentFragment);
                // The old fragment is hidden and held at STARTED rather than removed, so it keeps
                // its state for a later switch back.
                ft1.setMaxLifecycle(currentFragment, androidx.lifecycle.Lifecycle.State.STARTED);
                ft1.commit();
            }
            f.setMenuVisibility(true);
            androidx.fragment.app.FragmentTransaction ft2 = fragmentManager.beginTransaction();
            ft2.setMaxLifecycle(f, androidx.lifecycle.Lifecycle.State.RESUMED);
            ft2.show(f);
            ft2.commit();
            currentFragment = f;
        }
    }

    /**
     * Returns whatever fragment sits in the player container, or null when there is none.
     */
    public final Fragment getPlayerFragment() {
        return fragmentManager.findFragmentById(R.id.rlPlayer);

    }

}
