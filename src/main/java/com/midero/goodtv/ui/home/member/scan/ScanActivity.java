/*
 * Shows ScanNewFragment by its class name when the activity sets up its content.
 */
package com.midero.goodtv.ui.home.member.scan;

import com.midero.goodtv.ui.base.BaseActivity;

public class ScanActivity extends BaseActivity
{
    @Override
    public final void setupContent()
    {
        showFragmentByClassName(ScanNewFragment.class.getName());
    }
}
