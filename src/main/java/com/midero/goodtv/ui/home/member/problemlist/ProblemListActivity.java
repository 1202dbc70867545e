/*
 * Hosts the problem list screen by showing ProblemListFragment, looked up by its class name.
 */
package com.midero.goodtv.ui.home.member.problemlist;

import com.midero.goodtv.ui.base.BaseActivity;

public class ProblemListActivity extends BaseActivity {

    @Override
    public final void setupContent() {
        showFragmentByClassName(ProblemListFragment.class.getName());
    }
}
