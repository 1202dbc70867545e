package standin;

import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the YouTube IFrame page that android-youtube-player loads into its WebView
 * (youtube.com can't be had, and Robolectric's WebView runs no script). It answers the library's
 * bridge as the page would: ready once the page loads, then the video id, duration and state for
 * each player call, so the library's own listeners fire. The calls it got are kept in {@link #calls}.
 */
@Implements(WebView.class)
public class YouTubePageStandIn extends ShadowWebView {
    public static final List<String> calls = new ArrayList<>();
    private static final Pattern CALL = Pattern.compile("javascript:(\\w+)\\((.*)\\)");

    private YouTubePlayerBridge bridge() {
        return (YouTubePlayerBridge) getJavascriptInterface("YouTubePlayerBridge");
    }

    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        if (bridge() == null) return;
        bridge().sendYouTubeIFrameAPIReady();
        bridge().sendReady();
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Matcher m = CALL.matcher(url);
        if (bridge() == null || !m.matches()) return;
        calls.add(m.group(1) + "(" + m.group(2) + ")");
        String[] args = m.group(2).split(",");
        switch (m.group(1)) {
            case "loadVideo":
            case "cueVideo":
                bridge().sendVideoId(args[0].replace("'", ""));
                bridge().sendVideoDuration("600");
                bridge().sendStateChange(m.group(1).equals("loadVideo") ? "PLAYING" : "CUED");
                break;
            case "playVideo":
                bridge().sendStateChange("PLAYING");
                break;
            case "pauseVideo":
                bridge().sendStateChange("PAUSED");
                break;
            case "seekTo":
                bridge().sendVideoCurrentTime(args[0]);
                break;
            default:
                break;
        }
    }
}
