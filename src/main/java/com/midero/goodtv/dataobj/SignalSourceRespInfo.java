/*
 * Wraps one JSON object describing a playback signal source and reads its fields lazily on each
 * getter call. Eight string getters follow the same pattern: they return null when the object is
 * absent or the key is missing or JSON null. Otherwise they return the value's string form.
 * getType feeds the three is* checks, so all of them go back to TYPE_NONE behaviour when "type" is
 * absent. Parsing happens only in the String constructor; if it fails, every getter returns its
 * default and toString returns "".
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class SignalSourceRespInfo {

    public static final int LIVE_CH_1 = 1;
    public static final int LIVE_CH_2 = 2;

    public static final String CH_1 = "ch1";
    public static final String CH_2 = "ch2";

    public static final int SIGNAL_AUDIO = 0;
    public static final int SIGNAL_AUDIO2 = 1;
    public static final int SIGNAL_1 = 2;
    public static final int SIGNAL_2 = 3;


    private static final String JO_KEY_CN_AUDIO = "cnAudio";
    private static final String JO_KEY_CN_AUDIO2 = "cnAudio2";
    private static final String JO_KEY_CN_SIGNAL1 = "cnSignal1";
    private static final String JO_KEY_CN_SIGNAL2 = "cnSignal2";
    private static final String JO_KEY_TW_AUDIO = "twAudio";
    private static final String JO_KEY_TW_AUDIO2 = "twAudio2";
    private static final String JO_KEY_TW_SIGNAL1 = "twSignal1";
    private static final String JO_KEY_TW_SIGNAL2 = "twSignal2";
    private static final String JO_KEY_TYPE = "type";


    public static final int TYPE_NONE = 0;
    public static final int TYPE_VOD = 1;
    public static final int TYPE_DVR = 2;
    public static final int TYPE_LIVE = 3;


    private JSONObject m_joData;

    /**
     * isNull covers both a missing key and an explicit JSON null, so optString here never produces
     * its empty-string fallback for those cases; a number such as 5 comes back as "5".
     */
    public String getCNAudio(){
        String strCNAudio = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_CN_AUDIO))
            strCNAudio = m_joData.optString(JO_KEY_CN_AUDIO);

        return strCNAudio;
    }

    public String getCNAudio2(){
        String strCNAudio2 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_CN_AUDIO2))
            strCNAudio2 = m_joData.optString(JO_KEY_CN_AUDIO2);

        return strCNAudio2;
    }

    public String getCNSignal1(){
        String strCNSignal1 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_CN_SIGNAL1))
            strCNSignal1 = m_joData.optString(JO_KEY_CN_SIGNAL1);

        return strCNSignal1;
    }

    public String getCNSignal2(){
        String strCNSignal2 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_CN_SIGNAL2))
            strCNSignal2 = m_joData.optString(JO_KEY_CN_SIGNAL2);

        return strCNSignal2;
    }

    public String getTWAudio(){
        String strTWAudio = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_TW_AUDIO))
            strTWAudio = m_joData.optString(JO_KEY_TW_AUDIO);

        return strTWAudio;
    }

    public String getTWAudio2(){
        String strTWAudio2 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_TW_AUDIO2))
            strTWAudio2 = m_joData.optString(JO_KEY_TW_AUDIO2);

        return strTWAudio2;
    }

    public String getTWSignal1(){
        String strTWSignal1 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_TW_SIGNAL1))
            strTWSignal1 = m_joData.optString(JO_KEY_TW_SIGNAL1);

        return strTWSignal1;
    }

    public String getTWSignal2(){
        String strTWSignal2 = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_TW_SIGNAL2))
            strTWSignal2 = m_joData.optString(JO_KEY_TW_SIGNAL2);

        return strTWSignal2;
    }
    /**
     * Defaults to 0, which equals TYPE_NONE, so a missing type makes isVOD, isDVR and isLive all
     * false; optInt also coerces numeric strings, so "3" reads as TYPE_LIVE.
     */
    public int getType(){
        int iType = 0;

        if(m_joData != null && !m_joData.isNull(JO_KEY_TYPE))
            iType = m_joData.optInt(JO_KEY_TYPE);

        return iType;
    }

    public boolean isVOD(){
        return getType() == TYPE_VOD;
    }

    public boolean isDVR(){
        return getType() == TYPE_DVR;
    }

    public boolean isLive(){
        return getType() == TYPE_LIVE;
    }

    @Override
    public String toString() {
        if(m_joData == null)
            return "";

        return m_joData.toString();
    }

    /**
     * A parse failure is only printed, leaving m_joData null; callers cannot tell a bad string
     * from an empty response except through toString returning "".
     */
    public SignalSourceRespInfo(String aJsonString){
        m_joData = null;

        try{
            m_joData = new JSONObject(aJsonString);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public SignalSourceRespInfo(JSONObject ajoData){
        m_joData = ajoData;
    }
}
