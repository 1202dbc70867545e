/*
 * Copies a web page's load progress, which WebView reports as 0 to 100, onto WebContentFragment's
 * progress bar whenever the page reports a change.
 */
package webclient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.midero.goodtv.ui.webview.WebContentFragment;

/**
 * WebChromeClient of WebContentFragment: the progress bar follows the page's load progress.
 */
public final class ContentWebChromeClient extends WebChromeClient
{
    public final WebContentFragment fragment;

    public ContentWebChromeClient(WebContentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        // The fragment's binding may be null, so an update that arrives while it is null is
        // dropped instead of failing.
        if (fragment.binding != null) {
            fragment.binding.progressBar.setProgress(newProgress);
        }
    }
}
