/*
 * Centralises how the app talks to its backend. String constants name relative API paths. Small
 * static builders turn call-specific arguments into JSONObject bodies, and two header builders
 * produce the Hashtable of HTTP headers. The createRequestType* factories combine a path, a body
 * and headers into a RequestData. A typical call chains these steps: a builder makes the body,
 * then a factory prefixes AppDefine.API_BASE_URL to the path, calls buildJsonHeaders or
 * buildMultipartHeaders and passes a type code. The state read here lives elsewhere: LoginManager
 * supplies the token through getAuthToken, RefDataManager supplies stream hosts for the m3u8 URL
 * builders, and InfoUtil reports tablet status and device details. Every builder catches its JSON
 * errors and still returns an object, so a failure produces a body missing some keys rather than
 * an exception.
 */
package com.midero.goodtv.util;

import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.R;
import com.midero.goodtv.dataobj.AllMessageItem;
import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.SubmitRecommendedEpisodesReq;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 路徑、請求 headers、請求內容與 RequestData 的建立工具。
 */
public class UrlUtil {

    // ============================================================
    // API 路徑
    // ============================================================

    // #API_Identity
    public static final String identityLogin = "Identity/login";
    /**
     * These paths and the ones below are relative and have no leading slash. Every
     * createRequestType* factory builds the URL as AppDefine.API_BASE_URL + api by plain
     * concatenation, inserting no separator. It also hands the same api string to RequestData as a
     * separate argument, so each constant doubles as the request's identifier.
     */
    public static final String identityLogout = "Identity/logout";
    public static final String identityAlive = "Identity/alive";
    public static final String identityMember = "Identity/member";
    public static final String identityChangePwd = "Identity/changePwd";
    public static final String identityResetPwd = "Identity/resetPwd";
    public static final String identityBindPhone = "Identity/bindPhone";

    // #API_System
    public static final String systemRefData = "System/refData";
    // #API_System
    public static final String systemAppVersion = "System/appVersion";
    // #API_System
    public static final String systemTags = "System/tags";
    // #API_System
    public static final String systemPopularTags = "System/popularTags";
    // #API_System
    public static final String systemChannels = "System/channels";
    // #API_System
    public static final String systemScriptures = "System/scriptures";
    // #API_System
    public static final String systemSpeakers = "System/speakers";
    // #API_System
    public static final String systemFlatProgramNodes = "System/flatProgramNodes";

    // #API_AIChat
    public static final String aiChat = "AIChat";
    // #API_AIChat
    public static final String aiChatDescribeRecommendEpisodes = "AIChat/describeRecommendEpisodes";
    // #API_AIChat
    public static final String aiChatSubmitRecommendedEpisodes = "AIChat/submitRecommendedEpisodes";
    public static final String onevisionAppPush = "onevision_app/push";

    // #API_Member
    public static final String memberRecentChannels = "Member/recentChannels";
    // #API_Member
    public static final String memberRecentEpisodes = "Member/recentEpisodes";
    // #API_Member
    public static final String memberFavoriteEpisodes = "Member/favoriteEpisodes";
    // #API_Member
    public static final String memberCustomPlaylists = "Member/customPlaylists";
    // #API_Member
    public static final String memberCustomPlaylistPrimary = "Member/customPlaylist";
    // #API_Member
    public static final String memberCustomPlaylistSecondary = "Member/customPlaylist";
    // #API_Member
    public static final String memberCustomPlaylistTertiary = "Member/customPlaylist";
    // #API_Member
    public static final String memberCustomPlaylistEpisodePrimary = "Member/customPlaylistEpisode";
    // #API_Member
    public static final String memberCustomPlaylistEpisodeSecondary = "Member/customPlaylistEpisode";
    // #API_Member
    public static final String memberMessages = "Member/memberMessages";
    // #API_Member
    public static final String memberMessage = "Member/memberMessage";
    // #API_Member
    public static final String memberMessageReply = "Member/memberMessageReply";
    // #API_Member
    public static final String memberBasicInfo = "Member/basicInfo";
    // #API_Member
    public static final String memberBasicInfoAlternate = "Member/basicInfo";
    // #API_Member
    public static final String memberPlayerSetting = "Member/playerSetting";
    // #API_Member
    public static final String memberScanQrCode = "Member/scanQRcode";
    // #API_Member
    public static final String memberRecentChannel = "Member/recentChannel";
    // #API_Member
    public static final String memberRecentEpisode = "Member/recentEpisode";

    // #API_PlayEpisode
    public static final String playEpisodePlaylistDetail = "PlayEpisode/playlistDetail";
    // #API_PlayEpisode
    public static final String playEpisodePlaylist = "PlayEpisode/episodePlaylist";
    // #API_PlayEpisode
    public static final String playEpisodeDetail = "PlayEpisode/playEpisodeDetail";
    // #API_PlayEpisode
    public static final String playEpisodeRelatedList = "PlayEpisode/relatedlist";

    // #API_Channel
    public static final String channelDetail = "Channel/channelDetail";
    // #API_Channel
    public static final String channelTvProgramSchedule = "Channel/tvProgramSchedule";
    // #API_Channel
    public static final String channelChatContent = "Channel/chat-content";

    // #API_Program
    public static final String programCategories = "Program/programCategories";
    // #API_Program
    public static final String programNodes = "Program/programNodes";
    // #API_Program
    public static final String programContent = "Program/programContent";

    // #API_Home
    public static final String homeSplash = "Home/Splash";
    // #API_Home
    public static final String homeRecommendUserTags = "Home/recommendUserTags";
    // #API_Home
    public static final String homeUserTags = "Home/userTags";
    // #API_Home
    public static final String homeLayoutSetting = "Home/layoutSetting";
    // #API_Home
    public static final String homeNewLayoutSetting = "Home/newLayoutSetting";
    // #API_Home
    public static final String homeRankings = "Home/rankings";
    // #API_Home
    public static final String homeChoiceEpisodes = "Home/choiceEpisodes";
    // #API_Home
    public static final String homeBanners = "Home/banners";
    // #API_Home
    public static final String homePopularSearches = "Home/popularSearches";
    // #API_Home
    public static final String homeContinuedEpisodes = "Home/continuedEpisodes";
    // #API_Home
    public static final String homeContinuedChannels = "Home/continuedChannels";
    // #API_Home
    public static final String homeSimilarEpisodes = "Home/similarEpisodes";
    // #API_Home
    public static final String homeNewArrivalEpisodes = "Home/newArrivalEpisodes";
    // #API_Home
    public static final String homeRecommendSpeakers = "Home/recommendSpeakers";
    // #API_Home
    public static final String homeRecommendTags = "Home/recommendTags";
    // #API_Home
    public static final String homeRecommendTagEpisodes = "Home/recommendTagEpisodes";
    // #API_Home
    public static final String homeRecommendChannels = "Home/recommendChannels";
    // #API_Home
    public static final String homeRecommendMoreEpisodes = "Home/recommendMoreEpisodes";
    // #API_Home
    public static final String homeDynamicEpisode = "Home/dynamicEpisode";
    // #API_Home
    public static final String homeDynamicChannel = "Home/dynamicChannel";

    // #API_Register
    public static final String registerIsMember = "Register/isMember";
    // #API_Register
    public static final String registerSendOtp = "Register/sendOTP";
    // #API_Register
    public static final String registerReSendOtp = "Register/reSendOTP";
    // #API_Register
    public static final String registerVerifyOtp = "Register/verifyOTP";
    // #API_Register
    public static final String registerSignUp = "Register/signUp";

    // #API_Search
    public static final String searchPlaylist = "Search/playlist";
    // #API_Search
    public static final String searchEpisode = "Search/episode";

