/*
 * Opens the sample screen by asking the base activity to show SampleFragment, passing the
 * fragment's class name.
 */
package com.midero.goodtv.ui.sample;

import com.midero.goodtv.ui.base.BaseActivity;

public class SampleActivity extends BaseActivity
{
	@Override
	public final void startFragment()
	{
		showFragment(SampleFragment.class.getName());
	}
}
