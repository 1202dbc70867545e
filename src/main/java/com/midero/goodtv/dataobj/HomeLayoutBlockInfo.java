/*
 * Read-only view of one home layout block object with "name" and "type". getName gives null and
 * getType -1 when the field is missing or JSON null, so -1 marks an absent type.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class HomeLayoutBlockInfo {

    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_TYPE = "type";

    private JSONObject m_joData = null;

    public  HomeLayoutBlockInfo(JSONObject jO) {
        m_joData = jO;
    }

    public String getName() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_NAME);
        return rst;
    }
    public int getType() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_TYPE))
            return rst;

        // optInt also converts numeric text such as "2" to 2, and falls back to 0 for non-numeric
        // values.
        rst = m_joData.optInt(JO_KEY_TYPE);
        return rst;
    }
}
