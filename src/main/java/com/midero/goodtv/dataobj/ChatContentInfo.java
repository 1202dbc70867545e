/*
 * Wraps one chat event object and reads its action, sender details, message text and ID. Unlike
 * the channel classes, missing or JSON-null fields yield neutral defaults ("", false, 0) instead
 * of null. The three isReceive checks classify the event by its action string.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ChatContentInfo
{
    private static final String JO_KEY_ACTION = "action";
    private static final String JO_KEY_BMEMBER = "bMember";
    private static final String JO_KEY_FROM_ADMIN = "fromAdmin";
    private static final String JO_KEY_HEADSHOT = "headshot";
    private static final String JO_KEY_MEMBER_ID = "memberId";
    private static final String JO_KEY_MESSAGE = "message";
    private static final String JO_KEY_MESSAGE_ID = "messageId";
    private static final String JO_KEY_NAME = "name";

    private static final String ACTION_RECEIVE_BAN_MEMBER = "receiveBanMember";
    private static final String ACTION_RECEIVE_BAN_MESSAGE = "receiveBanMessage";
    private static final String ACTION_RECEIVE_MESSAGE = "receiveMessage";


    private JSONObject m_joData = null;

    public ChatContentInfo(String szData){

        // Left null when the text fails to parse, so every getter then returns its default.
        m_joData = null;

        try {
            m_joData = new JSONObject(szData);

        }
        catch (Exception w_e) {
            w_e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's object as is; getData hands the same instance back.
     */
    public ChatContentInfo(JSONObject obj){
        m_joData = obj;
    }

    public String getAction() {

        // Both the null check and the optString fallback give "", so callers can compare the
        // result without a null test.
        if(m_joData == null || m_joData.isNull(JO_KEY_ACTION))
            return "";

        return m_joData.optString(JO_KEY_ACTION, "");
    }

    public boolean getBMember() {

        if(m_joData == null || m_joData.isNull(JO_KEY_BMEMBER))
            return false;

        return m_joData.optBoolean(JO_KEY_BMEMBER, false);
    }

    public JSONObject getData(){
        return m_joData;
    }

    public boolean getFromAdmin() {

        if(m_joData == null || m_joData.isNull(JO_KEY_FROM_ADMIN))
            return false;

        return m_joData.optBoolean(JO_KEY_FROM_ADMIN, false);
    }

    public String getHeadshot() {

        if(m_joData == null || m_joData.isNull(JO_KEY_HEADSHOT))
            return "";

        return m_joData.optString(JO_KEY_HEADSHOT, "");
    }

    public String getMemberId() {

        if(m_joData == null || m_joData.isNull(JO_KEY_MEMBER_ID))
            return "";

        return m_joData.optString(JO_KEY_MEMBER_ID, "");
    }

    public String getMessage() {

        if(m_joData == null || m_joData.isNull(JO_KEY_MESSAGE))
            return "";

        return m_joData.optString(JO_KEY_MESSAGE, "");
    }

    public long getMessageId() {

        // 0 stands for a missing ID, so a message without one cannot be told apart from a message
        // whose ID is 0.
        if(m_joData == null || m_joData.isNull(JO_KEY_MESSAGE_ID))
            return 0;

        return m_joData.optLong(JO_KEY_MESSAGE_ID, 0);
    }

    public String getName() {

        if(m_joData == null || m_joData.isNull(JO_KEY_NAME))
            return "";

        return m_joData.optString(JO_KEY_NAME, "");
    }

    public boolean isReceiveBanMember() {

        // Matching ignores case, e.g. an action of "ReceiveBanMember" counts; an absent action
        // reads as "" and matches none of the three checks.
        if(getAction().compareToIgnoreCase(ACTION_RECEIVE_BAN_MEMBER) == 0)
            return true;
        else
            return false;
    }

    public boolean isReceiveBanMessage() {

        if(getAction().compareToIgnoreCase(ACTION_RECEIVE_BAN_MESSAGE) == 0)
            return true;
        else
            return false;
    }

    public boolean isReceiveMessage() {

        if(getAction().compareToIgnoreCase(ACTION_RECEIVE_MESSAGE) == 0)
            return true;
        else
            return false;
    }

}
