/*
 * Holds chat entries as a JSON array that each change replaces rather than edits. History pages
 * are merged in front, live events are appended, and entries are filtered out by message ID, by
 * member ID or by the banned-member rule. Elements are read back through ChatContentInfo, and any
 * element that is not a JSON object is dropped whenever a remove method rebuilds the array.
 */
package com.midero.goodtv.dataobj;

import com.midero.goodtv.manager.LoginManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatContentInfoList
{
    private static final String JO_KEY_LIST = "appChannelMessageRs";
    private JSONArray m_jaData = null;

    public ChatContentInfoList()
    {
        m_jaData = new JSONArray();
    }

    /**
     * Appends the event, ignoring a null, and then always filters the whole list with
     * removeBannedMessage, so earlier entries are checked again on every call.
     */
    public void addChatContent(JSONObject obj){

        if(obj != null)
            m_jaData.put(obj);
        removeBannedMessage();
    }

    public ChatContentInfo getChatContentByIndex(int nIndex)
    {
        if(m_jaData == null || nIndex < 0 || nIndex >= m_jaData.length())
            return null;

        JSONObject model = m_jaData.optJSONObject(nIndex);

        if (model == null)
            return null;

        return new ChatContentInfo(model);
    }

    public ArrayList<ChatContentInfo> getChatContents(boolean bReverse)
    {
        ArrayList<ChatContentInfo> list = new ArrayList<ChatContentInfo>();

        int w_nCount = getItemCount();

        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChatContentInfo chatContentInfo = getChatContentByIndex(w_i);

            if(chatContentInfo != null){
                // With bReverse each entry is inserted at the front, e.g. stored a, b, c comes out
                // c, b, a.
                if(bReverse)
                    list.add(0, chatContentInfo);
                else
                    list.add(chatContentInfo);
            }
        }

        return list;
    }

    public int getItemCount()
    {
        if(m_jaData == null)
            return 0;

        return m_jaData.length();
    }

    public void mergeHisData(JSONObject joData){
        if(joData == null)
            return;

        JSONArray jaHisContentList = joData.optJSONArray(JO_KEY_LIST);

        JSONArray jaNew = new JSONArray();

        if(jaHisContentList != null){
            // The history array is copied last-to-first and placed ahead of the current entries;
            // e.g. history h1, h2, h3 and current c1, c2 become h3, h2, h1, c1, c2.
            for(int i = jaHisContentList.length() - 1; i >= 0; i--){
                jaNew.put(jaHisContentList.optJSONObject(i));
            }
        }

        int w_nCount = getItemCount();

        for (int w_i=0; w_i<w_nCount; w_i++) {
            jaNew.put(m_jaData.optJSONObject(w_i));
        }

        m_jaData = jaNew;
    }


    public void removeBannedMessage() {
        int w_nCount = getItemCount();

        JSONArray jaNew = new JSONArray();

        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChatContentInfo chatContentInfo = getChatContentByIndex(w_i);

            if(chatContentInfo != null){
                // An entry is kept when its bMember flag is false, when LoginManager.isLoggedIn()
                // returns false, or when its memberId equals LoginManager.getInstance().getMemberId();
                // any other entry is removed.
                if(!chatContentInfo.getBMember()){
                    jaNew.put(m_jaData.optJSONObject(w_i));
                }
                else if(!LoginManager.isLoggedIn()){
                    jaNew.put(m_jaData.optJSONObject(w_i));
                }
                else if(LoginManager.getInstance().getMemberId().equals(chatContentInfo.getMemberId())){
                    jaNew.put(m_jaData.optJSONObject(w_i));
                }
            }
        }

        m_jaData = jaNew;
    }

    public void removeChatMember(String szMemberId) {
        int w_nCount = getItemCount();

        JSONArray jaNew = new JSONArray();

        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChatContentInfo chatContentInfo = getChatContentByIndex(w_i);

            if(chatContentInfo != null){
                // getMemberId returns "" for a missing ID, so passing "" removes every entry that
                // has no memberId.
                if(!chatContentInfo.getMemberId().equals(szMemberId)){
                    jaNew.put(m_jaData.optJSONObject(w_i));
                }
            }
        }

        m_jaData = jaNew;
    }

    public void removeChatMessage(long nMessageId) {
        int w_nCount = getItemCount();

        JSONArray jaNew = new JSONArray();

        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChatContentInfo chatContentInfo = getChatContentByIndex(w_i);

            if(chatContentInfo != null){
                // Entries with no messageId read as 0, so removing ID 0 also drops them.
                if(chatContentInfo.getMessageId() != nMessageId){
                    jaNew.put(m_jaData.optJSONObject(w_i));
                }
            }
        }

        m_jaData = jaNew;
    }

    // ============================================================================================
    @Override
    public String toString() {

        if (m_jaData == null)
            return "";

        return m_jaData.toString();
    }
}
