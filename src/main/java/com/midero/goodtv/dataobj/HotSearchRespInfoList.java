/*
 * Holds a JSON array of hot-search entries and hands them out as HotSearchRespInfo wrappers,
 * either by index or as a list. The array comes from the "trendings" key of a response or from a
 * raw array string. m_jaData is null when parsing fails or the key is missing, and
 * getHotSearchInfoCount reports that case as 0.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSearchRespInfoList {
  private static final String JO_KEY_TRENDINGS = "trendings";
  private JSONArray m_jaData = null;

  public HotSearchRespInfoList(String apiResult) {
    try {
      m_jaData = new JSONArray(apiResult);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public HotSearchRespInfoList(JSONArray jaData) {
    m_jaData = jaData;
  }

  /**
   * Parse Retrieved HotSearchRespInfoList API JSON
   *
   * @param joHotSearchData
   * @return
   */
  public static HotSearchRespInfoList parseHotSearchList(JSONObject joHotSearchData) {
    // joHotSearchData must be non-null; a missing or non-array "trendings" value gives a list
    // whose m_jaData is null.
    JSONArray jaTrendings = joHotSearchData.optJSONArray(JO_KEY_TRENDINGS);
    return new HotSearchRespInfoList(jaTrendings);
  }

  public HotSearchRespInfo getHotSearchInfoByIndex(int index) {
    if (index < 0 || index >= getHotSearchInfoCount()) {
      return null;
    }

    JSONObject joData = m_jaData.optJSONObject(index);
    if (joData == null) {
      return null;
    }

    return new HotSearchRespInfo(joData);
  }

  public int getHotSearchInfoCount() {
    return m_jaData == null ? 0 : m_jaData.length();
  }

  public ArrayList<HotSearchRespInfo> getHotSearchInfoList() {
    ArrayList<HotSearchRespInfo> aryHotSearchList = new ArrayList<>();
    int iCount = getHotSearchInfoCount();
    // Entries that are not JSON objects come back null and are skipped, so the returned list can
    // be shorter than getHotSearchInfoCount.
    for (int i = 0; i < iCount; i++) {
      HotSearchRespInfo sInfo = getHotSearchInfoByIndex(i);
      if (sInfo != null) {
        aryHotSearchList.add(sInfo);
      }
    }
    return aryHotSearchList;
  }

  public String toString() {
    if (m_jaData == null) return "";
    return m_jaData.toString();
  }
}
