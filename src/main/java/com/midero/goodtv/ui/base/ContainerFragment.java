/*
 * Hosts a stack of child fragments for one tab, starting from a root fragment whose class name
 * comes from the arguments and is created by reflection. Each child is tagged with its class name
 * plus its position in the child manager's fragment list, and the push, pop and reset methods find
 * fragments again by rebuilding those tags. The top fragment is shown with its menu visible and
 * allowed to reach RESUMED, while covered ones are hidden and capped lower. After each change, the
 * top index is saved in an activity-scoped ContainerFragmentViewModel under rootFragmentName, and
 * registerRotationObserver reads it back to resume that fragment.
 */
package com.midero.goodtv.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.LogUtil;

import app.goodtv.tv.R;

import java.util.List;
import java.util.Objects;

import com.midero.goodtv.databinding.FragmentContainerBinding;

public class ContainerFragment extends BaseFragment
{
    /**
     * The root always sits at position 0, so its tag ends in "0".
     */
    public static final int ROOT_INDEX = 0;

    public FragmentContainerBinding binding = null;
    public ContainerFragmentViewModel viewModel = null;
    public FragmentManager fragmentManager = null; // fragment 管理員
    /**
     * A fully qualified class name, passed to Class.forName; it also keys this container's entry
     * in viewModel.activeIndexes.
     */
    public String rootFragmentName = null; // TypeA,TypeB,TypeC 對應的 Fragment Class

    // 建立生命週期：onAttach() -> onCreate() -> onCreateView()
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View rootView = inflater.inflate(R.layout.fragment_container, container, false);
        Objects.requireNonNull(rootView, "rootView");
        RelativeLayout layout = (RelativeLayout) rootView;
        binding = FragmentContainerBinding.bind(layout);
        if( getArguments() != null )
        {
            // 從 newInstance 參數取得 root class
            final String KEY = "BUNDLE_KEY_ROOT_FRAGMENT";
            // Same key that newInstance writes; when it is missing, rootFragmentName stays null
            // and no root is added.
            rootFragmentName = getArguments().getString(KEY, null);
        }

        fragmentManager = getChildFragmentManager();
        if( rootFragmentName != null )
        {
            try
            {
                // 把 root fragment加到 fragmentManager 中
                Class<?> clazz = Class.forName(rootFragmentName);
                // Needs a public no-argument constructor and a BaseFragment subclass; any failure
                // is only printed, and the container stays empty.
                BaseFragment baseFragment = (BaseFragment)clazz.newInstance();
                addRootFragment(baseFragment);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else LogUtil.logVerbose("ContainerFragment no root fragment");

        // Fragment View model
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        ).get(ContainerFragmentViewModel.class);

        // loginChangedEvent fires only on a change from logged in to logged out, and then the top
        // fragment refreshes.
        viewModel.loginChangedEvent.observe(getViewLifecycleOwner(), state->onLoginStatusChanged());

        // Forwards this fragment's onResume and onPause to the ViewModel, which runs
        // refreshIfStale on resume.
        getLifecycle().addObserver(viewModel);  // 註冊 LifeCycle

        return (RelativeLayout) binding.getRoot();
    }

    @Override public final void registerRotationObserver() {
        super.registerRotationObserver();
        int active;
        // With no saved entry, the root at index 0 is treated as active.
        if( viewModel.activeIndexes.containsKey(rootFragmentName) )
            active = viewModel.activeIndexes.get(rootFragmentName).index;
        else
            active = 0;

        LogUtil.logVerbose("initFragmentByIndex " + active );

        // 載入 active fragment
        List<Fragment> tabFragments = fragmentManager.getFragments();
        // A saved index past the current fragment count is ignored, leaving every fragment at its
        // present state.
        if (tabFragments.size() > active)
        {
            Fragment fragment = tabFragments.get(active);
            String tag = fragment.getClass().getName()+active;
            Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
            if (currentFragment != null)
            {
                currentFragment.setMenuVisibility(true);
                FragmentTransaction trx = fragmentManager.beginTransaction();
                // The root is added capped at CREATED and pushed fragments are capped when
                // covered, so this raise is what lets the active one resume.
                trx.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
                trx.show(currentFragment); // 移到最上層
                trx.commitNow();
            }
        }
    }

    @Override public final void unregisterRotationObserver() {
        super.unregisterRotationObserver();
    }

    @Override
    public final BaseFragment getCurrentFragment()
    {
        if(fragmentManager == null) return null;
        List<Fragment> fragments = fragmentManager.getFragments();
        if( fragments.size() == 0) return null;
        // The child at the end of the list counts as the top; every child is expected to be a
        // BaseFragment.
        return (BaseFragment)fragments.get(fragments.size()-1);
    }

