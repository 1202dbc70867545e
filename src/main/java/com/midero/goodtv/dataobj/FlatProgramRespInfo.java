/*
 * Wraps one program object with "programId", "programName" and a "nodeList" array. getNodeInfoList
 * wraps each node object as a FlatProgramNodeRespInfo. Missing values give -1, null, or a null
 * list.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlatProgramRespInfo {

    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_PROGRAM_ID = "programId";
    private static final String JO_KEY_NODE_LIST = "nodeList";

    private JSONObject m_joData = null;

    public  FlatProgramRespInfo(JSONObject jO) {
        m_joData = jO;
    }

    /**
     * Parse failure is printed and leaves m_joData null, so every getter returns its fallback.
     */
    public FlatProgramRespInfo(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int getID() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_PROGRAM_ID))
            return rst;

        rst = m_joData.optInt(JO_KEY_PROGRAM_ID);
        return rst;
    }

    public String getName() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_PROGRAM_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_PROGRAM_NAME);
        return rst;
    }

    /**
     * Returns null rather than empty when the node list is absent, JSON null, not an array, or
     * empty. Non-object entries are skipped, so [{...},5,{...}] gives 2 nodes.
     */
    public ArrayList<FlatProgramNodeRespInfo> getNodeInfoList() {
        ArrayList<FlatProgramNodeRespInfo> arList = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_NODE_LIST))
            return arList;

        JSONArray jaArray = m_joData.optJSONArray(JO_KEY_NODE_LIST);
        if (jaArray==null || jaArray.length()==0)
            return arList;

        int listSize = jaArray.length();
        arList = new ArrayList<>();
        for (int ii=0; ii<listSize; ii++) {
            JSONObject jo = jaArray.optJSONObject( ii );
            if (jo==null)
                continue;

            FlatProgramNodeRespInfo info = new FlatProgramNodeRespInfo( jo );
            arList.add( info );
        }

        return arList;
    }


    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

}