    // #API_Record
    public static final String recordUuid = "Record/UUID";
    // #API_Record
    public static final String recordEpisodeTime = "Record/episode-time";
    // #API_Record
    public static final String recordEpisodeCount = "Record/episode-count";
    // #API_Record
    public static final String recordChannelCount = "Record/channel-count";
    // #API_Record
    public static final String recordFavorite = "Record/favorite";
    // #API_Record
    public static final String recordReportEpisode = "Record/report/episode";
    // #API_Record
    public static final String recordReportChannel = "Record/report/channel";
    // #API_Record
    public static final String recordReportEpgProgram = "Record/report/epgProgram";
    // #API_Record
    public static final String recordReportTvProgram = "Record/report/tvProgram";
    // #API_Record
    public static final String recordReportChatbot = "Record/report/chatbot";

    /**
     * Read only by getDeviceType, which returns this value when InfoUtil.isTablet() is false and
     * deviceTypeAlternate otherwise. The result is sent as "deviceType" by the channel and episode
     * builders further down. Changing either constant therefore changes what every such request
     * carries.
     */
    public static final int deviceTypeDefault = 3;
    public static final int deviceTypeAlternate = 4;

    public static final boolean enabled = true;

    /**
     * 把兩段路徑組成網站地址用的格式。
     * <p>例：joinPath("Channel", "channelDetail") → "Channel/channelDetail"</p>
     *
     * @param parentPath 父層路徑，例如 "Channel"
     * @param childPath  子層 / action，例如 "channelDetail"
     * @return 以 "父層/子層" 組成的路徑字串
     */
    public static String joinPath(String parentPath, String childPath) {
        // Inserts exactly one slash and trims nothing, so joinPath("Channel/", "x") yields
        // "Channel//x". A null argument is printed by %s as the text "null", so joinPath(null,
        // "a") returns "null/a".
        return String.format(Locale.getDefault(), "%s/%s", parentPath, childPath);
    }

