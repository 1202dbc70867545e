/*
 * Read-only view of a dynamic home layout entry holding blockable type, layout id, media type and
 * name. The integer getters return -1 when a field is missing or JSON null, and getName returns
 * null. getMediaType results are meant to be compared with the two MEDIA_TYPE constants; any other
 * value, including -1, matches neither.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class HomeLayoutDynamicInfo {

    private static final String JO_KEY_BLOCKABLE_TYPE = "blockableType";
    private static final String JO_KEY_LAYOUT_ID = "layoutId";
    private static final String JO_KEY_MEDIA_TYPE = "mediaType";
    private static final String JO_KEY_NAME = "name";

    /**
     * Values of "mediaType" that getMediaType can return: 1 for episode and 2 for channel.
     */
    public static final int MEDIA_TYPE_DYNAMIC_EPISODE = 1;
    public static final int MEDIA_TYPE_DYNAMIC_CHANNEL = 2;

    private JSONObject m_joData = null;

    public  HomeLayoutDynamicInfo(JSONObject jO) {
        m_joData = jO;
    }

    /**
     * Returns the raw "blockableType" integer despite the "Is" in the name; -1 means the field is
     * absent or JSON null.
     */
    public int getIsBlockableType() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_BLOCKABLE_TYPE))
            return rst;

        rst = m_joData.optInt(JO_KEY_BLOCKABLE_TYPE);
        return rst;
    }
    public int getLayoutId() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_LAYOUT_ID))
            return rst;

        rst = m_joData.optInt(JO_KEY_LAYOUT_ID);
        return rst;
    }
    public int getMediaType() {
        int rst = -1;

        if (m_joData==null || m_joData.isNull(JO_KEY_MEDIA_TYPE))
            return rst;

        rst = m_joData.optInt(JO_KEY_MEDIA_TYPE);
        return rst;
    }
    public String getName() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_NAME);
        return rst;
    }
}
