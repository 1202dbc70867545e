/*
 * Keeps the BaseActivity that a Tabbar.TabCallback implementation refers to.
 */
package com.midero.goodtv.ui.base;

public final class ActivityTabListener implements Tabbar.TabCallback {
	public final BaseActivity activity;

    public ActivityTabListener(BaseActivity activity) {
        this.activity = activity;
    }
}
