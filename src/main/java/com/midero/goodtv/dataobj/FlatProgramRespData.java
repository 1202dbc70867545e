/*
 * Wraps a response object whose "programs" array holds program entries, turning each into a
 * FlatProgramRespInfo. getNodeListByID searches those entries for a program ID and returns that
 * program's node list. Lists come back null rather than empty when there is nothing to return.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlatProgramRespData {

    private static final String JO_KEY_PROGRAM = "programs";

    private JSONObject m_joData = null;

    public  FlatProgramRespData(JSONObject jO) {
        m_joData = jO;
    }

    public FlatProgramRespData(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public ArrayList<FlatProgramRespInfo> getFlatProgramList() {
        ArrayList<FlatProgramRespInfo> arList = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_PROGRAM))
            return arList;

        JSONArray jaArray = m_joData.optJSONArray(JO_KEY_PROGRAM);
        if (jaArray==null || jaArray.length()==0)
            return arList;

        int listSize = jaArray.length();
        arList = new ArrayList<>();
        for (int ii=0; ii<listSize; ii++) {
            JSONObject jo = jaArray.optJSONObject( ii );
            // Non-object entries are dropped, so positions in the returned list may not match
            // array indexes.
            if (jo==null)
                continue;

            FlatProgramRespInfo info = new FlatProgramRespInfo( jo );
            arList.add( info );
        }

        return arList;
    }

    /**
     * Rebuilds the program list on every call and returns the nodes of the first program whose ID
     * matches. Returns null when nothing matches or the match has no nodes. Passing -1 also
     * matches programs lacking "programId", because getID returns -1 for them.
     */
    public ArrayList<FlatProgramNodeRespInfo> getNodeListByID(int programID) {
        ArrayList<FlatProgramNodeRespInfo> rst = null;

        ArrayList<FlatProgramRespInfo> listInfo = getFlatProgramList();
        if (listInfo == null)
            return rst;

        for (FlatProgramRespInfo item : listInfo) {
            if (item.getID() == programID) {
                rst = item.getNodeInfoList();
                break;
            }
        }

        return rst;
    }

    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

}
