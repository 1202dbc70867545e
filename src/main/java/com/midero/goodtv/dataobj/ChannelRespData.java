/*
 * Wraps one parsed channel response and answers queries that join its two arrays:
 * "channelCategories", read through ChannelCategoryInfoList, and "channels", read through
 * ChannelRespInfoList. No result is cached. Every query reads m_joData again and builds fresh list
 * wrappers. Tag queries find the matching categories first, then look up each listed channel ID in
 * the channels array, dropping IDs that resolve to nothing. Sorted views use either
 * ChefRecommendTagSort (by getSort) or ChannelCategoryInfo's own natural ordering.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelRespData
{
    private final static String JO_KEY_CHANNELS = "channels";
    private final static String JO_KEY_CHANNEL_CATEGORIES = "channelCategories";
    /**
     * Null when the string constructor failed to parse; every accessor checks this first and then
     * answers null, an empty list or an empty string.
     */
    private JSONObject m_joData = null;


    public ChannelRespData(JSONObject joData) {

        this.m_joData = joData;
    }

    public ChannelRespData(String szRespData) {

        // Cleared before parsing so that malformed text, whose exception is only printed, leaves
        // the object empty rather than half-built; e.g. "{bad" makes the tag queries below return
        // null.
        m_joData = null;

        try {
            m_joData = new JSONObject(szRespData);

        }
        catch (Exception w_e) {
            w_e.printStackTrace();
        }
    }


    // ============================================================================================
    public ChannelRespInfoList getChannelInfoListByTagID(int nTagID)
    {
        // Returns null when there is no category array or it is empty, but an empty list when
        // categories exist and none has ID nTagID, so callers must handle both.
        ChannelCategoryInfoList  w_channelCategoryInfoList = getChannelCategoryInfoList();

        if (w_channelCategoryInfoList == null)
            return null;

        int w_nCount = w_channelCategoryInfoList.getItemCount();

        if (w_nCount == 0)
            return null;

        ChannelRespInfoList w_channelRespInfoList = new ChannelRespInfoList();


        // Every category is scanned, not only the first hit: if two categories share nTagID their
        // channels are appended in category order, and a channel listed in both appears twice.
        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChannelCategoryInfo w_channelCategoryInfo = w_channelCategoryInfoList.getChannelCategoryInfoByIndex(w_i);

            //  if found a TagID
            if (w_channelCategoryInfo.getID() == nTagID && w_channelCategoryInfo.getChannelIDList() != null) {

                ArrayList<ChannelInfo> w_channelList = w_channelCategoryInfo.getChannelIDList();

                for (ChannelInfo w_channelInfo : w_channelList) {

                    // Each lookup rebuilds a ChannelRespInfoList over the "channels" array and
                    // scans it linearly; an ID listed in a category but absent from "channels"
                    // yields null and is skipped.
                    ChannelRespInfo w_channelRespInfo = getChannelInfoByID(w_channelInfo.getID());

                    if (w_channelRespInfo == null)
                        continue;

                    w_channelRespInfoList.addChannelInfo(w_channelRespInfo);
                }
            }
        }

        return w_channelRespInfoList;
    }

    // ============================================================================================
    public ChannelRespInfoList getChannelInfoListByTagID(int nTagID, int nExceptID)
    {
        ChannelCategoryInfoList  w_channelCategoryInfoList = getChannelCategoryInfoList();

        if (w_channelCategoryInfoList == null)
            return null;

        int w_nCount = w_channelCategoryInfoList.getItemCount();

        if (w_nCount == 0)
            return null;

        ChannelRespInfoList w_channelRespInfoList = new ChannelRespInfoList();


        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChannelCategoryInfo w_channelCategoryInfo = w_channelCategoryInfoList.getChannelCategoryInfoByIndex(w_i);

            //  if found a TagID
            if (w_channelCategoryInfo.getID() == nTagID && w_channelCategoryInfo.getChannelIDList() != null) {

                ArrayList<ChannelInfo> w_channelList = w_channelCategoryInfo.getChannelIDList();

                for (ChannelInfo w_channelInfo : w_channelList) {

                    // Same as the one-argument overload except that channels whose ID equals
                    // nExceptID are skipped before lookup; e.g. tag 3 listing channels 10, 11, 12
                    // with nExceptID 11 gives 10 and 12.
                    if (nExceptID == w_channelInfo.getID())
                        continue;

                    ChannelRespInfo w_channelRespInfo = getChannelInfoByID(w_channelInfo.getID());

                    if (w_channelRespInfo == null)
                        continue;

                    w_channelRespInfoList.addChannelInfo(w_channelRespInfo);
                }
            }
        }

        return w_channelRespInfoList;
    }

    /**
     * Orders categories ascending by getSort(); equal sort values compare as 0, and
     * Collections.sort is stable, so those keep their array order.
     */
    public class ChefRecommendTagSort implements Comparator<ChannelCategoryInfo> {

        @Override
        public int compare(ChannelCategoryInfo o1, ChannelCategoryInfo o2) {

            if (o1.getSort() < o2.getSort())
                return -1;
            else if(o1.getSort() == o2.getSort())
                return 0;
            else
                return 1;
        }
    }

    //---------------------------------------------------------------------------------------------
    private ChannelCategoryInfoList getChannelCategoryInfoList()
    {
        // isNull is true both for a missing key and for an explicit JSON null; optJSONArray below
        // still gives null when the value is present but not an array.
        if (m_joData == null || m_joData.isNull(JO_KEY_CHANNEL_CATEGORIES) == true)
            return null;

        JSONArray w_jaData = m_joData.optJSONArray(JO_KEY_CHANNEL_CATEGORIES);

        if (w_jaData == null)
            return null;

        ChannelCategoryInfoList w_channelCategoryInfoList = new ChannelCategoryInfoList(w_jaData);

        return w_channelCategoryInfoList;
    }

    // ============================================================================================
    private ChannelRespInfo getChannelInfoByID(int nChannelID)
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_CHANNELS) == true)
            return null;

        JSONArray w_jaData = m_joData.optJSONArray(JO_KEY_CHANNELS);

        if (w_jaData == null)
            return null;

        ChannelRespInfoList w_channelRespInfoList = new ChannelRespInfoList(w_jaData);

        ChannelRespInfo w_channelRespInfo = w_channelRespInfoList.getChannelInfoByID(nChannelID);

        return w_channelRespInfo;
    }

    public ChannelCategoryInfo getCategoryInfoByChannelId(int nChannelId){
        // Collects every category whose channel list contains nChannelId (the break adds each
        // category at most once), sorts them by ChannelCategoryInfo's natural ordering rather than
        // ChefRecommendTagSort, and returns the first, or null when no category lists the channel.
        ChannelCategoryInfoList w_channelCategoryInfoList = getChannelCategoryInfoList();

        if (w_channelCategoryInfoList == null)
            return null;

        int w_nCount = w_channelCategoryInfoList.getItemCount();

        if (w_nCount == 0)
            return null;

        ArrayList<ChannelCategoryInfo> w_channelCategoryInfoSortList = new ArrayList<ChannelCategoryInfo>();

        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChannelCategoryInfo w_channelCategoryInfo = w_channelCategoryInfoList.getChannelCategoryInfoByIndex(w_i);

            ArrayList<ChannelInfo> w_channelList = w_channelCategoryInfo.getChannelIDList();
            if (w_channelList == null)
                continue;

            for (ChannelInfo w_channelInfo : w_channelList) {
                if(w_channelInfo.getID() == nChannelId){
                    w_channelCategoryInfoSortList.add(w_channelCategoryInfo);
                    break;
                }
            }

        }

        // Relies on ChannelCategoryInfo being Comparable, so changing that ordering changes which
        // category this method returns.
        Collections.sort(w_channelCategoryInfoSortList);

        if(!w_channelCategoryInfoSortList.isEmpty())
            return w_channelCategoryInfoSortList.get(0);
        else
            return null;
    }

    public ArrayList<ChannelCategoryInfo> getChannelCategoryInfoSortList()
    {
        ArrayList<ChannelCategoryInfo> w_channelCategoryInfoSortList = new ArrayList<ChannelCategoryInfo>();

        // Starting the count at zero lets a missing category array fall through to an empty
        // result; this method never returns null.
        int w_nCount = 0;
        ChannelCategoryInfoList w_channelCategoryInfoList = getChannelCategoryInfoList();

        if(w_channelCategoryInfoList != null)
            w_nCount = w_channelCategoryInfoList.getItemCount();

        for (int w_i=0; w_i<w_nCount; w_i++) {
            ChannelCategoryInfo w_channelCategoryInfo = w_channelCategoryInfoList.getChannelCategoryInfoByIndex(w_i);
            w_channelCategoryInfoSortList.add(w_channelCategoryInfo);
        }

        Collections.sort(w_channelCategoryInfoSortList, new ChefRecommendTagSort());


        return w_channelCategoryInfoSortList;
    }

    public ArrayList<IDName> getTagList(){
        ArrayList<ChannelCategoryInfo> w_ChannelCategoryInfo = getChannelCategoryInfoSortList();

        ArrayList<IDName> w_TagList = new ArrayList<IDName>();

        for(ChannelCategoryInfo tmpIDName : w_ChannelCategoryInfo){
            // Category IDs become strings by concatenation, e.g. ID 7 becomes "7"; entries follow
            // the ascending sort-value order of getChannelCategoryInfoSortList.
            w_TagList.add(new IDName("" + tmpIDName.getID(), tmpIDName.getName(), false));
        }
        return w_TagList;
    }

    // ============================================================================================
    @Override
    public String toString() {

        // Returns an empty string, not "null", when parsing failed; otherwise the JSON text of the
        // whole response.
        if (m_joData == null)
            return "";

        return m_joData.toString();
    }
}
