/*
 * Hosts SortVideoFragment, copying the two playlist strings from the launching intent's extras
 * into the fragment's arguments under the same keys; without extras both are stored as null.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class SortVideoActivity extends BaseActivity {

    @Override
    public final void setupContent() {
        String playlistInfo = null;
        String videosInfo = null;

        Bundle b = getIntent().getExtras();
        if (b != null) {
            playlistInfo = b.getString("BUNDLE_KEY_PLAYLIST_INFO", null);
            videosInfo = b.getString("BUNDLE_KEY_PLAYLIST_DETAIL_INFO", null);
        }

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PLAYLIST_INFO", playlistInfo);
        bundle.putString("BUNDLE_KEY_PLAYLIST_DETAIL_INFO", videosInfo);

        SortVideoFragment fragment = new SortVideoFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }
}
