/*
 * Builds labels and parameter bundles for analytics events and sends them through one shared
 * static FirebaseAnalytics handle. The handle is set by setAnalytics. Until it is non-null,
 * logEvent and logScreenView return without sending anything. The string constants serve as screen
 * names and event labels, and those containing %s or %d are templates filled by the format
 * helpers. Each Bundle builder turns its arguments into string entries and adds the member id from
 * getMemberId, which reads login state from LoginManager. Callers build a label or bundle first
 * and then pass it to logEvent, logEventWithParam, logEventFromArray or logScreenView.
 */
package com.midero.goodtv.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.manager.LoginManager;

import java.util.ArrayList;

public class FAUtil {

    /**
     * These are the two non-negative results toCode can return: input 1 gives CODE_ONE and input 2
     * gives CODE_TWO.
     */
    public static final int CODE_ONE = 111111;
    public static final int CODE_TWO = 222222;

    /**
     * Several labels are paths whose segments are joined with "~". The *_FORMAT constants and
     * other constants with placeholders are passed straight to String.format with positional
     * arguments. Adding a placeholder without passing another argument makes String.format throw
     * MissingFormatArgumentException.
     */
    public static final String REGISTER_STEP3_SET_PASSWORD = "註冊~Step3設定密碼";
    public static final String AI_MOVIE_RECOMMEND_START_PAGE = "AI影片推薦起始頁";
    public static final String REGISTER_STEP4_FILL_MEMBER_INFO = "註冊~Step4填寫會員資料";
    public static final String AI_MOVIE_RECOMMEND_VOICE_PAGE = "AI影片推薦語音辨識頁";
    public static final String FORGOT_PASSWORD_STEP1_INPUT_ACCOUNT = "忘記密碼~Step1輸入帳號";
    public static final String AI_MOVIE_RECOMMEND_SEARCH_RESULT_PAGE = "AI影片推薦搜尋結果頁";
    public static final String FORGOT_PASSWORD_STEP2_INPUT_VERIFY_CODE = "忘記密碼~Step2輸入驗證碼";
    public static final String NOT_LOGGED_IN = "未登入";
    public static final String FORGOT_PASSWORD_STEP3_SET_PASSWORD = "忘記密碼~Step3設定密碼";
    /**
     * MOVIE_LIFE_RECOMMEND_TAB and MOVIE_LIFE_RECOMMEND hold equal text, so events logged with
     * either cannot be told apart. The same holds for the two THEME_RECOMMEND_MOVIE constants,
     * CHANNEL and CHANNEL_LABEL, and BOOK_SEARCH_LABEL and BOOK_SEARCH.
     */
    public static final String MOVIE_LIFE_RECOMMEND_TAB = "量身專屬推薦";
    public static final String MOVIE_LIFE_RECOMMEND = "量身專屬推薦";
    public static final String THEME_RECOMMEND_MOVIE = "主題推薦影片";
    public static final String THEME_RECOMMEND_MOVIE_ALT = "主題推薦影片";
    public static final String HOME = "首頁";
    public static final String EPISODE_KEY_FORMAT = "單集~%s~%s";
    public static final String CONTINUE_WATCH_MOVIE = "繼續觀看影片";
    public static final String EPISODE_SUBTITLE_KEY_FORMAT = "單集~%s~%s~字幕稿";
    public static final String YOU_WATCHED = "因您看了...";
    public static final String LIST_FORMAT = "清單~%s~%s~%s";
    public static final String LATEST_UPLOAD = "最新上架";
    public static final String LIST_SERIES_INTRO_FORMAT = "清單~%s~%s~系列簡介~%s";
    public static final String EVERYONE_WATCHING = "大家都在看什麼";
    public static final String LIST_SUBTITLE_FORMAT = "清單~%s~%s~字幕稿~%s";
    public static final String EDITOR_PICKS = "小編精選推薦";
    /**
     * The first placeholder is %d, so formatChannelKey must supply an int there. A String in that
     * position would make String.format throw IllegalFormatConversionException.
     */
    public static final String CHANNEL_FORMAT = "頻道~%d~%s~%s~%s";
    public static final String MORE_HIGHLIGHT_MOVIES = "更多精彩影片";
    public static final String CHANNEL_ID_FORMAT = "頻道~%d~%s";
    public static final String HOST_LONG_RECOMMEND_CHANNEL = "執行長推薦頻道";
    public static final String CHANNEL_LIVE_SIGNAL_FORMAT = "頻道~%s~直播訊號";
    public static final String CONTINUE_WATCH_CHANNEL = "繼續觀看頻道";
    public static final String CHANNEL_PLAY_FORMAT = "頻道~%s~%s~%s~%s~%s~%s";
    public static final String CHANNEL_RECOMMEND = "頻道推薦";
    public static final String CHANNEL = "頻道";
    public static final String MOVIE = "影片";
    public static final String RANDOM_EPISODE = "隨選節目";
    public static final String CHANNEL_LABEL = "頻道";
    public static final String RANDOM_EPISODE_FORMAT = "隨選節目~%s";
    public static final String CHANNEL_MOVIE = "頻道影片";
    public static final String MEMBER = "會員";
    public static final String CUSTOM_LIST = "自訂清單";
    public static final String MEMBER_ABOUT_US = "會員~關於我們";
    public static final String FAVORITE_MOVIE = "喜愛的影片";
    public static final String MEMBER_RECENT_CHANNEL = "會員~最近觀看頻道";
    public static final String MEMBER_RECENT_MOVIE = "會員~最近觀看影片";
    public static final String MEMBER_FAVORITE_MOVIE = "會員~喜愛的影片";
    public static final String AI = "AI";
    public static final String MEMBER_CUSTOM_LIST_LIST = "會員~自訂清單~列表";
    public static final String CUSTOM = "自訂";
    public static final String MEMBER_CUSTOM_LIST_CONTENT = "會員~自訂清單~內容";
    /**
     * This field is shared by every sending method and is null until setAnalytics runs. Both
     * sending paths check it first and drop the event when it is null.
     */
    public static FirebaseAnalytics analytics;
    public static final String PLAY_MOVIE = "播放影片";
    public static final String MEMBER_FAQ_LIST = "會員~問題與建議~列表";
    public static final String PLAY_LIVE_CHANNEL = "播放直播頻道";
    public static final String MEMBER_FAQ_CONTENT = "會員~問題與建議~內容";
    public static final String PLAY_CHANNEL_MOVIE = "播放頻道影片";
    public static final String MEMBER_FAQ_NEW = "會員~問題與建議~新增";
    public static final String FLOATING_BUTTON = "奉獻鈕";
    public static final String MEMBER_SETTINGS = "會員~設定";
    public static final String CHANNEL_CATEGORY_BUTTON = "頻道類別鈕";
    public static final String MEMBER_SETTINGS_PHONE_INPUT = "會員~設定~設定手機號碼~輸入號碼";
    public static final String EXTEND_WATCH_BUTTON = "延伸觀看鈕";
    public static final String MEMBER_SETTINGS_VERIFY_INPUT = "會員~設定~設定手機號碼~輸入驗證碼";
    public static final String HOME_BANNER = "首頁banner";
    public static final String MEMBER_SETTINGS_CHANGE_PASSWORD = "會員~設定~更改密碼";
    public static final String THEME = "主題";
    public static final String MEMBER_SCAN_TV_LOGIN = "會員~掃描登入TV App";
    public static final String INSTRUCTOR_CARD = "講員卡片";
    public static final String KEYWORD_SEARCH = "關鍵字搜尋";
    public static final String LIST_CARD = "清單卡片";
    public static final String THEME_SEARCH = "主題檢索";
    public static final String EPISODE_CARD = "節目卡片";
    public static final String THEME_SEARCH_FORMAT = "主題檢索~%s";
    public static final String EPISODE_SUBCATEGORY_CARD = "節目子分類卡片";
    public static final String THEME_SEARCH_MORE_LIST = "主題檢索~%s~更多清單";
    public static final String MOVIE_CARD = "影片卡片";
    public static final String THEME_SEARCH_MORE_MOVIE = "主題檢索~%s~更多影片";
    public static final String CHANNEL_CARD = "頻道卡片";
    public static final String BOOK_SEARCH_LABEL = "經文檢索";
    public static final String SEARCH_AND_FILTER = "搜尋與進階篩選";
    public static final String BOOK_SEARCH_FORMAT = "經文檢索~%s%s";
    public static final String SHARE_MOVIE_OR_CHANNEL = "分享影片或頻道";
    public static final String BOOK_SEARCH_MORE_LIST = "經文檢索~%s%s~更多清單";
    public static final String CLICK_EPISODE_TABLE = "點擊節目表";
    public static final String BOOK_SEARCH_MORE_MOVIE = "經文檢索~%s%s~更多影片";
    public static final String PLAY_EPISODE_TABLE_MOVIE = "播放節目表影片";
    public static final String INSTRUCTOR_SEARCH_LABEL = "講員檢索";
    public static final String INSTRUCTOR_SEARCH_SEARCH = "講員檢索搜尋";
    public static final String INSTRUCTOR_SEARCH_FORMAT = "講員檢索~%s";
    public static final String THEME_SEARCH_SEARCH = "主題檢索搜尋";
    public static final String INSTRUCTOR_SEARCH_MORE_LIST = "講員檢索~%s~更多清單";
    public static final String BOOK_SEARCH = "經文檢索";
    public static final String INSTRUCTOR_SEARCH_MORE_MOVIE = "講員檢索~%s~更多影片";
    public static final String HOME_HOT_SEARCH = "首頁熱搜";
    public static final String ADVANCED_FILTER = "進階篩選";
    public static final String SPLASH_AD = "splash廣告";
    public static final String SUBTITLE_DRAFT = "字幕稿";
    public static final String LOGIN = "登入";
    public static final String SERIES_INTRO = "系列簡介";
    public static final String REGISTER_STEP1_INPUT_ACCOUNT = "註冊~Step1輸入帳號";
    public static final String MORE_LIST = "更多清單";
    public static final String REGISTER_STEP2_INPUT_VERIFY_CODE = "註冊~Step2輸入驗證碼";
    public static final String MORE_MOVIE = "更多影片";