    public final int getBackStackSize()
    {
        if(fragmentManager == null) return 0;
        // Counts the fragments the child manager holds; the transactions here never use the back
        // stack.
        return fragmentManager.getFragments().size();
    }

    /**
     * Adds the root fragment, or attaches it if its tag already exists.
     */
    public final void addRootFragment(BaseFragment fragment)
    {
        final String tag = fragment.getClass().getName()+"0"; // 第0層的 rootFragment
        FragmentTransaction trx = fragmentManager.beginTransaction();
        // Uses the same tag scheme as every other method, so a root of class X is found as "X0".
        if( fragmentManager.findFragmentByTag(tag) != null)
        {
            trx.attach(fragment); // this is root fragment
        }
        else
        {
            trx.add(R.id.rlRoot, fragment, tag);
            trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragment.setMenuVisibility(false);
            // Kept at CREATED and with its menu hidden until registerRotationObserver shows and
            // resumes the active fragment.
            trx.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
        }
        trx.commitNow();
    }

    /**
     * Pop the top fragments of the given class name and show the first
     * fragment of another class below them.
     */
    public final void popUntilClass(String targetClassName)
    {
        List<Fragment> fragments = fragmentManager.getFragments();
        int nCount = fragments.size();
        // With only the root present there is nothing to pop.
        if( nCount <= 1 ) return;

        int popTo = -1;
        // Walks down from the top, removing each fragment whose class matches targetClassName
        // ignoring case. It stops at the first different class, which becomes the new top. For
        // example, [A0, B1, B2] with target B removes B2 and B1, then shows A0 and stores 0.
        for( int i=nCount-1;i>=0;i--)
        {
            Fragment f = fragments.get(i);
            String name = f.getClass().getName();
            int r = name.compareToIgnoreCase(targetClassName);
            if( r == 0 )
            {
                Fragment it = fragmentManager.findFragmentByTag(name+i);
                if( it != null )
                {
                    it.setMenuVisibility(false);
                    FragmentTransaction trx = fragmentManager.beginTransaction();
                    trx.remove(it); // 移除 fragment
                    trx.commitNow();
                }
            }
            else
            {
                popTo = i;
                break; // 只要找到不相同class name就停止，往下就不需要管理
            }
        }
        // When every fragment matches, popTo stays -1 and the method returns without showing
        // anything or updating the active index.
        if( popTo < 0 ) return;

        String tag = fragments.get(popTo).getClass().getName()+popTo;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null)
        {
            fragment.setMenuVisibility(true);
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            trx.show(fragment); // 移到最上層
            trx.commitNow();
        }
        viewModel.setActiveIndex(rootFragmentName,popTo);
        LogUtil.logVerbose("setActiveIndex " + popTo);
    }

    public final void pushFragment(BaseFragment newFragment)
    {
        List<Fragment> fragments = fragmentManager.getFragments();
        int nCount = fragments.size();
        // The current top is hidden and capped at STARTED, so it keeps its state but stops being
        // resumed behind the new fragment.
        if( nCount >= 1 )
        {
            String oldTag = fragments.get(nCount-1).getClass().getName()+(nCount-1);
            Fragment oldFragment = fragmentManager.findFragmentByTag(oldTag);
            if (oldFragment != null)
            {
                oldFragment.setMenuVisibility(false);
                FragmentTransaction trx = fragmentManager.beginTransaction();
                trx.hide(oldFragment);
                trx.setMaxLifecycle(oldFragment, Lifecycle.State.STARTED);
                trx.commitNow();
            }
        }

        // The new tag uses the count before the push. For example, [Home0, Detail1] plus a Player
        // gives the tag "...Player2" and active index 2.
        String tag =  newFragment.getClass().getName()+nCount;
        FragmentTransaction trx = fragmentManager.beginTransaction();
        if( fragmentManager.findFragmentByTag(tag) != null)
        {
            // If a fragment with this tag already exists, the given instance is attached instead
            // of added.
            trx.attach(newFragment);
        }
        else
        {
            trx.add(R.id.rlRoot, newFragment, tag);
            trx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        newFragment.setMenuVisibility(true);
        trx.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        trx.commitNow();

        viewModel.setActiveIndex(rootFragmentName,nCount);
        LogUtil.logVerbose("setActiveIndex " + nCount);
        LogUtil.logVerbose("tab fragment count = " + fragmentManager.getFragments().size());
    }

    /**
     * Pop the current top fragment, displaying the previous one.
     * Does NOT remove the root.
     */
    public final void popFragment()
    {
        List<Fragment> fragments = fragmentManager.getFragments();
        int nCount = fragments.size();
        // With one fragment or none, nothing is removed, so the root always stays.
        if( nCount <= 1 ) return;

        String oldTag = fragments.get(nCount-1).getClass().getName()+(nCount-1);
        Fragment oldFragment = fragmentManager.findFragmentByTag(oldTag);
        if (oldFragment != null)
        {
            oldFragment.setMenuVisibility(false);
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.remove(oldFragment); // 移除 fragment
            trx.commitNow();
        }

        // The new top is the entry just below the removed one; for three fragments, index 2 is
        // removed and index 1 is shown.
        int previous = nCount-2;
        String tag = fragments.get(previous).getClass().getName() + previous;
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null)
        {
            currentFragment.setMenuVisibility(true);
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
            trx.show(currentFragment); // 移到最上層
            trx.commitNow();
        }

        viewModel.setActiveIndex(rootFragmentName,previous);
        LogUtil.logVerbose("setActiveIndex " + previous);
    }

    public final void resetToRootTab()
    {
        List<Fragment> fragments = fragmentManager.getFragments();
        int nCount = fragments.size();
        if( nCount <= 1 )
            return;

        // 從頂端到最後一個往前推
        for( int i=nCount-1;i>0;i--)
        {
            String tag =  fragments.get(i).getClass().getName() + i;
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null)
            {
                oldFragment.setMenuVisibility(false);
                FragmentTransaction trx = fragmentManager.beginTransaction();
                trx.remove(oldFragment);
                trx.commitNow();
            }
        }

        String tag = fragments.get(0).getClass().getName() + "0";
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null)
        {
            currentFragment.setMenuVisibility(true);
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
            trx.show(currentFragment);
            trx.commitNow();
        }

        // The root's position is always 0.
        viewModel.setActiveIndex(rootFragmentName,0);
        LogUtil.logVerbose("setActiveIndex " + 0);
    }

    public final void popSameClassFragments(String targetClass)
    {
        List<Fragment> fragments = fragmentManager.getFragments();
        int nCount = fragments.size();
        if( nCount <= 1 )
            return;

        // 從頂端到最後一個往前推
        int lastIndex = -1;
        // Scans down through the top run of fragments whose class equals targetClass, and
        // lastIndex ends at the lowest one in that run. Unlike popUntilClass, one fragment of the
        // target class is kept.
        for( int i=nCount-1;i>=0;i--)
        {
            String name = fragments.get(i).getClass().getName();
            int r = name.compareToIgnoreCase(targetClass);
            if( r == 0 )
            {
                lastIndex = i;
            }
            else break; // 只要找到不相同class name就停止，往下就不需要管理
        }
        int first = lastIndex;
        // If the top fragment is not of targetClass, nothing changes.
        if( first < 0 ) return;

        // For example, [A0, B1, B2, B3] with target B gives first = 1; B3 and B2 are removed, and
        // B1 is shown and stored.
        for( int i=nCount-1;i>first;i--)
        {
            String tag =  fragments.get(i).getClass().getName() + i;
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null)
            {
                oldFragment.setMenuVisibility(false);
                FragmentTransaction trx = fragmentManager.beginTransaction();
                trx.remove(oldFragment);
                trx.commitNow();
            }
        }

        String tag = fragments.get(first).getClass().getName() + first;
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null)
        {
            currentFragment.setMenuVisibility(true);
            FragmentTransaction trx = fragmentManager.beginTransaction();
            trx.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
            trx.show(currentFragment);
            trx.commitNow();
        }

        viewModel.setActiveIndex(rootFragmentName,first);
        LogUtil.logVerbose("setActiveIndex " + first);
    }

    /**
     * newInstance constructor for creating fragment with arguments
     * @param className 對應的 Fragment Class
     * @return A new instance of fragment ContainerFragment.
     */
    /**
     * Refreshes the fragment on top of this tab when the view model reports a login change.
     */
    public final void onLoginStatusChanged()
    {
        BaseFragment fragment = getCurrentFragment();
        // The current top fragment is reloaded, not the root.
        if (fragment != null) fragment.onPageRefresh();
    }

    public static ContainerFragment newInstance(String className)

    {
        Bundle args = new Bundle();
        final String KEY = "BUNDLE_KEY_ROOT_FRAGMENT";
        // Must be the key that onCreateView reads; className needs the fully qualified name that
        // Class.forName accepts.
        args.putString(KEY, className);

        ContainerFragment fragment = new ContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