    /**
     * 如果資料裡只有相對路徑，這個函式會補上完整網址。
     * 已經是完整網址（含 http / https）就原樣回傳。
     *
     * @param url 來源 URL （可為空）
     * @return 可直接使用的完整 URL，或空字串
     */
    public static String toAbsoluteUrl(String url) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the base-URL concatenation
        // below. Callers receive an empty string they can test the same way.
        if (TextUtils.isEmpty(url)) return "";
        // The test is a prefix check on the scheme, so only a value starting with "http://" or
        // "https://" is returned untouched.
        if (url.startsWith("http://") || url.startsWith("https://")) return url; // 已為完整網址
        // Relative values are appended directly after AppDefine.RESOURCE_BASE_URL with no
        // separator added. For example, "/img/a.png" becomes RESOURCE_BASE_URL + "/img/a.png".
        // Whether exactly one slash ends up between the two depends on how the base and the stored
        // path are written.
        return String.format(Locale.getDefault(), "%s%s", AppDefine.RESOURCE_BASE_URL, url);
    }

    /**
     * 回合資料：{ "playlistId": <播放清單編號> }
     *
     * @param context    Android 環境
     * @param playlistId 播放清單編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildPlaylistIdParams(Context context, int playlistId) {
        JSONObject param = new JSONObject();
        try {
            param.put("playlistId", playlistId);
        } catch (Exception e) {
            // Android's JSONObject.put throws JSONException only for a null key or, for numbers,
            // NaN or infinity. With a literal key and an int neither can occur, so this catch only
            // logs. Every builder below uses the same catch-and-return shape: on failure the
            // caller still receives the object, holding whatever keys were put before the
            // exception.
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 組出類型 2 的 m3u8 串流網址（路徑後接 ".前段_後段"）。
     * 參考資料尚未就緒或類型不是 2 時回傳空字串。
     *
     * @param streamType 串流類型
     * @param format     格式（0 = m4a）
     * @param path       路徑
     * @param first      路徑後的第一段
     * @param second     路徑後的第二段
     * @return 串流網址，或空字串
     */
    public static String buildSuffixedStreamUrl(int streamType, int format, String path, String first, String second) {
        // Returns before RefDataManager.getInstance() is touched, so no host lookup happens until
        // reference data reports itself initialised. Callers must treat the empty string as "no
        // URL available yet", not as an address.
        if (!RefDataManager.isInitialized()) {
            return "";
        }
        // The host is looked up before the type check, so getStreamHost runs even for stream types
        // this method then rejects. The lookup is keyed by both streamType and format, so the same
        // path can resolve to different hosts for different formats.
        String host = RefDataManager.getInstance().getStreamHost(streamType, format);
        if (streamType == 2) {
            if (format == 0) {
                return String.format(Locale.getDefault(), "https://%s%s.%s_%s.m4a.m3u8", host, path, first, second);
            }
            return String.format(Locale.getDefault(), "https://%s%s.%s_%s.m3u8", host, path, first, second);
        }
        // Reached for every streamType other than 2, even though a host was already fetched.
        // Streams of type 1 and 3 go through buildStreamUrl and buildNumberedStreamUrl instead, so
        // each stream builder accepts exactly one type value.
        return "";
    }

    /**
     * 回合資料：{ "type": <類型代碼> }
     *
     * @param context Android 環境
     * @param type    類型代碼
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTypeParams(Context context, int type) {
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 組出類型 1 的 m3u8 串流網址。
     * 參考資料尚未就緒或類型不是 1 時回傳空字串。
     *
     * @param streamType 串流類型
     * @param format     格式（0 = m4a）
     * @param path       路徑
     * @return 串流網址，或空字串
     */
    public static String buildStreamUrl(int streamType, int format, String path) {
        // Uses the same readiness guard as buildSuffixedStreamUrl: an uninitialised RefDataManager
        // yields "" before any host lookup.
        if (!RefDataManager.isInitialized()) {
            return "";
        }
        String host = RefDataManager.getInstance().getStreamHost(streamType, format);
        if (streamType == 1) {
            if (format == 0) {
                return String.format(Locale.getDefault(), "https://%s%s.m4a.m3u8", host, path);
            }
            return String.format(Locale.getDefault(), "https://%s%s.m3u8", host, path);
        }
        // Any streamType other than 1 falls through to "", including the types the other two
        // stream builders handle.
        return "";
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "id": <編號> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @param id      編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidIdParams(Context context, String uuid, int id) {
        JSONObject param = new JSONObject();
        try {
            // Null and empty uuid both become "", so the "uuid" key is always present. Passing
            // null straight to Android's JSONObject.put(String, Object) would instead remove the
            // key. Every builder below that uses this idiom gives the same guarantee.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "id": <編號> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @param id      編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidIdPayload(Context context, String uuid, int id) {
        JSONObject param = new JSONObject();
        try {
            // Produces exactly the same object as buildUuidIdParams for the same arguments: the
            // same two keys and the same coercion of a null or empty uuid to "".
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 組出類型 3 的 m3u8 串流網址。
     * <p>格式 0 時只用主機部分（number 為 2 時改用格式 1 的主機）；其他格式在主機後接上 number。</p>
     * 參考資料尚未就緒或類型不是 3 時回傳空字串。
     *
     * @param streamType 串流類型
     * @param format     格式
     * @param number     編號
     * @return 串流網址，或空字串
     */
    public static String buildNumberedStreamUrl(int streamType, int format, int number) {
        // Same guard as the other stream builders: nothing is looked up and "" is returned until
        // RefDataManager is initialised.
        if (!RefDataManager.isInitialized()) {
            return "";
        }
        String host = RefDataManager.getInstance().getStreamHost(streamType, format);
        if (streamType == 3) {
            if (format == 0) {
                String selectedHost = number == 2 ? RefDataManager.getInstance().getStreamHost(streamType, 1) : host;
                return String.format(Locale.getDefault(), "https://%s.m3u8", selectedHost);
            }
            return String.format(Locale.US, "https://%s%d.m3u8", host, Integer.valueOf(number));
        }
        return "";
    }

    /**
     * 用於產生 AIChat 請求中包含 user 輸入的 API 格式。
     *
     * @param userInput        使用者輸入文字
     * @param eachApiWaiting   每個 API 的等待值
     * @param isSent           輸入是否已送出
     * @param recommendAppUuid UUID
     * @return API payload 的 JSONObject
     */
    public static JSONObject buildAiChatInputParams(String userInput, int eachApiWaiting, boolean isSent, String recommendAppUuid) {
        JSONObject param = new JSONObject();
        try {
            // userInput and the uuid are put as given, without the empty-string coercion used by
            // most builders. A null value removes its key, so a request built with a null
            // recommendAppUuid carries no "uuid" field at all. The int and boolean fields are
            // always present.
            param.put("userInput", userInput);
            param.put("eachApiWaiting", eachApiWaiting);
            param.put("isSent", isSent);
            param.put("uuid", recommendAppUuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody1(Context context) {
        // Returns a new JSONObject on every call, so a caller may add keys to it without affecting
        // any other request built from the same method. All the numbered buildEmptyBody variants
        // behave identically.
        return new JSONObject();
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody2() {
        // Gives the same result as buildEmptyBody1. It takes no Context, so it can be called where
        // none is at hand.
        return new JSONObject();
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody3(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "excution_Id": <執行編號> }
     *
     * @param executionId 執行編號，可為 null（此時回傳空物件）
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildExecutionIdParams(String executionId) {
        JSONObject param = new JSONObject();
        try {
            // Only null is filtered. An empty string still produces an object holding that key
            // with value "", so a caller that wants the key absent must pass null, not "".
            if (executionId != null) {
                param.put("excution_Id", executionId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams1(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Always yields exactly one key, {"uuid": ""} when the input is null or empty.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "messageId": <訊息編號> }
     *
     * @param context   Android 環境
     * @param messageId 訊息編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildMessageIdParams(Context context, int messageId) {
        JSONObject param = new JSONObject();
        try {
            param.put("messageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：關鍵字搜尋（condition 4）。
     *
     * @param context      Android 環境
     * @param uuid         裝置 UUID，可為 null
     * @param key          搜尋關鍵字
     * @param typeFilter   是否包含字幕（includeSubtitle）
     * @param sampleCount  是否包含單集名稱（includeEpisodeNameVod）
     * @param sort         排序方式
     * @param attributeIds 節目名稱（programName）
     * @param timeline     節點編號（nodeId，>=0 才輸出）
     * @param episodeId    屬性編號（放入 attributeIds 陣列，>=0 才輸出）
     * @param offset       首播年份（premiereYear，>=0 才輸出）
     * @param limit        語言（language，>=0 才輸出）
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildEpisodeSearchParams(Context context,
                                                      String uuid,
                                                      String key,
                                                      boolean typeFilter,
                                                      boolean sampleCount,
                                                      int sort,
                                                      String attributeIds,
                                                      int timeline,
                                                      int episodeId,
                                                      int offset,
                                                      int limit) {
        JSONObject param = new JSONObject();
        try {
            // uuid is coerced to "" and "condition" is fixed at 4. These two keys, keyword, the
            // two booleans, sort and programName are always written, except that a null keyword or
            // attributeIds string removes its entry instead of storing null.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("condition", 4);
            param.put("keyword", key);
            param.put("includeSubtitle", typeFilter);
            param.put("includeEpisodeNameVod", sampleCount);
            param.put("sort", sort);
            param.put("programName", attributeIds);
            // The four trailing ints use any negative value as "leave out", while 0 is kept.
            // Example: timeline -1, episodeId 7, offset -1, limit 0 produces attributeIds [7] and
            // language 0, but no nodeId or premiereYear.
            if (timeline >= 0) param.put("nodeId", timeline);
            if (episodeId >= 0) {
                // Only one id is accepted, but the field is written as an array, so the value is
                // wrapped in a fresh single-element JSONArray rather than put as a bare number.
                JSONArray arr = new JSONArray();
                arr.put(episodeId);
                param.put("attributeIds", arr);
            }
            if (offset >= 0) param.put("premiereYear", offset);
            if (limit >= 0) param.put("language", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody4(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "token": <授權 token> }
     *
     * @param context Android 環境
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAuthTokenParams(Context context) {
        JSONObject param = new JSONObject();
        // Fetched outside the try. A null token (logged out, or LoginManager not ready) is sent as
        // an empty string, so the "token" key is always present.
        String token = getAuthToken();
        try {
            param.put("token", !TextUtils.isEmpty(token) ? token : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams2(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same output as buildUuidOnlyParams1: exactly one key, with "" in place of a null or
            // empty uuid.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "idToken": <idToken> }
     *
     * @param context Android 環境
     * @param account id token
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildIdTokenParams(Context context, String account) {
        JSONObject param = new JSONObject();
        try {
            // No coercion here: a null account removes "idToken" and leaves an empty object.
            param.put("idToken", account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "event": 7000, "p1": 434487196, "eng": <字串>, "os": "android" }
     *
     * @param context Android 環境
     * @param action  放入 "eng" 的字串
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAnalyticsEventParams(Context context, String action) {
        JSONObject param = new JSONObject();
        try {
            // Every value except "eng" is a fixed literal, so only the action argument varies
            // between calls. A null action removes "eng" and leaves the other three keys.
            param.put("event", 7000);
            param.put("p1", 434487196);
            param.put("eng", action);
            param.put("os", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "oldPwd": <舊密碼>, "newPwd": <新密碼> }
     *
     * @param context Android 環境
     * @param oldPwd  舊密碼
     * @param newPwd  新密碼
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChangePwdParams(Context context, String oldPwd, String newPwd) {
        JSONObject param = new JSONObject();
        try {
            // Both passwords are put exactly as given, with no trimming. A null on either side
            // removes that key, so the caller would send a one-key object.
            param.put("oldPwd", oldPwd);
            param.put("newPwd", newPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "type": <型別代碼>, "playlistId": <播放清單編號> }
     *
     * @param context    Android 環境
     * @param uuid       裝置 UUID，可為 null
     * @param type       型別代碼
     * @param playlistId 播放清單編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildCustomPlaylistParams(Context context, String uuid, int type, int playlistId) {
        JSONObject param = new JSONObject();
        try {
            // All three keys are always written: uuid is coerced to "", while type and playlistId
            // are primitives that cannot be null.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("type", type);
            param.put("playlistId", playlistId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "type": <型別代碼>, "account": <帳號> }
     *
     * @param context Android 環境
     * @param type    帳號型別
     * @param account 帳號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAccountTypeParams(Context context, int type, String account) {
        JSONObject param = new JSONObject();
        try {
            // type is always sent; a null account removes its key, leaving {"type": n}.
            param.put("type", type);
            param.put("account", account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams3(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "type": <帳號型別>, "account": <帳號>, "pwd": <密碼>, "thirdPartyId": <第三方編號>, "openId": <openId> }
     *
     * @param context      Android 環境
     * @param type         帳號型別
     * @param account      帳號
     * @param pwd          密碼
     * @param thirdPartyId 第三方編號
     * @param openId       openId
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAccountLoginParams(Context context,
                                                     int type,
                                                     String account,
                                                     String pwd,
                                                     String thirdPartyId,
                                                     String openId) {
        JSONObject param = new JSONObject();
        try {
            // Only type is guaranteed. Each of the four strings is put as given, so a null
            // thirdPartyId or openId removes that key instead of sending null or "".
            param.put("type", type);
            param.put("account", account);
            param.put("pwd", pwd);
            param.put("thirdPartyId", thirdPartyId);
            param.put("openId", openId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody5(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "sorts": [ { "id": <ID>, "sort": <順序，從 1 起算> }, ... ] }
     *
     * @param context   Android 環境
     * @param stableIds 依排列順序的項目 ID 清單
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildSortOrderParams(Context context, JSONArray stableIds) {
        // Builds the list in the order of stableIds, numbering positions from 1. For example, ids
        // [42, 17, 8] become [{id:42,sort:1},{id:17,sort:2},{id:8,sort:3}], and duplicates keep
        // separate sort numbers.
        JSONObject root = new JSONObject();
        try {
            JSONArray sorts = new JSONArray();
            for (int i = 0; i < stableIds.length(); i++) {
                JSONObject item = new JSONObject();
                // optInt returns 0 for an entry that is missing or cannot be read as an int. Such
                // an entry still takes a slot and a sort number, but with id 0.
                item.put("id", stableIds.optInt(i));
                item.put("sort", i + 1);
                sorts.put(item);
            }
            // Put only after the loop. A null stableIds throws in the loop condition, is caught
            // below, and the caller receives {} with no "sorts" key. An empty array instead yields
            // {"sorts": []}.
            root.put("sorts", sorts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody6(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "episodeId": <單集編號>, "playtime": <播放時間> }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param episodeId 單集編號
     * @param playtime  播放時間
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildPlaytimeParams(Context context, String uuid, int episodeId, float playtime) {
        JSONObject param = new JSONObject();
        try {
            // uuid is coerced to "", so the key is present even for anonymous playback.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("episodeId", episodeId);
            // playtime is a float widened to double by put. NaN or an infinite value makes put
            // throw JSONException, which is caught. The object then holds uuid and episodeId but
            // no "playtime".
            param.put("playtime", playtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "nodeId": <節點編號>, "parentId": <父節點編號> }
     *
     * @param context  Android 環境
     * @param nodeId   節點編號
     * @param parentId 父節點編號
     * @param uuid     裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildNodeParams(Context context, int nodeId, int parentId, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // All three keys are always written; nodeId and parentId go through as given, with no
            // sentinel filtering as in the search builders.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("nodeId", nodeId);
            param.put("parentId", parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "episodeId": <單集編號>, "isLiked": <是否喜歡> }
     *
     * @param context   Android 環境
     * @param episodeId 單集編號
     * @param isLike    是否標記為喜歡
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildLikeParams(Context context, int episodeId, boolean isLike) {
        JSONObject param = new JSONObject();
        try {
            param.put("episodeId", episodeId);
            // Both true and false are written as JSON booleans, so the same payload shape serves
            // either state.
            param.put("isLiked", isLike);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "programCategoryId": <節目分類編號> }
     *
     * @param context           Android 環境
     * @param programCategoryId 節目分類編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildProgramCategoryParams(Context context, int programCategoryId) {
        JSONObject param = new JSONObject();
        try {
            param.put("programCategoryId", programCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody7(Context context) {
        return new JSONObject();
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody8(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "type": <類別代碼>, "idToken": <id token>, "pwd": <密碼> }
     *
     * @param context Android 環境
     * @param type    類別代碼
     * @param account id token
     * @param pwd     密碼
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTypeIdTokenParams(Context context, int type, String account, String pwd) {
        JSONObject param = new JSONObject();
        try {
            param.put("type", type);
            // The account argument goes under "idToken", not "account". Like pwd, it is put
            // without coercion, so a null removes the key while type is always sent.
            param.put("idToken", account);
            param.put("pwd", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody9(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "scanQRcode": <QR code 內容> }
     *
     * @param context    Android 環境
     * @param scanQRcode QR code 內容
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildScanQrParams(Context context, String scanQRcode) {
        JSONObject param = new JSONObject();
        try {
            // A null scanned value removes the key and leaves {}.
            param.put("scanQRcode", scanQRcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody10(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "condition": 2, "sort": <排序>, "scriptureId": <經文書卷>, "chapter": <章節>, "attributeIds": [...], "tagIds": [...], "speakerNames": [...] }
     *
     * @param context      Android 環境
     * @param uuid         裝置 UUID，可為 null
     * @param sort         排序方式
     * @param scriptureId  經文書卷編號
     * @param chapter      章節編號（非 0 時輸出，否則為 null）
     * @param attributeIds 屬性編號清單，可為 null
     * @param tagIds       標籤編號清單，可為 null
     * @param speakerNames 講員名稱清單，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildScriptureSearchParams(Context context,
                                                        String uuid,
                                                        int sort,
                                                        int scriptureId,
                                                        int chapter,
                                                        JSONArray attributeIds,
                                                        JSONArray tagIds,
                                                        JSONArray speakerNames) {
        JSONObject param = new JSONObject();
        try {
            // Unlike the optional lists, chapter is always present: chapter 0 is written as
            // JSONObject.NULL, which serialises as "chapter": null rather than omitting the key.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("condition", 2);
            param.put("sort", sort);
            param.put("scriptureId", scriptureId);
            param.put("chapter", chapter != 0 ? chapter : JSONObject.NULL);
            // The three lists are omitted entirely when null, while an empty JSONArray is still
            // sent as [].
            if (attributeIds != null) param.put("attributeIds", attributeIds);
            if (tagIds != null) param.put("tagIds", tagIds);
            if (speakerNames != null) param.put("speakerNames", speakerNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams4(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "condition": 2, "sort": <排序>, "scriptureId": <經文書卷>, "programId": <節目編號>, "speakerName": <講員名稱> }
     *
     * @param context     Android 環境
     * @param scriptureId 經文書卷編號
     * @param sort        排序方式
     * @param programId   節目編號（-1 時不輸出）
     * @param speakerName 講員名稱（空值時不輸出）
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildScriptureProgramParams(Context context,
                                                         int scriptureId,
                                                         int sort,
                                                         int programId,
                                                         String speakerName) {
        // This variant carries no uuid. Unlike buildScriptureSearchParams, it drops optional
        // fields instead of sending null. programId is omitted only when it is exactly -1, so
        // other negatives are sent. speakerName is omitted when null or empty.
        JSONObject param = new JSONObject();
        try {
            param.put("condition", 2);
            param.put("sort", sort);
            param.put("scriptureId", scriptureId);
            if (programId != -1) param.put("programId", programId);
            if (!TextUtils.isEmpty(speakerName)) param.put("speakerName", speakerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams5(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "action": &lt;int&gt;, "account": &lt;string&gt; }
     *
     * @param context Android 環境
     * @param action  動作代碼
     * @param account 帳號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildMemberActionParams(Context context, int action, String account) {
        JSONObject param = new JSONObject();
        try {
            // Both values are written without coercion: a null account removes its key, while
            // action, an int, is always present.
            param.put("action", action);
            param.put("account", account);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams6(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "Name", "Email", "HeadshotRoute" }
     *
     * @param context       Android 環境
     * @param name          使用者名稱
     * @param email         使用者 email
     * @param headshotRoute 頭貼路徑（空值時為 null）
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildHeadshotRequestParams(Context context,
                                                        String name,
                                                        String email,
                                                        String headshotRoute) {
        JSONObject param = new JSONObject();
        try {
            param.put("Name", name);
            param.put("Email", email);
            // HeadshotRoute is the one field sent as an explicit JSON null when empty. Name and
            // Email are put as given, so a null there removes the key rather than producing null.
            param.put("HeadshotRoute", !TextUtils.isEmpty(headshotRoute) ? headshotRoute : JSONObject.NULL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "tagId": <標籤編號> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @param tagId   標籤編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTagParams(Context context, String uuid, int tagId) {
        JSONObject param = new JSONObject();
        try {
            // uuid is coerced to "" and tagId is a primitive, so both keys are always present.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("tagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "name": <播放清單名稱>, "ids": [...], "episodeIds": [...] }
     *
     * @param context    Android 環境
     * @param name       播放清單名稱（空值時為 null）
     * @param tagIds     放入 "ids" 的清單，null 時為空陣列
     * @param programIds 放入 "episodeIds" 的清單，null 時為空陣列
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildPlaylistParams(Context context, String name, JSONArray tagIds, JSONArray programIds) {
        JSONObject param = new JSONObject();
        try {
            // All three keys are always present. An empty name becomes JSON null, and a null list
            // is replaced by a fresh empty array, so "ids" and "episodeIds" always arrive as
            // arrays.
            param.put("name", !TextUtils.isEmpty(name) ? name : JSONObject.NULL);
            param.put("ids", tagIds != null ? tagIds : new JSONArray());
            param.put("episodeIds", programIds != null ? programIds : new JSONArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams7(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "Type", "Name", "Email", "Phone", "Message", "OriginType", "OriginAppVersion", "OriginOs", "OriginBrowser", "OriginDevice" }
     *
     * @param context Android 環境
     * @param type    類型代碼
     * @param name    使用者名稱
     * @param email   使用者 email
     * @param phone   使用者電話
     * @param message 訊息內容
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildFeedbackParams(Context context, int type, String name, String email, String phone, String message) {
        JSONObject param = new JSONObject();
        try {
            // Runs inside the try, so an exception from InfoUtil here skips every put below and
            // the caller gets {}.
            String version = InfoUtil.getVersionName(context);
            if (InfoUtil.isTablet()) {
                // On a tablet the version name gets a "(C)" suffix, giving "<name>(C)". The same
                // InfoUtil.isTablet() check drives the Source and ForCn headers and getDeviceType.
                version += "(C)";
            }
            param.put("Type", type);
            param.put("Name", name);
            param.put("Email", email);
            param.put("Phone", phone);
            param.put("Message", message);
            // OriginType is fixed at 2 and OriginBrowser is always an explicit JSON null. Only the
            // OS version and device model vary, and both are read from InfoUtil at call time.
            param.put("OriginType", 2);
            param.put("OriginAppVersion", version);
            param.put("OriginOs", InfoUtil.getAndroidVersion());
            param.put("OriginBrowser", JSONObject.NULL);
            param.put("OriginDevice", InfoUtil.getDeviceModel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody11(Context context) {
        return new JSONObject();
    }

    /**
     * 傳送 Multipart 請求的 HTTP headers。
     *
     * <ul>
     *   <li><b>Content-Type</b>：multipart/form-data</li>
     *   <li><b>Authorization</b>：有 token 時為 bearer token，否則為空字串。</li>
     *   <li><b>Crypto</b>：固定為 "1"。</li>
     *   <li><b>Source</b>：InfoUtil.isTablet() 時為 "1"，否則為 "0"。</li>
     * </ul>
     *
     * @param context Android 環境
     * @return Multipart 請求的 headers
     */
    public static Hashtable<String, String> buildMultipartHeaders(Context context) {
        Hashtable<String, String> headers = new Hashtable<String, String>();
        String token = getAuthToken();
        // Hashtable keys are case-sensitive, so "content-type" is stored lowercase while the other
        // names are capitalised. The multipart content type in this map carries no boundary
        // parameter.
        headers.put("content-type", "multipart/form-data");
        if (!TextUtils.isEmpty(token)) {
            // The value takes the form "bearer <token>" with a lowercase scheme word. The
            // empty-token branch stores "" instead of skipping the key, because Hashtable rejects
            // null values and storing null would throw NullPointerException. Authorization is
            // therefore always present.
            headers.put("Authorization", String.format(Locale.getDefault(), "bearer %s", token));
        } else {
            headers.put("Authorization", "");
        }
        headers.put("Crypto", "1");
        // In multipart requests the tablet flag goes into Source. buildJsonHeaders instead fixes
        // Source at "0" and reports the same flag through ForCn.
        if (InfoUtil.isTablet()) {
            headers.put("Source", "1");
        } else {
            headers.put("Source", "0");
        }
        return headers;
    }

    /**
     * 回合資料：{ "messageId": <訊息編號>, "replyMessage": <回覆內容> }
     *
     * @param context      Android 環境
     * @param messageId    訊息編號
     * @param replyMessage 回覆內容
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildReplyMessageParams(Context context, int messageId, String replyMessage) {
        // messageId is always written; a null replyMessage removes its key.
        JSONObject param = new JSONObject();
        try {
            param.put("messageId", messageId);
            param.put("replyMessage", replyMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody12(Context context) {
        return new JSONObject();
    }

    /**
     * 傳送一般 JSON 請求的 HTTP headers。
     *
     * <ul>
     *   <li><b>Content-Type</b>：application/json; Charset=UTF-8</li>
     *   <li><b>Authorization</b>：有 token 時為 bearer token，否則為空字串。</li>
     *   <li><b>Crypto</b>：固定為 "1"。</li>
     *   <li><b>Source</b>：固定為 "0"。</li>
     *   <li><b>ForCn</b>：InfoUtil.isTablet() 時為 "1"，否則為 "0"。</li>
     *   <li><b>Origin</b>：取自字串資源。</li>
     * </ul>
     *
     * @param context Android 環境
     * @return JSON 請求的 headers
     */
    public static Hashtable<String, String> buildJsonHeaders(Context context) {
        Hashtable<String, String> headers = new Hashtable<String, String>();
        // The token is read once per call, so each request carries the token that was current when
        // it was built. A request created before login keeps an empty Authorization even if it is
        // sent later.
        String token = getAuthToken();
        headers.put("content-type", "application/json; Charset=UTF-8");
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", String.format(Locale.getDefault(), "bearer %s", token));
        } else {
            headers.put("Authorization", "");
        }
        headers.put("Crypto", "1");
        headers.put("Source", "0");
        if (InfoUtil.isTablet()) {
            headers.put("ForCn", "1");
        } else {
            headers.put("ForCn", "0");
        }
        // Needs a non-null Context: this is the only line in the header builders that dereferences
        // it. Every JSON-header factory below passes its context straight through to here.
        headers.put("Origin", context.getString(R.string.request_origin));
        return headers;
    }

    /**
     * 回合資料：{ "skip": <是否略過>, "second": <秒數> }
     *
     * @param context Android 環境
     * @param skip    是否略過
     * @param second  秒數
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildSkipParams(Context context, boolean skip, int second) {
        JSONObject param = new JSONObject();
        try {
            param.put("skip", skip);
            // Both fields are primitives, so the object always has exactly these two keys.
            param.put("second", second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody13(Context context) {
        return new JSONObject();
    }

    // InfoUtil.isTablet() 時為 4，否則為 3。
    public static int getDeviceType() {
        // Evaluated on every call rather than cached, so each payload that includes "deviceType"
        // asks InfoUtil again.
        if (InfoUtil.isTablet()) {
            return deviceTypeAlternate;
        } else {
            return deviceTypeDefault;
        }
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "tagIds": [ ... ] }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @param tagIds  標籤編號清單
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTagIdsParams(Context context, String uuid, JSONArray tagIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            // tagIds is put without a null check. A null list removes the key and leaves only
            // uuid, whereas an empty JSONArray sends "tagIds": [].
            params.put("tagIds", tagIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams8(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    // 如果使用者已登入，取出 API 驗證用 token；否則回傳 null。
    public static String getAuthToken() {
        String token = null;
        // The && short-circuits, so getInstance() is reached only after isInitialized() returns
        // true. When the user is not logged in the method returns null, and every caller in this
        // class turns that into "" before use.
        if (LoginManager.isInitialized() && LoginManager.getInstance().isLoggedIn()) {
            // getToken() may itself return null or an empty string. Callers test with
            // TextUtils.isEmpty, so both cases are treated as "no token".
            token = LoginManager.getInstance().getLoginRespInfo().getToken();
        }
        return token;
    }

    /**
     * 回合資料：{ "Type", "IdToken", "Pwd", "Name", "Email", "IsTransfer" }
     *
     * @param context    Android 環境
     * @param type       類型代碼
     * @param idToken    id token
     * @param pwd        密碼
     * @param name       名稱
     * @param email      email
     * @param isTransfer 是否轉移
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAccountBindParams(Context context, int type, String idToken, String pwd, String name, String email, boolean isTransfer) {
        JSONObject param = new JSONObject();
        try {
            // Keys here start with capitals, unlike most builders. The string fields are put
            // without coercion, so a null removes its key, while Type and IsTransfer are always
            // sent.
            param.put("Type", type);
            param.put("IdToken", idToken);
            param.put("Pwd", pwd);
            param.put("Name", name);
            param.put("Email", email);
            param.put("IsTransfer", isTransfer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody14(Context context) {
        return new JSONObject();
    }

    /**
     * 建立類型 2 的請求，網址為 API base URL 加上 api。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType2(Context context, String api, JSONObject json, boolean requestSignIn) {
        // Short form of createRequestType2Full with no extra data attached; it builds the same URL
        // and headers.
        return createRequestType2Full(context, api, json, requestSignIn, null);
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "condition": 3, "sort": <排序>, "speakerNames": [ ... ], "attributeIds": [ ... ], "tagIds": [ ... ] }
     *
     * @param context      Android 環境
     * @param uuid         裝置 UUID，可為 null
     * @param sort         排序方式
     * @param speakerNames 講員名稱清單，可為 null
     * @param attributeIds 屬性編號清單，可為 null
     * @param tagIds       標籤編號清單，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildSpeakerSearchParams(Context context,
                                                      String uuid,
                                                      int sort,
                                                      JSONArray speakerNames,
                                                      JSONArray attributeIds,
                                                      JSONArray tagIds) {
        JSONObject param = new JSONObject();
        try {
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            // condition 3 follows the same null-means-omit rule for the three lists as the tag and
            // scripture search builders. Only the order of the optional puts differs, and that has
            // no effect on the JSON.
            param.put("condition", 3);
            param.put("sort", sort);
            if (speakerNames != null) param.put("speakerNames", speakerNames);
            if (attributeIds != null) param.put("attributeIds", attributeIds);
            if (tagIds != null) param.put("tagIds", tagIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody15(Context context) {
        return new JSONObject();
    }

    /**
     * 建立類型 2 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType2Full(Context context, String api, JSONObject json, boolean requestSignIn, Object requestData) {
        // Headers are built here, when the request is created, not when it is sent. The trailing
        // null fills the slot that createRequestType6 uses for its boundary. The URL is
        // AppDefine.API_BASE_URL + api with nothing inserted between them.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 2, buildJsonHeaders(context), json, true, requestSignIn, requestData, null);
    }

    /**
     * 回合資料：{ "condition": 3, "sort": <排序>, "speakerName": <名稱> }
     *
     * <p>condition：1 (Tag), 2 (Scripture), 3 (Speaker), 4 (關鍵字)。</p>
     *
     * @param context     Android 環境
     * @param sort        排序方式
     * @param speakerName 講員名稱
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildSpeakerSortParams(Context context, int sort, String speakerName) {
        JSONObject param = new JSONObject();
        try {
            param.put("condition", 3);
            param.put("sort", sort);
            // speakerName is put as given, so a null removes the key and leaves only condition and
            // sort.
            param.put("speakerName", speakerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "channel": <頻道編號>, "specifiedDate": [ ... ] }
     *
     * @param context       Android 環境
     * @param channel       頻道編號
     * @param specifiedDate 要查詢的日期清單
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelDateParams(Context context, int channel, ArrayList<String> specifiedDate) {
        JSONObject param = new JSONObject();
        JSONArray specifiedDateArray = new JSONArray();
        try {
            // Dates are copied in list order into a new JSONArray before any key is put. A null
            // list therefore throws here, is caught, and the caller gets {} without even
            // "channel". An empty list yields "specifiedDate": [].
            for (String date : specifiedDate)
                specifiedDateArray.put(date);
            param.put("channel", channel);
            param.put("specifiedDate", specifiedDateArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 3 的請求，網址為 API base URL 加上 api。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType3(Context context, String api, JSONObject json, boolean requestSignIn) {
        // Short form of createRequestType3Full with no extra data attached.
        return createRequestType3Full(context, api, json, requestSignIn, null);
    }

    /**
     * <p>回合資料：{ "allMessage": [ { "role": <角色>, "content": <內容> }, ... ], "recommended_Episode_Ids": [ ... ], "limit": <數量> }</p>
     *
     * @param submitRecommendedEpisodesReq 推薦單集資料，null 時回傳空物件
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildSubmitRecommendedEpisodesParams(SubmitRecommendedEpisodesReq submitRecommendedEpisodesReq) {
        JSONObject data = new JSONObject();
        try {
            JSONArray allMessageArray = new JSONArray();
            JSONArray recommendedEpisodeIdsArray = new JSONArray();

            // A null request returns {} with none of the three keys. Otherwise all three are
            // always written, even when the message list is empty.
            if (submitRecommendedEpisodesReq != null) {
                // 加入 allMessage
                for (AllMessageItem message : submitRecommendedEpisodesReq.getAllMessage()) {
                    JSONObject messageObj = new JSONObject();
                    // Each message has its own try, so a message whose put fails is skipped
                    // without losing the others. The remaining messages keep their original order.
                    try {
                        messageObj.put("role", message.getRole());
                        messageObj.put("content", message.getContent());
                        allMessageArray.put(messageObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 直接轉換 recommended_Episode_Ids
                recommendedEpisodeIdsArray = new JSONArray(submitRecommendedEpisodesReq.getRecommendedEpisodeIds());

                // 組合最終資料
                data.put("allMessage", allMessageArray);
                data.put("recommended_Episode_Ids", recommendedEpisodeIdsArray);
                data.put("limit", submitRecommendedEpisodesReq.getLimit());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody16(Context context) {
        return new JSONObject();
    }

    /**
     * 建立類型 3 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType3Full(Context context, String api, JSONObject json, boolean requestSignIn, Object requestData) {
        // Identical to the type 2 and type 4 full factories except for the type code 3 passed to
        // RequestData.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 3, buildJsonHeaders(context), json, true, requestSignIn, requestData, null);
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "condition": 1, "sort": <排序>, "tagIds": [ ... ], "attributeIds": [ ... ], "speakerNames": [ ... ] }
     *
     * @param context      Android 環境
     * @param uuid         裝置 UUID，可為 null
     * @param sort         排序方式
     * @param tagIds       標籤編號清單（可為 null）
     * @param attributeIds 屬性編號清單（可為 null）
     * @param speakerNames 講員名稱清單（可為 null）
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildRecommendTagSearchParams(Context context,
                                                           String uuid,
                                                           int sort,
                                                           JSONArray tagIds,
                                                           JSONArray attributeIds,
                                                           JSONArray speakerNames) {
        JSONObject param = new JSONObject();
        try {
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            // Tag-search variant: condition is fixed at 1, uuid is coerced to "", and each list is
            // omitted only when null.
            param.put("condition", 1);
            param.put("sort", sort);
            if (tagIds != null) param.put("tagIds", tagIds);
            if (attributeIds != null) param.put("attributeIds", attributeIds);
            if (speakerNames != null) param.put("speakerNames", speakerNames);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody17(Context context) {
        return new JSONObject();
    }

    /**
     * 建立自訂請求：呼叫端指定完整 URL，類型為 0，headers 為空。
     *
     * @param context       Android 環境
     * @param api           API 識別字串
     * @param url           要呼叫的完整 URL
     * @param headers       第一個 JSON 內容
     * @param json          第二個 JSON 內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createCustomRequest(Context context, String api, String url, JSONObject headers, JSONObject json, boolean requestSignIn, Object requestData) {
        // Unlike the other factories, the caller supplies the full URL and no headers are built.
        // The map is empty, so this method attaches no Authorization, Crypto or Origin header. The
        // two JSON objects fill the pair slots used by createRequestType1PairFull, and type code 0
        // is used. false goes where every other factory passes true.
        Hashtable<String, String> headerMap = new Hashtable<String, String>();
        return new RequestData(context, api, url, 0, headerMap, headers, json, false, requestSignIn, requestData, null);
    }

    /**
     * 回合資料：{ "condition": 1, "sort": <排序>, "tagId": <標籤編號> }
     *
     * <p>condition：1 (Tag), 2 (Scripture), 3 (Speaker), 4 (關鍵字)。</p>
     *
     * @param context Android 環境
     * @param tagId   標籤編號
     * @param sort    排序方式
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTagSortParams(Context context, int tagId, int sort) {
        JSONObject param = new JSONObject();
        try {
            // All three keys are always present, since every argument is a primitive.
            param.put("condition", 1);
            param.put("sort", sort);
            param.put("tagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "id": <編號>, "episodeId": <單集編號> }
     *
     * @param context   Android 環境
     * @param id        編號
     * @param uuid      裝置 UUID，可為 null
     * @param episodeId 單集編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildIdEpisodeParams(Context context, int id, String uuid, String episodeId) {
        JSONObject param = new JSONObject();
        try {
            // episodeId is a String put without coercion. buildIdEpisodeUuidParams differs only in
            // turning a null or empty episodeId into "".
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("id", id);
            param.put("episodeId", episodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "verifyCode": <驗證碼> }
     *
     * @param context Android 環境
     * @param otp     使用者輸入的驗證碼
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildVerifyCodeParams(Context context, String otp) {
        JSONObject param = new JSONObject();
        try {
            param.put("verifyCode", otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "channelId": <頻道編號> }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param channelId 頻道編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelUuidParams(Context context, String uuid, int channelId) {
        JSONObject param = new JSONObject();
        try {
            // uuid is coerced to "", so both keys are always present.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 0 的請求，網址為 API base URL 加上 api。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType0(Context context, String api, JSONObject json, boolean requestSignIn) {
        // Short form of createRequestType0Full with no extra data attached.
        return createRequestType0Full(context, api, json, requestSignIn, null);
    }

    /**
     * 建立類型 0 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType0Full(Context context, String api, JSONObject json, boolean requestSignIn, Object requestData) {
        // Type code 0, with the same JSON headers and the same base-URL concatenation as the other
        // JSON-header factories.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 0, buildJsonHeaders(context), json, true, requestSignIn, requestData, null);
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody21(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "episodeId": <單集編號>, "isAIChat": <是否為 AI chat> }
     *
     * @param context  Android 環境
     * @param id       單集編號
     * @param isAIChat 是否為 AI chat
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAiChatEpisodeParams(Context context, int id, boolean isAIChat) {
        JSONObject param = new JSONObject();
        try {
            param.put("episodeId", id);
            param.put("isAIChat", isAIChat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 6 的請求，使用 multipart headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @param boundary      傳入 RequestData 的最後一個字串參數
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType6(Context context, String api, JSONObject json, boolean requestSignIn, Object requestData, String boundary) {
        // The only factory that uses buildMultipartHeaders and the only one whose final argument,
        // boundary, is not null. The others fill that slot with null.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 6, buildMultipartHeaders(context), json, true, requestSignIn, requestData, boundary);
    }

    /**
     * 回合資料：{ "playlistId": <播放清單編號> }
     *
     * @param context    Android 環境
     * @param playlistId 播放清單編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildPlaylistIdOnlyParams(Context context, int playlistId) {
        JSONObject param = new JSONObject();
        try {
            // Produces the same {"playlistId": n} object as buildPlaylistIdParams.
            param.put("playlistId", playlistId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "channelId": <頻道編號>, "episodeId": <單集編號>, "deviceType": <裝置型別>, "uuid": <裝置 UUID> }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param id        頻道編號
     * @param episodeId 單集編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelEpisodeDeviceParams(Context context, String uuid, int id, String episodeId) {
        JSONObject param = new JSONObject();
        try {
            param.put("channelId", id);
            param.put("episodeId", episodeId);
            // deviceType is derived at call time through getDeviceType: 4 on a tablet, 3
            // otherwise. On a phone, id 12, episodeId "e1" and uuid null give
            // {"channelId":12,"episodeId":"e1","deviceType":3,"uuid":""}.
            param.put("deviceType", getDeviceType());
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 1、帶兩個 JSON 內容的請求。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      第一個 JSON 內容
     * @param json          第二個 JSON 內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType1Pair(Context context, String api, JSONObject gzipJson, JSONObject json, boolean requestSignIn) {
        // Short form of createRequestType1PairFull with no extra data attached; both JSON objects
        // keep their order.
        return createRequestType1PairFull(context, api, gzipJson, json, requestSignIn, null);
    }

    /**
     * 回合資料：{ "playlistEpisodeId": <播放清單單集編號> }
     *
     * @param context           Android 環境
     * @param playlistEpisodeId 播放清單單集編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildPlaylistEpisodeIdParams(Context context, int playlistEpisodeId) {
        JSONObject param = new JSONObject();
        try {
            // Single-key payload; the int is always written.
            param.put("playlistEpisodeId", playlistEpisodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "channelId", "episodeId", "deviceType", "start", "end", "uuid" }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param id        頻道編號
     * @param episodeId 單集編號
     * @param start     開始時間
     * @param end       結束時間
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildTimeRangeParams(Context context, String uuid, int id, String episodeId, String start, String end) {
        JSONObject param = new JSONObject();
        try {
            param.put("channelId", id);
            param.put("episodeId", episodeId);
            param.put("deviceType", getDeviceType());
            // start and end are strings passed through as given. Nothing checks their order
            // against each other, and a null value removes that key.
            param.put("start", start);
            param.put("end", end);
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 1、帶兩個 JSON 內容的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      第一個 JSON 內容
     * @param json          第二個 JSON 內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType1PairFull(Context context, String api, JSONObject gzipJson, JSONObject json, boolean requestSignIn, Object requestData) {
        // Uses the RequestData overload with two JSON slots: gzipJson goes first and json second,
        // the same order as in createRequestType5PairFull.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 1, buildJsonHeaders(context), gzipJson, json, true, requestSignIn, requestData, null);
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody18(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料：{ "episodeId": <單集編號>, "deviceType": <裝置型別>, "uuid": <裝置 UUID> }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param episodeId 單集編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildEpisodeDeviceParams(Context context, String uuid, String episodeId) {
        JSONObject param = new JSONObject();
        try {
            // deviceType is looked up per call, and uuid is coerced to "". episodeId is put as
            // given, so a null removes only that key.
            param.put("episodeId", episodeId);
            param.put("deviceType", getDeviceType());
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 1 的請求。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType1(Context context, String api, JSONObject gzipJson, boolean requestSignIn) {
        // Short form of createRequestType1Full with no extra data attached.
        return createRequestType1Full(context, api, gzipJson, requestSignIn, null);
    }

    /**
     * 回合資料：{ "channelId": <頻道編號> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelIdParams(Context context, int channelId) {
        JSONObject param = new JSONObject();
        try {
            param.put("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "channelId", "episodeId", "deviceType", "start", "end", "uuid" }
     *
     * @param context   Android 環境
     * @param uuid      裝置 UUID，可為 null
     * @param id        頻道編號
     * @param episodeId 單集編號
     * @param start     開始時間
     * @param end       結束時間
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelTimeRangeParams(Context context, String uuid, int id, String episodeId, String start, String end) {
        JSONObject param = new JSONObject();
        try {
            // Builds exactly the same keys and values as buildTimeRangeParams for the same
            // arguments.
            param.put("channelId", id);
            param.put("episodeId", episodeId);
            param.put("deviceType", getDeviceType());
            param.put("start", start);
            param.put("end", end);
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 1 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType1Full(Context context, String api, JSONObject gzipJson, boolean requestSignIn, Object requestData) {
        // Single-body counterpart of createRequestType1PairFull: same type code 1 and headers,
        // with gzipJson in the one JSON slot.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 1, buildJsonHeaders(context), gzipJson, true, requestSignIn, requestData, null);
    }

    /**
     * 回合資料：{ "episodeId": <單集編號> }
     *
     * @param context   Android 環境
     * @param episodeId 單集編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildEpisodeIdParams(Context context, int episodeId) {
        JSONObject param = new JSONObject();
        try {
            param.put("episodeId", episodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "id": <編號>, "episodeId": <單集編號，空值時為空字串> }
     *
     * @param context   Android 環境
     * @param id        編號
     * @param episodeId 單集編號，可為 null
     * @param uuid      裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildIdEpisodeUuidParams(Context context, int id, String episodeId, String uuid) {
        JSONObject param = new JSONObject();
        try {
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("id", id);
            // An empty or null episodeId is sent as "", so all three keys are always present,
            // unlike in buildIdEpisodeUuidPayload below.
            param.put("episodeId", !TextUtils.isEmpty(episodeId) ? episodeId : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 4 的請求。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType4(Context context, String api, JSONObject json, boolean requestSignIn) {
        return createRequestType4Full(context, api, json, requestSignIn, null);
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "id": <編號>, "episodeId": <單集編號> }
     *
     * @param context   Android 環境
     * @param id        編號
     * @param episodeId 單集編號
     * @param uuid      裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildIdEpisodeUuidPayload(Context context, int id, String episodeId, String uuid) {
        JSONObject param = new JSONObject();
        try {
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("id", id);
            // episodeId is put as given, so a null removes it while uuid and id stay.
            param.put("episodeId", episodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 4 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param json          請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType4Full(Context context, String api, JSONObject json, boolean requestSignIn, Object requestData) {
        // Type code 4. The URL and JSON headers are built exactly as in the other full factories.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 4, buildJsonHeaders(context), json, true, requestSignIn, requestData, null);
    }

    /**
     * 回合資料：{ "AppType": <App 型別>, "OSType": <OS 型別> }
     *
     * @param context Android 環境
     * @param appType App 型別代碼
     * @param osType  OS 型別代碼
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildAppOsTypeParams(Context context, int appType, int osType) {
        JSONObject param = new JSONObject();
        try {
            // Both codes are ints and always written; the keys are capitalised.
            param.put("AppType", appType);
            param.put("OSType", osType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams9(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 5、帶兩個 JSON 內容的請求。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      第一個 JSON 內容
     * @param json          第二個 JSON 內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType5Pair(Context context, String api, JSONObject gzipJson, JSONObject json, boolean requestSignIn) {
        // Short form of createRequestType5PairFull with no extra data attached.
        return createRequestType5PairFull(context, api, gzipJson, json, requestSignIn, null);
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody19(Context context) {
        return new JSONObject();
    }

    /**
     * 建立類型 5、帶兩個 JSON 內容的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      第一個 JSON 內容
     * @param json          第二個 JSON 內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType5PairFull(Context context, String api, JSONObject gzipJson, JSONObject json, boolean requestSignIn, Object requestData) {
        // Same two-slot RequestData overload as createRequestType1PairFull, differing only in type
        // code 5.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 5, buildJsonHeaders(context), gzipJson, json, true, requestSignIn, requestData, null);
    }

    /**
     * 建立類型 5 的請求。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType5(Context context, String api, JSONObject gzipJson, boolean requestSignIn) {
        // Short form of createRequestType5Full with no extra data attached.
        return createRequestType5Full(context, api, gzipJson, requestSignIn, null);
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID>, "channelId": <頻道編號> }
     *
     * @param context Android 環境
     * @param id      頻道編號
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelIdUuidParams(Context context, int id, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // uuid is coerced to "", so both keys are always present.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
            param.put("channelId", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 建立類型 5 的請求（含額外資料），使用 JSON headers。
     *
     * @param context       Android 環境
     * @param api           API 路徑
     * @param gzipJson      請求內容
     * @param requestSignIn 傳入 RequestData 的旗標
     * @param requestData   要綁定的額外資料
     * @return 建立好的 RequestData 實例
     */
    public static RequestData createRequestType5Full(Context context, String api, JSONObject gzipJson, boolean requestSignIn, Object requestData) {
        // Single-body counterpart of createRequestType5PairFull with type code 5.
        return new RequestData(context, api, AppDefine.API_BASE_URL + api, 5, buildJsonHeaders(context), gzipJson, true, requestSignIn, requestData, null);
    }

    /**
     * 產生一個空的 JSON 請求內容。
     *
     * @param context Android 環境
     * @return 空的 JSONObject
     */
    public static JSONObject buildEmptyBody20(Context context) {
        return new JSONObject();
    }

    /**
     * 回合資料內容：{ "authorization": <token>, "action": "addChannel", "channelId": <頻道編號> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @return 加入聊天頻道用的 payload
     */
    public static JSONObject buildAddChannelParams(Context context, int channelId) {
        JSONObject param = new JSONObject();
        String authorization = getAuthToken();
        try {
            // The chat payload carries the raw token under "authorization" with no "bearer "
            // prefix, unlike the Authorization header. When logged out the value is "". The action
            // literal is fixed, and each chat builder below uses a different one.
            param.put("authorization", !TextUtils.isEmpty(authorization) ? authorization : "");
            param.put("action", "addChannel");
            param.put("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料內容：{ "channelId": <頻道編號> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildChannelIdPayload(Context context, int channelId) {
        JSONObject param = new JSONObject();
        try {
            param.put("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料內容：{ "authorization": <token>, "action": "sendBanMember", "channelId": <頻道編號>, "memberId": <會員編號> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @param members   要封鎖的會員編號
     * @return 封鎖聊天室會員用的 payload
     */
    public static JSONObject buildBanMemberParams(Context context, int channelId, String members) {
        JSONObject param = new JSONObject();
        String authorization = getAuthToken();
        try {
            param.put("authorization", !TextUtils.isEmpty(authorization) ? authorization : "");
            param.put("action", "sendBanMember");
            param.put("channelId", channelId);
            // members is a single String placed under "memberId" as given. It is not split or
            // converted to an array, and a null removes the key.
            param.put("memberId", members);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams10(Context context, String uuid) {
        JSONObject params = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            params.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 回合資料內容：{ "authorization": <token>, "action": "sendBanMessage", "channelId": <頻道編號>, "messageId": <訊息編號> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @param messageId 訊息編號
     * @return 封鎖聊天室訊息用的 payload
     */
    public static JSONObject buildBanMessageParams(Context context, int channelId, long messageId) {
        JSONObject param = new JSONObject();
        String authorization = getAuthToken();
        try {
            param.put("authorization", !TextUtils.isEmpty(authorization) ? authorization : "");
            param.put("action", "sendBanMessage");
            param.put("channelId", channelId);
            // messageId is a long here, unlike the int messageId in buildMessageIdParams, so
            // values beyond the int range survive intact.
            param.put("messageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams11(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料內容：{ "authorization": <token>, "action": "SendMessage", "channelId": <頻道編號>, "message": <訊息> }
     *
     * @param context   Android 環境
     * @param channelId 頻道編號
     * @param message   訊息
     * @return 送出聊天室訊息用的 payload
     */
    public static JSONObject buildSendMessageParams(Context context, int channelId, String message) {
        JSONObject param = new JSONObject();
        String authorization = getAuthToken();
        try {
            param.put("authorization", !TextUtils.isEmpty(authorization) ? authorization : "");
            // "SendMessage" starts with a capital S, while the other chat actions start lowercase.
            // A null message removes the "message" key but keeps the rest.
            param.put("action", "SendMessage");
            param.put("channelId", channelId);
            param.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 回合資料：{ "uuid": <裝置 UUID> }
     *
     * @param context Android 環境
     * @param uuid    裝置 UUID，可為 null
     * @return Payload 的 JSONObject
     */
    public static JSONObject buildUuidOnlyParams12(Context context, String uuid) {
        JSONObject param = new JSONObject();
        try {
            // Same single-key output as the other buildUuidOnlyParams variants.
            param.put("uuid", !TextUtils.isEmpty(uuid) ? uuid : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}
