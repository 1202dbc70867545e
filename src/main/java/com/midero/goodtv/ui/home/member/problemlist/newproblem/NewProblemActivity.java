/*
 * Hosts the new-problem form by showing NewProblemFragment as this activity's content.
 */
package com.midero.goodtv.ui.home.member.problemlist.newproblem;

import com.midero.goodtv.ui.base.BaseActivity;

public class NewProblemActivity extends BaseActivity
{
    @Override
    public final void setupContent()
    {
        showFragmentByClassName(NewProblemFragment.class.getName());
    }
}