    /**
     * Passing null here switches sending off again, because logEvent and logScreenView both return
     * early on a null handle.
     */
    public static void setAnalytics(FirebaseAnalytics firebaseAnalytics) {
        analytics = firebaseAnalytics;
    }

    /**
     * Only 1 and 2 are mapped. Every other input, including 0 and negatives, returns -1. For
     * example, toCode(2) returns 222222 and toCode(3) returns -1.
     */
    public static int toCode(int code) {
        if (code == 1) {
            return CODE_ONE;
        }
        else if (code == 2) {
            return CODE_TWO;
        }
        else {
            return -1;
        }
    }

    // Member id for analytics: empty when logged out, NOT_LOGGED_IN when login info is missing
    public static String getMemberId() {
        if (LoginManager.isLoggedIn()) {
            LoginRespInfo loginRespInfo = LoginManager.getInstance().getLoginRespInfo();
            if (loginRespInfo == null) {
                return NOT_LOGGED_IN;
            }
            else {
                // Concatenating with an empty string turns the id into its text form. For example,
                // an id of 12345 becomes "12345", which is then stored under the member-id key by
                // every builder below.
                return loginRespInfo.getMemberID()+"";
            }
        }
        else {
            return "";
        }
    }

    /**
     * Arguments fill CHANNEL_FORMAT in order. For example, (3, "2020", "0101", "5") gives
     * "頻道~3~2020~0101~5". A null String argument prints as "null".
     */
    public static String formatChannelKey(
            int programType, String year, String broadcastDate, String episode) {
        return String.format(CHANNEL_FORMAT, programType, year, broadcastDate, episode);
    }

