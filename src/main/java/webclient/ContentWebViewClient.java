package webclient;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midero.goodtv.ui.webview.WebContentFragment;

/**
 * WebViewClient of WebContentFragment: http and https pages load in the web view; any other scheme
 * (tel:, mailto:, market:, app links...) is handed to the system. The progress bar shows while a
 * page loads.
 */
public final class ContentWebViewClient extends WebViewClient
{
    public final WebContentFragment fragment;

    public ContentWebViewClient(WebContentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (fragment.binding != null) {
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (fragment.binding != null) {
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
