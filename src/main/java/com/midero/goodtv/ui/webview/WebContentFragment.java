/*
 * Shows web content in a WebView under a toolbar. onCreateView inflates the layout and checks that
 * each required view exists. It then sets up the WebView: transparent background, content clients,
 * JavaScript, DOM storage, zoom, multiple windows and wide viewport. From its arguments it sets
 * the toolbar title and loads either a URL or an HTML string. The screen name read there is later
 * returned by getTitleText and logged in registerRotationObserver, so those calls see it only
 * after onCreateView has read arguments.
 */
package com.midero.goodtv.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.InfoUtil;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentWebContentBinding;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

import webclient.ContentWebChromeClient;
import webclient.ContentWebViewClient;

import com.midero.goodtv.util.FAUtil;

public class WebContentFragment extends BaseFragment {
    /**
     * Assigned only after every required view is found in onCreateView, and null until then.
     */
    public FragmentWebContentBinding binding = null;

    /**
     * Content type values: 0 loads BUNDLE_KEY_URL and 1 loads BUNDLE_KEY_HTML. Any other value
     * loads nothing, with no dialog.
     */
    public static final int CONTENT_TYPE_URL = 0;

    /**
     * Null until onCreateView reads arguments. It becomes an empty string when the arguments have
     * no screen name.
     */
    public String screenName = null;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View rool = inflater.inflate(R.layout.fragment_web_content, container, false);

        // 找不到必要的 View 時，跳出區塊並拋出例外
        int id;
        // Before each lookup, id is set to the view being looked up. After a break it therefore
        // names the missing view, and the lookups stop at the first one not found.
        missingId:
        {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rool, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rool, id);
            if (rlContent == null) {
                break missingId;
            }
            id = R.id.shadowView;
            ToolbarShadowView shadowView = ViewBindings.findChildViewById(rool, id);
            if (shadowView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rool, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.wvContent;
            WebView wvContent = ViewBindings.findChildViewById(rool, id);
            if (wvContent == null) {
                break missingId;
            }

            // The binding is created only after all five lookups succeed, so the views it exposes
            // are present for the setup below.
            binding = FragmentWebContentBinding.bind(rool);
            setupToolbar(toolbar, 1);
            setToolbarLeftIcon(1);
            // 設定背景色
            ((WebView) binding.wvContent).setBackgroundColor(0);
            // 設定 WebViewClient
            ((WebView) binding.wvContent).setWebViewClient(new ContentWebViewClient(this));
            // 設定 WebChromeClient
            ((WebView) binding.wvContent).setWebChromeClient(new ContentWebChromeClient(this));

            ((WebView) binding.wvContent).getSettings().setJavaScriptEnabled(true);
            ((WebView) binding.wvContent).getSettings().setDomStorageEnabled(true);
            ((WebView) binding.wvContent).getSettings().setSupportZoom(true);
            ((WebView) binding.wvContent).getSettings().setBuiltInZoomControls(true);
            ((WebView) binding.wvContent).getSettings().setSupportMultipleWindows(true);
            ((WebView) binding.wvContent).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            ((WebView) binding.wvContent).getSettings().setUseWideViewPort(true); //將圖片調整到適合webview的大小
            ((WebView) binding.wvContent).getSettings().setLoadWithOverviewMode(true); // 縮放至螢幕的大小

            ((WebView) binding.wvContent).getSettings().setDisplayZoomControls(false);
            // Without arguments, the WebView is set up but nothing is loaded, and no title is set
            // here.
            Bundle bundle = getArguments();
            if (bundle != null) {
                screenName = bundle.getString("BUNDLE_KEY_SCREEN_NAME", "");
                String title = bundle.getString("BUNDLE_KEY_TITLE", "");
                if (!TextUtils.isEmpty(title)) {
                    setToolbarTitleText(title);
                }

                // Example: type 1 with html "<p>Hi</p>" goes to loadDataWithBaseURL. Type 0 with
                // an empty URL shows the "no url" dialog and loads nothing.
                int contentType = bundle.getInt("BUNDLE_KEY_CONTENT_TYPE", 0);
                // 依 content type 分別載入或是取得內容
                if (contentType == CONTENT_TYPE_URL) {
                    String url = bundle.getString("BUNDLE_KEY_URL", "");
                    if (!TextUtils.isEmpty(url)) {
                        LogUtil.logVerbose("open url = " + url);
                        ((WebView) binding.wvContent).loadUrl(url);
                    } else {
                        AlertDialogUtil.showMessageDialog(getActivity(), "no url");
                    }
                } else if (contentType == 1) {
                    String html = bundle.getString("BUNDLE_KEY_HTML", "");
                    if (!TextUtils.isEmpty(html)) {
                        LogUtil.logVerbose("open html = " + html);
                        ((WebView) binding.wvContent).loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
                    } else {
                        AlertDialogUtil.showMessageDialog(getActivity(), "no html");
                    }
                }
            }
            return binding.getRoot();
        }
        // Reached only through a break, where id still holds the missing view's ID. For example,
        // it holds R.id.toolbar when the progress bar, content layout and shadow view were found.
        String resourceName = rool.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getTitleText() {
        // Returns null if onCreateView has not yet read arguments.
        return screenName;
    }

    @Override
    public final void registerRotationObserver() {
        // The tab is chosen by connectivity at the moment of the call: the first tab when
        // connected, the second otherwise.
        super.registerRotationObserver();
        // 判斷網路是否連線
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
        // The screen view is logged only when the arguments carried a non-empty screen name.
        if (!TextUtils.isEmpty(screenName)) {
            FAUtil.logScreenView(screenName, getClass());

        }
    }
}