    /**
     * Produces the channel id and label joined by "~". For example, (7, "A") gives "頻道~7~A".
     */
    public static String formatChannelIdKey(int channelId, String label) {
        return String.format(CHANNEL_ID_FORMAT, channelId, label);
    }

    /**
     * A null list is treated as size 0. The labels are joined with "~" only between items, so
     * ["A","B"] gives "A~B" and the result is "隨選節目~A~B". An empty or null list leaves the join
     * empty and yields "隨選節目~" with a trailing separator.
     */
    public static String formatRandomEpisodeKey(ArrayList<String> alLabel) {
        int size = alLabel != null ? alLabel.size() : 0;
        String str = "";
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                str += "~";
            }
            str += alLabel.get(i);
        }
        return String.format(RANDOM_EPISODE_FORMAT, str);
    }

    public static String formatBookKey(String buttonType, String year, String book) {
        // A null or empty buttonType selects the plain search key. Otherwise only MORE_LIST or
        // MORE_MOVIE are matched, ignoring case, and any other value returns null. Callers must
        // therefore check the result before using it as an event name. The book templates put year
        // and book side by side with no separator, so ("X", "Y") gives "經文檢索~XY".
        if (TextUtils.isEmpty(buttonType)) {
            return String.format(BOOK_SEARCH_FORMAT, year, book);
        }
        else if (buttonType.compareToIgnoreCase(MORE_LIST) == 0) {
            return String.format(BOOK_SEARCH_MORE_LIST, year, book);
        }
        else if (buttonType.compareToIgnoreCase(MORE_MOVIE) == 0) {
            return String.format(BOOK_SEARCH_MORE_MOVIE, year, book);
        }
        else {
            return null;
        }
    }

    /**
     * Uses the same three-way choice as formatBookKey, with a single instructor argument. For
     * example, an empty buttonType with "A" gives "講員檢索~A", and an unrecognised buttonType gives
     * null.
     */
    public static String formatInstructorKey(String buttonType, String instructor) {
        if (TextUtils.isEmpty(buttonType)) {
            return String.format(INSTRUCTOR_SEARCH_FORMAT, instructor);
        }
        else if (buttonType.compareToIgnoreCase(MORE_LIST) == 0) {
            return String.format(INSTRUCTOR_SEARCH_MORE_LIST, instructor);
        }
        else if (buttonType.compareToIgnoreCase(MORE_MOVIE) == 0) {
            return String.format(INSTRUCTOR_SEARCH_MORE_MOVIE, instructor);
        }
        else {
            return null;
        }
    }

    /**
     * Wraps the channel name in the live-signal template. For example, "A" gives "頻道~A~直播訊號".
     */
    public static String formatLiveChannelKey(String channelName) {
        return String.format(CHANNEL_LIVE_SIGNAL_FORMAT, channelName);
    }

    /**
     * The six values fill CHANNEL_PLAY_FORMAT strictly in parameter order. broadcastDate therefore
     * lands in the second segment and broadcastDate2 in the fifth, so swapping arguments silently
     * reorders the key instead of failing.
     */
    public static String formatChannelPlayKey(
            String channelName,
            String broadcastDate,
            String programType,
            String year,
            String broadcastDate2,
            String episode) {
        return String.format(
                CHANNEL_PLAY_FORMAT,
                channelName,
                broadcastDate,
                programType,
                year,
                broadcastDate2,
                episode);
    }

    /**
     * Follows the same rule as the book and instructor helpers. An empty buttonType gives
     * "主題檢索~key", MORE_LIST or MORE_MOVIE pick the matching template, and any other value gives
     * null.
     */
    public static String formatThemeKey(String buttonType, String key) {
        if (TextUtils.isEmpty(buttonType)) {
            return String.format(THEME_SEARCH_FORMAT, key);
        }
        else if (buttonType.compareToIgnoreCase(MORE_LIST) == 0) {
            return String.format(THEME_SEARCH_MORE_LIST, key);
        }
        else if (buttonType.compareToIgnoreCase(MORE_MOVIE) == 0) {
            return String.format(THEME_SEARCH_MORE_MOVIE, key);
        }
        else {
            return null;
        }
    }

    /**
     * Only two cases produce a key: an empty buttonType, or one equal to SUBTITLE_DRAFT ignoring
     * case. For example, (SUBTITLE_DRAFT, "2020", "5") gives "單集~2020~5~字幕稿", and any other
     * buttonType gives null.
     */
    public static String formatCollectionKey(String buttonType, String year, String episode) {
        if (TextUtils.isEmpty(buttonType)) {
            return String.format(EPISODE_KEY_FORMAT, year, episode);
        }
        else if (buttonType.compareToIgnoreCase(SUBTITLE_DRAFT) == 0) {
            return String.format(EPISODE_SUBTITLE_KEY_FORMAT, year, episode);
        }
        else {
            return null;
        }
    }

    /**
     * All three list templates take programName first, then listName, then episode, which differs
     * from the parameter order. For example, an empty buttonType with listName "L", programName
     * "P" and episode "E" gives "清單~P~L~E". A buttonType other than SUBTITLE_DRAFT or SERIES_INTRO
     * returns null.
     */
    public static String formatListKey(
            String buttonType, int listId, String listName, String programName, String episode) {
        if (TextUtils.isEmpty(buttonType)) {
            return String.format(LIST_FORMAT, programName, listName, episode);
        }
        else if (buttonType.compareToIgnoreCase(SUBTITLE_DRAFT) == 0) {
            return String.format(LIST_SUBTITLE_FORMAT, programName, listName, episode);
        }
        else if (buttonType.compareToIgnoreCase(SERIES_INTRO) == 0) {
            return String.format(LIST_SERIES_INTRO_FORMAT, programName, listName, episode);
        }
        else {
            return null;
        }
    }

    /**
     * bundle may be null, since logEventWithParam passes null when it has no parameter. The
     * verbose log line is written only after a send, so a missing handle leaves no trace in either
     * place.
     */
    public static void logEvent(String event, Bundle bundle) {
        if (analytics == null) {
            return;
        }
        analytics.logEvent(event, bundle);
        LogUtil.logVerbose("logEvent " + event + ", bundle = " + bundle);
    }

    public static void logEventWithParam(String event, String key, String value) {
        // A missing key or value does not drop the event. It is still sent, just without
        // parameters. A Bundle is created only when both key and value are non-empty.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            logEvent(event, null);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            logEvent(event, bundle);
        }
    }

    public static void logEventFromArray(String[] array) {
        // The array must be exactly {event, key, value}. For example, {"e","k","v"} becomes
        // logEventWithParam("e","k","v"), while {"e"} or a four-element array is ignored without
        // any log.
        if (array == null || array.length != 3) {
            return;
        }
        logEventWithParam(array[0], array[1], array[2]);
    }

    /**
     * The screen view is sent as a "screen_view" event carrying screen_name and screen_class.
     * getName supplies the fully qualified class name. Nothing is sent when the handle is null,
     * screenName is empty, or the class is null.
     */
    public static void logScreenView(String screenName, Class c) {
        if (analytics == null) {
            return;
        }
        if (TextUtils.isEmpty(screenName) || c == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", c.getName());
        LogUtil.logVerbose("logScreenView , bundle = " + bundle.toString());
        analytics.logEvent("screen_view", bundle);
    }

    /**
     * Like most builders below, this replaces null or empty inputs with "" so each key is always
     * present. The member id is read when the bundle is built, so a bundle built before login but
     * logged after it carries the earlier id.
     */
    public static Bundle buildListBundle(String pageType, String label, String listType) {
        Bundle bundle = new Bundle();
        bundle.putString("清單", TextUtils.isEmpty(label) ? "" : label);
        bundle.putString("清單種類", TextUtils.isEmpty(listType) ? "" : listType);
        bundle.putString("頁面", TextUtils.isEmpty(pageType) ? "" : pageType);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildSearchBundle(
            String searchKey,
            String episode,
            String subEpisode,
            String rank,
            String startYear,
            String endYear,
            boolean onlyTitle,
            boolean withSubtitle) {
        // The two booleans are stored as fixed text pairs rather than true/false. For example,
        // onlyTitle false gives "不只搜標題".
        Bundle bundle = new Bundle();
        bundle.putString("節目", TextUtils.isEmpty(episode) ? "" : episode);
        bundle.putString("節目子分類", TextUtils.isEmpty(subEpisode) ? "" : subEpisode);
        bundle.putString("屬性", TextUtils.isEmpty(rank) ? "" : rank);
        bundle.putString("首播日年份", TextUtils.isEmpty(startYear) ? "" : startYear);
        bundle.putString("語言", TextUtils.isEmpty(endYear) ? "" : endYear);
        bundle.putString("關鍵字", TextUtils.isEmpty(searchKey) ? "" : searchKey);
        bundle.putString("只搜標題", onlyTitle ? "只搜標題" : "不只搜標題");
        bundle.putString("字幕", withSubtitle ? "含字幕" : "不含字幕");
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * The int ids are written only when positive, so contentID1 of 0 or below gives "" under the
     * channel-id key. contentID3 is a String and is checked for emptiness instead.
     */
    public static Bundle buildBannerBundle(String bannerText, String bannerType, String bannerKey, int contentID1, String contentID3, int contentID2) {
        Bundle eventParams = new Bundle();
        eventParams.putString("banner", TextUtils.isEmpty(bannerText) ? "" : bannerText);
        eventParams.putString("banner種類", TextUtils.isEmpty(bannerType) ? "" : bannerType);
        eventParams.putString("內容名稱", TextUtils.isEmpty(bannerKey) ? "" : bannerKey);
        eventParams.putString("會員ID", getMemberId());
        eventParams.putString("頻道ID", contentID1 > 0 ? "" + contentID1 : "");
        eventParams.putString("影片ID", TextUtils.isEmpty(contentID3) ? "" : contentID3);
        eventParams.putString("清單ID", contentID2 > 0 ? "" + contentID2 : "");
        return eventParams;
    }

    /**
     * Holds one label under the program key plus the member id. An empty or null label becomes "".
     */
    public static Bundle buildEpisodeBundle(String label) {
        Bundle bundle = new Bundle();
        bundle.putString("節目", TextUtils.isEmpty(label) ? "" : label);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * channelName is stored without a null check. contentID is always written, so 0 becomes "0".
     * This differs from buildBannerBundle, which leaves non-positive ids empty.
     */
    public static Bundle buildChannelBannerBundle(String pageType, String channelName, int contentID, String bannerType) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channelName);
        bundle.putString("頻道ID", contentID + "");
        bundle.putString("首頁區塊", TextUtils.isEmpty(bannerType) ? "" : bannerType);
        bundle.putString("頁面", TextUtils.isEmpty(pageType) ? "" : pageType);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * Both fields default to "" when null or empty, and the member id is appended.
     */
    public static Bundle buildChannelCategoryBundle(String pageType, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("頁面", TextUtils.isEmpty(pageType) ? "" : pageType);
        bundle.putString("頻道類別", TextUtils.isEmpty(category) ? "" : category);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * Carries the program and its sub-category, each defaulted to "", plus the member id.
     */
    public static Bundle buildEpisodeSubcategoryBundle(String episode, String subEpisode) {
        Bundle bundle = new Bundle();
        bundle.putString("節目", TextUtils.isEmpty(episode) ? "" : episode);
        bundle.putString("節目子分類", TextUtils.isEmpty(subEpisode) ? "" : subEpisode);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * Stores the extended-watch name, defaulting to "", with the member id.
     */
    public static Bundle buildExtendedWatchBundle(String programName) {
        Bundle bundle = new Bundle();
        bundle.putString("延伸觀看名稱", TextUtils.isEmpty(programName) ? "" : programName);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildPlaybackBundle(
            String channelName, String season, String episode, String contentId, String publishDate) {
        Bundle bundle = new Bundle();
        // The combined value joins five fields with ";" in the order channel, date, member id,
        // season, episode. A null field appears there as the text "null", while the separate keys
        // below receive the raw value. getMemberId is called twice, once for this string and once
        // for its own key.
        bundle.putString("頻道名_日期時間_會員ID_節目_影片名", channelName + ";" + publishDate + ";" +
                getMemberId() + ";" + season + ";" + episode);
        bundle.putString(CHANNEL, channelName);
        bundle.putString("節目", season);
        bundle.putString("影片", episode);
        bundle.putString("影片ID", TextUtils.isEmpty(contentId) ? "" : contentId);
        bundle.putString("日期時間", publishDate);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * programName is stored as given, with no empty-string default, unlike most other builders.
     */
    public static Bundle buildBookBundle(String programName) {
        Bundle bundle = new Bundle();
        bundle.putString("書卷與章篇", programName);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildShareBundle(
            String shareType, String title, String programId, String channelName, int bookId) {
        Bundle bundle = new Bundle();
        // The share method entry is always the fixed value "原生". bookId is written under the
        // channel-id key only when positive, otherwise as "".
        bundle.putString("方式", "原生");
        bundle.putString("分享種類", shareType);
        bundle.putString("影片名", TextUtils.isEmpty(title) ? "" : title);
        bundle.putString("影片ID", TextUtils.isEmpty(programId) ? "" : programId);
        bundle.putString("頻道名", TextUtils.isEmpty(channelName) ? "" : channelName);
        bundle.putString("頻道ID", bookId > 0 ? "" + bookId : "");
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * buttonType fills the instructor entry and pageName fills the page entry, each defaulting to
     * "".
     */
    public static Bundle buildInstructorBundle(String pageName, String buttonType) {
        Bundle bundle = new Bundle();
        bundle.putString("講員", TextUtils.isEmpty(buttonType) ? "" : buttonType);
        bundle.putString("頁面", TextUtils.isEmpty(pageName) ? "" : pageName);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * Stores the search keyword, defaulting to "", with the member id.
     */
    public static Bundle buildKeywordBundle(String label) {
        Bundle bundle = new Bundle();
        bundle.putString("關鍵字", TextUtils.isEmpty(label) ? "" : label);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    /**
     * Pairs a theme category with a keyword, both defaulting to "", plus the member id.
     */
    public static Bundle buildThemeSearchBundle(String theme, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("主題分類", TextUtils.isEmpty(theme) ? "" : theme);
        bundle.putString("關鍵字", TextUtils.isEmpty(text) ? "" : text);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildThemeBannerBundle(String pageName, String theme, String blockName, String themeCategory, boolean isHot) {
        Bundle bundle = new Bundle();
        bundle.putString("主題", TextUtils.isEmpty(theme) ? "" : theme);
        bundle.putString("首頁區塊", TextUtils.isEmpty(blockName) ? "" : blockName);
        bundle.putString("主題分類", TextUtils.isEmpty(themeCategory) ? "" : themeCategory);
        // The boolean is stored as fixed text: "是" for true and "否" for false.
        bundle.putString("是否為熱門主題", isHot ? "是" : "否");
        bundle.putString("會員ID", getMemberId());
        bundle.putString("頁面", TextUtils.isEmpty(pageName) ? "" : pageName);
        return bundle;
    }

    public static Bundle buildRelatedFilmBundle(String pageName, String title, String programId, boolean isRelated, String contentLabel, String blockName) {
        Bundle bundle = new Bundle();
        // In the joined string only blockName is defaulted to "". programId, pageName and title
        // are concatenated raw, so a null title ends the value with "null". For example, ("P",
        // "T", "9", true, "C", null) gives "9;;是;P;T".
        bundle.putString("影片ID_首頁區塊_是否為相關影片_頁面_影片名", programId + ";" + (TextUtils.isEmpty(blockName) ? "" : blockName) + ";" + (isRelated ? "是" : "否") + ";" + pageName + ";" + title);
        bundle.putString("影片", TextUtils.isEmpty(title) ? "" : title);
        bundle.putString("是否為相關影片", isRelated ? "是" : "否");
        bundle.putString("影片ID", TextUtils.isEmpty(programId) ? "" : programId);
        bundle.putString("節目", TextUtils.isEmpty(contentLabel) ? "" : contentLabel);
        bundle.putString("首頁區塊", TextUtils.isEmpty(blockName) ? "" : blockName);
        bundle.putString("頁面", TextUtils.isEmpty(pageName) ? "" : pageName);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildWatchRecordBundle(String channelName, String season, String episode, String contentId, String publishDate, long playDuration, String percentage) {
        Bundle bundle = new Bundle();
        // The seven fields are joined with ";" in the order named by the key. playDuration is
        // printed in decimal, so 125 becomes "125". Null Strings appear as "null" in this value
        // but as raw values under the separate keys.
        bundle.putString("頻道名_日期時間_播放時長_觀看比例_會員ID_節目_影片名",
                channelName + ";" + publishDate + ";" + playDuration + ";" + percentage + ";" + getMemberId() + ";" + season + ";" + episode);
        bundle.putString(CHANNEL, channelName);
        bundle.putString("節目", season);
        bundle.putString("影片", episode);
        bundle.putString("影片ID", TextUtils.isEmpty(contentId) ? "" : contentId);
        bundle.putString("日期時間", publishDate);
        bundle.putString("播放時長", playDuration + "");
        bundle.putString("觀看比例", percentage);
        bundle.putString("會員ID", getMemberId());
        return bundle;
    }

    public static Bundle buildWatchBundle(String channelName, int channelId, String movieTitle, String movieId, long playDuration, String percentage) {
        Bundle bundle = new Bundle();
        bundle.putString("頻道ID_播放時長_觀看比例_影片ID_頻道名_影片名",
                channelId + ";" + playDuration + ";" + percentage + ";" + movieId + ";" + channelName + ";" + movieTitle);
        bundle.putString(CHANNEL, channelName);
        bundle.putString("影片", movieTitle);
        bundle.putString("頻道ID", channelId > 0 ? "" + channelId : "");
        bundle.putString("影片ID", movieId);
        bundle.putString("播放時長", playDuration + "");
        bundle.putString("會員ID", getMemberId());
        bundle.putString("觀看比例", percentage);
        return bundle;
    }

    public static Bundle buildFooterBundle(String pageName, String channelName, String title, int playedDuration) {
        Bundle bundle = new Bundle();
        // The position entry is always the fixed text "footer". playedDuration is written under
        // the channel-id key only when positive, otherwise as "".
        bundle.putString("位置", "footer");
        bundle.putString("頁面", TextUtils.isEmpty(pageName) ? "" : pageName);
        bundle.putString("點前播過內容", TextUtils.isEmpty(channelName) ? "" : channelName);
        bundle.putString("會員ID", getMemberId());
        bundle.putString("頻道ID", playedDuration > 0 ? playedDuration + "" : "");
        bundle.putString("影片ID", TextUtils.isEmpty(title) ? "" : title);
        return bundle;
    }

    /**
     * itemId and bookmarkId are written only when positive, and otherwise left as "". The String
     * fields default to "" when null or empty.
     */
    public static Bundle buildContentBundle(String programName, String bookmarkType, String itemTitle, int itemId, String itemType, int bookmarkId) {
        Bundle bundle = new Bundle();
        bundle.putString("名稱", TextUtils.isEmpty(programName) ? "" : programName);
        bundle.putString("種類", TextUtils.isEmpty(bookmarkType) ? "" : bookmarkType);
        bundle.putString("內容名稱", TextUtils.isEmpty(itemTitle) ? "" : itemTitle);
        bundle.putString("會員ID", getMemberId());
        bundle.putString("頻道ID", itemId > 0 ? itemId + "" : "");
        bundle.putString("影片ID", TextUtils.isEmpty(itemType) ? "" : itemType);
        bundle.putString("清單ID", bookmarkId > 0 ? bookmarkId + "" : "");
        return bundle;
    }

    public static Bundle buildChannelPlayBundle(String channelName, long playDuration) {
        Bundle bundle = new Bundle();
        // The combined value is channel name and duration joined by ";". For example, ("A", 30)
        // gives "A;30". A null name prints as "null" here.
        bundle.putString("頻道名_播放時長", channelName + ";" + playDuration);
        bundle.putString(CHANNEL, channelName);
        bundle.putString("會員ID", getMemberId());
        bundle.putString("播放時長", playDuration + "");
        return bundle;
    }

    public static Bundle buildFilmPlayBundle(String title, String programId, String contentLabel, long playDuration, String percentage) {
        Bundle bundle = new Bundle();
        // The joined value runs in the order id, duration, percentage, title. For example, ("T",
        // "9", null, 60, "50") gives "9;60;50;T". Only contentLabel is defaulted to "" when null
        // or empty.
        bundle.putString("影片ID_播放時長_觀看比例_影片名",
                programId + ";" + playDuration + ";" + percentage + ";" + title);
        bundle.putString("影片", title);
        bundle.putString("節目", TextUtils.isEmpty(contentLabel) ? "" : contentLabel);
        bundle.putString("影片ID", programId);
        bundle.putString("播放時長", playDuration + "");
        bundle.putString("會員ID", getMemberId());
        bundle.putString("觀看比例", percentage);
        return bundle;
    }
}
