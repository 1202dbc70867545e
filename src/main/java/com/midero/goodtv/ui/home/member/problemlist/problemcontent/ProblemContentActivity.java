/*
 * Shows the problem-content fragment. It copies the message JSON string from the launching
 * intent's extras into a fresh argument bundle. When there are no extras, the string is null and
 * the fragment skips loading.
 */
package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class ProblemContentActivity extends BaseActivity
{
    @Override
    public final void setupContent()
    {
        Bundle bundle = getIntent().getExtras();
        String s = null;
        if (bundle != null)
            s = bundle.getString("BUNDLE_KEY_MESSAGE_INFO", null);
        
        Bundle bn = new Bundle();
        bn.putString("BUNDLE_KEY_MESSAGE_INFO", s);
        ProblemContentFragment f = new ProblemContentFragment();
        f.setArguments(bn);
        
        replaceFragment(f);
    }
}
