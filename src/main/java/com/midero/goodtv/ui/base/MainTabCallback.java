package com.midero.goodtv.ui.base;

/**
 * The Tabbar's callback: it carries the screen whose navigator shows the tabs.
 */
public final class MainTabCallback implements Tabbar.TabCallback
{
    public final BaseActivity activity;

    public MainTabCallback(BaseActivity activity)
    {
        this.activity = activity;
    }
}
