/*
 * Wraps one FragmentManager and drives two separate fragment patterns over it. Cached fragments in
 * R.id.z4 are found by a tag made of the class name plus a caller id. For example,
 * "com.x.HomeFragment" and 5 give "com.x.HomeFragment5". addOrShowFragment adds these fragments
 * with a lifecycle cap, and showFragment switches which one is current. Pushed fragments in
 * R.id.O4 use the class name as both tag and back stack entry name, which lets popFragment and
 * attachTopFragment find a fragment from the top entry alone. currentFragment is only changed by
 * showFragment and replaceFragment.
 */
package com.midero.goodtv.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.midero.goodtv.R;

/**
 * Fragment容器
 */
public final class FragmentHelper {
    //backStack stack相關的
    public static final int NO_POSITION = -1;//stack空值
    /**
     * Compared against count - 1, so a negative top index means the back stack is empty.
     */
    public static final int EMPTY_COUNT = 0;//stack為空

    /**
     * Every method goes through this manager; getBackStackCount returns 0 when it is null.
     */
    public FragmentManager fragmentManager;
    //當前的fragment
    public Fragment currentFragment = null;

    public FragmentHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 取得當前fragment
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * 取得容器中BackStack count 數量
     */
    public int getBackStackCount() {
        if (fragmentManager == null) {
            return 0;
        }
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * 取得容器Fragment
     *
     * @return
     */
    public Fragment getContainerFragment() {
        // Looks in R.id.O4, the container pushFragment fills, not R.id.z4 where the tag-cached
        // fragments live.
        return fragmentManager.findFragmentById(R.id.O4);
    }

    /**
     * 新增或show Fragment
     *
     * @param fragment      要新增或show的Fragment
     * @param containViewId 用於組成tag的id
     */
    public void addOrShowFragment(Fragment fragment, int containViewId) {
        // containViewId only builds the tag; the fragment is always added to R.id.z4, so
        // showFragment and hideFragment must rebuild the tag from the same class name and id.
        String uniKey = fragment.getClass().getName() + containViewId;
        FragmentTransaction ft = fragmentManager.r();
        if (fragmentManager.findFragmentByTag(uniKey) != null) {
            // 如果fragment已經在內緩存中
            ft.p(fragment);
        } else {
            // 如果沒有緩存
            ft.g(R.id.z4, fragment, uniKey)
                    .R(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // A newly added fragment starts with its menu hidden and its lifecycle capped at
            // CREATED, so it does not start or resume until showFragment lifts the cap to RESUMED.
            fragment.setMenuVisibility(false);
            ft.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
        }
        ft.s();
    }

    /**
     * 隱藏 Fragment
     *
     * @param fragment      要隱藏的
     * @param containViewId 用於組成tag的id
     */
    public void hideFragment(Fragment fragment, int containViewId) {
        String uniKey = fragment.getClass().getName() + containViewId;
        FragmentTransaction ft = fragmentManager.r();
        // 獲取需要隱藏的fragment
        Fragment hiddenFragment = fragmentManager.findFragmentByTag(uniKey);
        // 隱藏該fragment
        if (hiddenFragment != null) {
            // Nothing is committed when no fragment carries the tag. currentFragment is not
            // cleared here, so showFragment still treats a hidden current fragment as current.
            ft.B(hiddenFragment).s();
        }
    }

    /**
     * 將fragment放到container的最上方，並帶到backstack中去
     *
     * @param fragment
     */
    public void pushFragment(Fragment fragment) {
        // The class name is both tag and back stack entry name, and popFragment and
        // attachTopFragment rely on that match to map an entry back to its fragment. Only one
        // instance per class can be found this way.
        String tag = fragment.getClass().getName();
        Fragment frag = fragmentManager.findFragmentByTag(tag);
        // When a fragment of this class is already present, the current top entry is popped first
        // and the new instance is then pushed with the same animations and tag.
        if (frag == null) {
            // frag is null , add new
            fragmentManager.r().setCustomAnimations(R.anim.b, -1,-1,0).D(R.id.O4, fragment, tag).addToBackStack
                    (tag).q();
        }else{
            // remove top
            popTopFragment();
            fragmentManager.r().setCustomAnimations(R.anim.b, -1,-1,0).D(R.id.O4, fragment, tag).addToBackStack
                    (tag).q();
        }
    }


    /**
     * 刪除container最上面的Fragment，並將開啟下一層Fragment
     */
    public void popTopFragment(){
        // NO_POSITION is -1, which is non-zero, so this pop runs without the R.anim.a exit
        // animation.
        this.popFragment(NO_POSITION);
    }

    /**
     * 刪除container最上面的Fragment，並將開啟下一層Fragment（指定轉場效果）
     *
     * @param backStackAnim 為0時使用退出動畫
     */
    public void popFragment(int backStackAnim) {
        // Index of the top entry; with an empty back stack it is -1 and the method returns before
        // touching any entry.
        int backStackCount = getBackStackCount() - 1;
        String tag = "";

        if (backStackCount < EMPTY_COUNT) {
            return;
        }

        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(backStackCount);
        // The entry name is the tag set by pushFragment, so this finds the fragment that entry
        // pushed.
        tag = entry.getName();
        Fragment removeFragment = fragmentManager.findFragmentByTag(tag);

        // Only 0 selects the custom exit animation R.anim.a; any other value commits the same
        // transaction without custom animations.
        if (backStackAnim == 0) {
            fragmentManager.r().setCustomAnimations(0, R.anim.a, 0, 0).y(removeFragment).q();
        } else {
            fragmentManager.r().y(removeFragment).q();
        }

        // Uses the same tag with POP_BACK_STACK_INCLUSIVE; the new top entry, if any, is then
        // looked up afresh by attachTopFragment.
        fragmentManager.q1(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        //如果pop還有至少一個 stack level則attach top fragment
        attachTopFragment();
    }

    /**
     * 用新的Fragment取代container中原本的，不會加入backstack
     *
     * @param fragment
     */
    public void replaceFragment(Fragment fragment) {
        // Goes to R.id.z4 with the class name as tag and is not added to the back stack. Recording
        // it as currentFragment means a later showFragment hides it before showing another
        // fragment.
        String tag = fragment.getClass().getName();
        fragmentManager.r()
                .D(R.id.z4, fragment, tag)
                .R(FragmentTransaction.TRANSIT_FRAGMENT_FADE).q();
        this.currentFragment = fragment;
    }

    /**
     * 裝箱fragment
     *
     * @param basicFragmentName fragment裝箱的tag
     * @param containViewId     裝箱的id
     */
    public void showFragment(String basicFragmentName, int containViewId) {
        // basicFragmentName should be the class name given to addOrShowFragment so the tag
        // matches. If no fragment has this tag, or it is already current, nothing changes.
        String uniKey = basicFragmentName + containViewId;
        Fragment fragment = fragmentManager.findFragmentByTag(uniKey);
        if (fragment == null) {
            return;
        }
        if (this.currentFragment != fragment) {
            // The outgoing fragment loses its menu and is capped at STARTED, so it drops out of
            // RESUMED while staying created.
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                fragmentManager.r()
                        .B(this.currentFragment)
                        .setMaxLifecycle(this.currentFragment, Lifecycle.State.STARTED)
                        .q();
            }

            // Update a "current" instance
            fragment.setMenuVisibility(true);
            // The incoming fragment gets its menu and a RESUMED cap, lifting the CREATED cap set
            // when addOrShowFragment first added it.
            fragmentManager.r()
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .T(fragment)
                    .q();
            this.currentFragment = fragment;
        }
    }

    /**
     * 將最上方的fragment連接至container中
     */
    public final void attachTopFragment() {
        // Same top-entry lookup as popFragment; returns quietly when the back stack is empty.
        int backStackCount = getBackStackCount() - 1;
        if(backStackCount < EMPTY_COUNT){
            return;
        }

        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(backStackCount);
        String tag = entry.getName();
        Fragment attachedFragment = fragmentManager.findFragmentByTag(tag);

        fragmentManager.r()
                .T(attachedFragment)
                .q();
    }

}
