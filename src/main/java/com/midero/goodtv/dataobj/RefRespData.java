/*
 * Reads a JSON payload of page links, user messages, a card limit, and arrays of attributes, TV
 * channels and signal sources. Each value is fetched from the shared m_joData only when asked for.
 * Most getters return null, or 0 for the card limit, when the payload or key is missing.
 * getSignalUrl chains through the two private lookups: it picks a signal source by type, then one
 * of its URLs by device locale and slot number.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefRespData {

    private static final String JO_KEY_ABOUT_US_URL = "aboutUsUrl";
    private static final String JO_KEY_ATTRIBUTES = "attributes";
    private static final String JO_KEY_CARD_LIMIT = "cardLimit";
    private static final String JO_KEY_DONATE_INFO = "donateInfo";
    private static final String JO_KEY_DONATE_URL = "donateUrl";
    private static final String JO_KEY_LIMIT_PLAYBACK_MSG = "limitPlaybackMsg";
    private static final String JO_KEY_LIMIT_SHARING_MSG = "limitSharingMsg";
    private static final String JO_KEY_PRIVACY_URL = "privacyUrl";
    private static final String JO_KEY_SERVICE_TERM_URL = "serviceTermUrl";
    private static final String JO_KEY_SHARE_PLAYLIST_URL = "sharePlaylistUrl";
    private static final String JO_KEY_SIGNAL_SOURCES = "signalSources";
    private static final String JO_KEY_TV_CHANNELS = "tvChannels";

    private JSONObject m_joData = null;

    public RefRespData(JSONObject joData) {
        m_joData = joData;
    }
    /**
     * A parse failure is printed and leaves m_joData null, so every getter returns its default and
     * getSignalUrl returns an empty string.
     */
    public RefRespData(String strJsonData) {
        try
        {
            m_joData = new JSONObject(strJsonData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that stops at the first entry whose getType equals iType; a missing or empty
     * source list gives null.
     */
    private SignalSourceRespInfo getSignalSourceInfo(int iType) {
        SignalSourceRespInfo signalSourceRespInfo = null;

        // This call goes to the overload with no arguments, which returns the whole list rather
        // than one entry.
        SignalSourceRespInfoList signalSourceRespInfoList = getSignalSourceInfo();
        if(signalSourceRespInfoList == null) {
            return null;
        }
        int iItemCount = signalSourceRespInfoList.getItemCount();
        for(int i=0; i<iItemCount; i++) {
            signalSourceRespInfo = signalSourceRespInfoList.getSignalSourceRespInfoByIndex(i);
            if(iType != signalSourceRespInfo.getType()) {
                signalSourceRespInfo = null;
                continue;
            }
            else {
                break;
            }
        }

        return signalSourceRespInfo;
    }
    /**
     * Returns null when signalSources is missing, null or not an array; the array is wrapped, not
     * copied.
     */
    private SignalSourceRespInfoList getSignalSourceInfo() {
        SignalSourceRespInfoList signalSourceRespInfoList = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SIGNAL_SOURCES)) {
            JSONArray jaData = m_joData.optJSONArray(JO_KEY_SIGNAL_SOURCES);
            if(jaData != null) {
                signalSourceRespInfoList = new SignalSourceRespInfoList(jaData);
            }
        }

        return signalSourceRespInfoList;
    }

    /** The TV channels of the reference data, or null when it has none. */
    public app.api.ChannelCollection getTvChannels() {
        JSONArray arr = m_joData == null ? null : m_joData.optJSONArray(JO_KEY_TV_CHANNELS);
        return arr == null ? null : new app.api.ChannelCollection(arr);
    }

    public String getAboutUsURL() {
        String strURL = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_ABOUT_US_URL)) {
            strURL = m_joData.optString(JO_KEY_ABOUT_US_URL);
        }
        return strURL;
    }

    /**
     * Builds a fresh list on every call. An empty array gives null rather than an empty list.
     * Entries that are not objects are skipped, so the size can be smaller than the array length.
     */
    public ArrayList<AttrRespInfo> getAttrInfoList() {
        ArrayList<AttrRespInfo> arrAttrs = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_ATTRIBUTES)) {
            JSONArray jaAttrs = m_joData.optJSONArray(JO_KEY_ATTRIBUTES);
            if(jaAttrs != null &&
               jaAttrs.length() != 0) {
                arrAttrs = new ArrayList<>();
                for (int idx = 0; idx < jaAttrs.length(); idx++) {
                    JSONObject joData = jaAttrs.optJSONObject(idx);
                    if(joData != null) {
                        arrAttrs.add(new AttrRespInfo(joData));
                    }
                }
            }
        }
        return arrAttrs;
    }

    /**
     * 0 when the key is absent or null; a non-numeric value also yields 0 through optInt.
     */
    public int getCardLimit() {
        int iLimit = 0;
        if(m_joData != null && !m_joData.isNull(JO_KEY_CARD_LIMIT)) {
            iLimit = m_joData.optInt(JO_KEY_CARD_LIMIT);
        }
        return iLimit;
    }

    /**
     * Null when tvChannels is missing or not an array; otherwise the array is wrapped as it
     * stands.
     */
    public ChannelRespInfoList getChannelInfoList() {
        ChannelRespInfoList channelRespInfoList = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_TV_CHANNELS)) {
            JSONArray jaTvChannel = m_joData.optJSONArray(JO_KEY_TV_CHANNELS);
            if(jaTvChannel != null) {
                channelRespInfoList = new ChannelRespInfoList(jaTvChannel);
            }
        }
        return channelRespInfoList;
    }

    /**
     * optString turns a non-string value, such as a number, into its text form.
     */
    public String getDonateInfo() {
        String strMsg = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_DONATE_INFO)) {
            strMsg = m_joData.optString(JO_KEY_DONATE_INFO);
        }
        return strMsg;
    }
    public String getDonateURL() {
        String strURL = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_DONATE_URL)) {
            strURL = m_joData.optString(JO_KEY_DONATE_URL);
        }
        return strURL;
    }

    public String getLimitPlaybackMsg() {
        String strMsg = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_LIMIT_PLAYBACK_MSG)) {
            strMsg = m_joData.optString(JO_KEY_LIMIT_PLAYBACK_MSG);
        }
        return strMsg;
    }
    public String getLimitSharingMsg() {
        String strMsg = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_LIMIT_SHARING_MSG)) {
            strMsg = m_joData.optString(JO_KEY_LIMIT_SHARING_MSG);
        }
        return strMsg;
    }

    public String getPrivacyURL() {
        String strURL = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_PRIVACY_URL)) {
            strURL = m_joData.optString(JO_KEY_PRIVACY_URL);
        }
        return strURL;
    }
    public String getServiceTermURL() {
        String strURL = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_SERVICE_TERM_URL)) {
            strURL = m_joData.optString(JO_KEY_SERVICE_TERM_URL);
        }
        return strURL;
    }
    public String getSharePlaylistURL() {
        String strURL = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_SHARE_PLAYLIST_URL)) {
            strURL = m_joData.optString(JO_KEY_SHARE_PLAYLIST_URL);
        }
        return strURL;
    }

    /**
     * iCategoryId chooses the signal source by its type, and iType chooses one of four URLs: 0 and
     * 1 are the audio URLs, 2 and 3 the signal URLs. For example, getSignalUrl(5, 2) on a device
     * set to zh_CN returns that entry's getCNSignal1(), and on any other locale it returns
     * getTWSignal1(). An iType outside 0 to 3, or no matching source, leaves the empty string.
     */
    public String getSignalUrl(int iCategoryId, int iType) {
        String strUrl = "";

        SignalSourceRespInfo signalSourceRespInfo = getSignalSourceInfo(iCategoryId);
        if(signalSourceRespInfo != null) {
            // The default locale is read on every call, so a locale change takes effect on the
            // next lookup.
            Locale locale = Locale.getDefault();
            String strCountry = locale.getCountry();
            String strLang = locale.getLanguage();
            // Country and language must both match Locale.CHINA, ignoring case; zh_TW or en_CN
            // fall through to the other branch.
            if (strCountry.compareToIgnoreCase(Locale.CHINA.getCountry()) == 0 &&
                    strLang.compareToIgnoreCase(Locale.CHINA.getLanguage()) == 0){
                if(iType == 0) {
                    strUrl = signalSourceRespInfo.getCNAudio();
                }
                else if(iType == 1) {
                    strUrl = signalSourceRespInfo.getCNAudio2();
                }
                else if(iType == 2) {
                    strUrl = signalSourceRespInfo.getCNSignal1();
                }
                else if(iType == 3) {
                    strUrl = signalSourceRespInfo.getCNSignal2();
                }
            } else {
                if(iType == 0) {
                    strUrl = signalSourceRespInfo.getTWAudio();
                }
                else if(iType == 1) {
                    strUrl = signalSourceRespInfo.getTWAudio2();
                }
                else if(iType == 2) {
                    strUrl = signalSourceRespInfo.getTWSignal1();
                }
                else if(iType == 3) {
                    strUrl = signalSourceRespInfo.getTWSignal2();
                }
            }
        }

        return strUrl;
    }

    @Override
    public String toString() {
        // An empty string stands for a payload that never parsed.
        return (m_joData == null)?
                    "":
                    m_joData.toString();
    }
}
