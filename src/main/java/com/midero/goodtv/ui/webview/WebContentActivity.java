/*
 * Hosts a WebContentFragment. It copies the content type, URL, HTML, title and screen name from
 * the launching intent's extras into new fragment arguments, then shows the fragment with
 * replaceFragment.
 */
package com.midero.goodtv.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.midero.goodtv.ui.base.BaseActivity;

public class WebContentActivity extends BaseActivity {
    @Override
    public final void setupContent() {
        Bundle bundle = getIntent().getExtras();
        // If the intent has no extras, these defaults are used: content type 0 (a URL load in the
        // fragment) and empty strings.
        int contentType = 0;
        String url = "";
        String html = "";
        String title = "";
        String screenName = "";
        if (bundle != null) {
            contentType = bundle.getInt("BUNDLE_KEY_CONTENT_TYPE", 0);
            url = bundle.getString("BUNDLE_KEY_URL", "");
            html = bundle.getString("BUNDLE_KEY_HTML", "");
            title = bundle.getString("BUNDLE_KEY_TITLE", "");
            screenName = bundle.getString("BUNDLE_KEY_SCREEN_NAME", "");
        }

        WebContentFragment fragment = new WebContentFragment();
        Bundle newBundle = new Bundle();
        newBundle.putInt("BUNDLE_KEY_CONTENT_TYPE", contentType);
        // Empty strings are not copied. The fragment reads each key with an empty default, so a
        // missing key acts the same as an empty value.
        if (!TextUtils.isEmpty(url)) {
            newBundle.putString("BUNDLE_KEY_URL", url);
        }
        if (!TextUtils.isEmpty(html)) {
            newBundle.putString("BUNDLE_KEY_HTML", html);
        }
        if (!TextUtils.isEmpty(title)) {
            newBundle.putString("BUNDLE_KEY_TITLE", title);
        }
        if (!TextUtils.isEmpty(screenName)) {
            newBundle.putString("BUNDLE_KEY_SCREEN_NAME", screenName);
        }
        // The arguments are attached before replaceFragment, so they are in place when the
        // fragment's onCreateView reads them.
        fragment.setArguments(newBundle);
        replaceFragment(fragment);

    }
}
