/*
 * Parses an app link URI into a numeric section and, for search links, a numeric id. It also reads
 * integer query parameters from the same URI. The Uri and String constructors run parseUri at
 * once, so section and searchId are set before any query. The no-argument instance holds a plain
 * Object array in uri and is never parsed. Static helpers build share and extended-host URLs from
 * AppDefine constants.
 */
package app.api;

import android.net.Uri;
import android.text.TextUtils;

import app.common.FormatUtils;
import com.midero.goodtv.AppDefine;

import java.util.List;
import java.util.Locale;

public final class DeepLink {
    // Selects toString behaviour: 0 for parsed links, 1 for the no-argument instance
    public final int kind;
    /**
     * Holds a Uri for parsed links. The no-argument constructor stores an Object array here
     * instead.
     */
    public Object uri = null;
    /**
     * Stays 0 when no rule matches. Otherwise parseUri sets it to 1 through 7.
     */
    public int section = 0;
    public int searchId = 0;

    public DeepLink() {
        this.kind = 1;
        this.uri = new Object[16];
    }

    public DeepLink(Uri uri) {
        this.kind = 0;
        this.uri = uri;
        parseUri();
    }

    public DeepLink(String url) {
        this.kind = 0;
        uri = Uri.parse(url);
        parseUri();
    }

    /**
     * The section comes first from the last path segment, compared case-insensitively. A path of
     * at least three segments that starts with "search" then overrides it. For /search/subject/42,
     * the segment "42" matches no word, so the search rule sets section 5 and searchId 42.
     */
    public final void parseUri() {
        Uri uri = (Uri) this.uri;
        String lastPathSegment = uri == null ? "" : uri.getLastPathSegment();
        // Returns early when there is no last segment, leaving section and searchId at 0.
        if (TextUtils.isEmpty(lastPathSegment)) {
            return;
        }

        Uri uri2 = (Uri) this.uri;
        List<String> pathSegments = uri2 == null ? null : uri2.getPathSegments();
        if (pathSegments == null) {
            return;
        }

        if (lastPathSegment.compareToIgnoreCase("watch") == 0) {
            section = 1;
        }
        else if (lastPathSegment.compareToIgnoreCase("tv-channel") == 0) {
            section = 2;
        }
        else if (lastPathSegment.compareToIgnoreCase("stream") == 0) {
            section = 3;
        }
        else if (lastPathSegment.compareToIgnoreCase("home") == 0) {
            section = 7;
        }

        // At most one of these three checks matches, since each compares the second segment
        // against a different word.
        if (pathSegments.size() >= 3) {
            if (pathSegments.get(0).compareToIgnoreCase("search") == 0) {
                if (pathSegments.get(1).compareToIgnoreCase("program") == 0) {
                    section = 4;
                    int searchId = FormatUtils.parseIntOrDefault(pathSegments.get(2), 0);
                    this.searchId = searchId;
                }
            }
            if (pathSegments.get(0).compareToIgnoreCase("search") == 0) {
                if (pathSegments.get(1).compareToIgnoreCase("subject") == 0) {
                    section = 5;
                    int searchId2 = FormatUtils.parseIntOrDefault(pathSegments.get(2), 0);
                    this.searchId = searchId2;
                }
            }
            if (pathSegments.get(0).compareToIgnoreCase("search") == 0) {
                if (pathSegments.get(1).compareToIgnoreCase("speaker") == 0) {
                    section = 6;
                    int searchId3 = FormatUtils.parseIntOrDefault(pathSegments.get(2), 0);
                    this.searchId = searchId3;
                }
            }
        }
    }

    public final boolean isTvChannel() {
        return this.section == 2;
    }

    public final boolean isStream() {
        return this.section == 3;
    }

    public final boolean isWatch() {
        return this.section == 1;
    }

    @Override
    public final String toString() {
        switch (kind) {
            // A parsed link prints its last path segment and full URI. A null uri prints an empty
            // string.
            case 0: {
                Uri uri = (Uri) this.uri;
                if (uri == null) {
                    return "";
                }

                String str = "path = ";
                Uri uri1 = (Uri) this.uri;
                return str + (uri1 == null ? "" : uri1.getLastPathSegment()) + ", full uri = " + ((Uri) this.uri).toString();
            }
            default:
                return super.toString();
        }
    }

    //region statics

    public static String buildUrl(String path) {
        return String.format(Locale.getDefault(), "https://%s%s", AppDefine.EXTEND_HOST, path);
    }

    public static String buildEpisodeUrl(int episodeId) {
        return String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, "watch", "episode", episodeId);
    }

    //endregion

    public final int episodeNumber() {
        // Parses the "episode" query parameter with parseIntOrDefault and default 0, passing an
        // empty string when uri is null. The readers for ch, series, type and channel below work
        // the same way.
        Object uri = this.uri;
        String queryParameter = (uri == null ? "" : ((Uri) uri).getQueryParameter("episode"));
        return FormatUtils.parseIntOrDefault(queryParameter, 0);
    }

    public final int channelNumber() {
        Object uri = this.uri;
        String queryParameter = (uri == null ? "" : ((Uri) uri).getQueryParameter("ch"));
        return FormatUtils.parseIntOrDefault(queryParameter, 0);
    }

    public final int seriesId() {
        Object uri = this.uri;
        String queryParameter = (uri == null ? "" : ((Uri) uri).getQueryParameter("series"));
        return FormatUtils.parseIntOrDefault(queryParameter, 0);
    }

    public final int typeId() {
        Object uri = this.uri;
        String queryParameter = (uri == null ? "" : ((Uri) uri).getQueryParameter("type"));
        return FormatUtils.parseIntOrDefault(queryParameter, 0);
    }

    public final int channelParam() {
        Object uri = this.uri;
        String queryParameter = (uri == null ? "" : ((Uri) uri).getQueryParameter("channel"));
        return FormatUtils.parseIntOrDefault(queryParameter, 0);
    }
}
