/*
 * Wraps one node object with "nodeId" and "nodeName". getID returns -1 and getName null when the
 * field is absent, JSON null, or the text failed to parse. FlatProgramRespInfo builds these from
 * its node list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class FlatProgramNodeRespInfo {

    private static final String JO_KEY_NODE_ID = "nodeId";
    private static final String JO_KEY_NODE_NAME = "nodeName";

    private JSONObject m_joData = null;

    public  FlatProgramNodeRespInfo(JSONObject jO) {
        m_joData = jO;
    }

    /**
     * Parse failure is printed and leaves m_joData null, so both getters fall back.
     */
    public FlatProgramNodeRespInfo(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int getID() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_NODE_ID))
            return rst;

        rst = m_joData.optInt(JO_KEY_NODE_ID);
        return rst;
    }

    public String getName() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_NODE_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_NODE_NAME);
        return rst;
    }

    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

}
