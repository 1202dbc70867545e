/*
 * Wraps one hot-search entry and turns its numeric "type" code into the field that names the
 * target plus a display label. Each getter reads m_joData directly and returns -1, null or false
 * when the object failed to parse or the key is missing or JSON null. getActionName and
 * getActionTypeDesc both branch on the private getType through the is* predicates, so they always
 * agree on which type an entry has.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class HotSearchRespInfo {
  /**
   * Display labels returned by getActionTypeDesc, one per type code below.
   */
  private static final String ACTION_TYPE_VIDEO = "影片";
  private static final String ACTION_TYPE_NETWORK_CHANNEL = "頻道";
  private static final String ACTION_TYPE_PLAYLIST = "清單";
  private static final String ACTION_TYPE_PROGRAM_CATEGORY = "節目大分類";
  private static final String ACTION_TYPE_URL = "URL";

  /**
   * Server type codes; the numbering does not follow declaration order (playlist is 2, network
   * channel is 3), so match on the constants rather than on their position.
   */
  private static final int TYPE_VIDEO = 1;
  private static final int TYPE_NETWORK_CHANNEL = 3;
  private static final int TYPE_PLAYLIST = 2;
  private static final int TYPE_URL = 4;
  private static final int TYPE_PROGRAM_CATEGORY = 5;

  private static final String JO_KEY_DARK_MODE_HIGHLIGHT = "darkModeHighlight";
  private static final String JO_KEY_ID = "id";
  private static final String JO_KEY_NAME = "name";
  private static final String JO_KEY_FONT_COLOR = "fontColor";
  private static final String JO_KEY_SORT = "sort";
  private static final String JO_KEY_TYPE = "type";
  private static final String JO_KEY_KEYWORD = "keyword";
  private static final String JO_KEY_URL = "url";
  private static final String JO_KEY_EPISODE_ID = "episodeId";
  private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPMS";
  private static final String JO_KEY_EPISODE_NAME = "episodeName";
  private static final String JO_KEY_PLAYLIST_ID = "playlistId";
  private static final String JO_KEY_PLAYLIST_NAME = "playlistName";
  private static final String JO_KEY_CHANNEL_ID = "channelId";
  private static final String JO_KEY_CHANNEL_NAME = "channelName";

  private JSONObject m_joData = null;

  /**
   * A parse failure is only printed; m_joData stays null and every getter returns its fallback.
   */
  public HotSearchRespInfo(String apiResult) {
    try {
      m_joData = new JSONObject(apiResult);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public HotSearchRespInfo(JSONObject jaData) {
    m_joData = jaData;
  }

  /**
   * Chooses which field names the target: type 1 gives episodeName, 3 gives channelName, 2 gives
   * playlistName, 4 gives url and 5 gives keyword. A missing or unknown type makes getType return
   * -1, which no predicate matches, so the result is null. A matched type whose field is absent
   * also yields null.
   */
  public String getActionName() {
    if (isVideo()) return getEpisodeName();
    if (isNetworkChannel()) return getChannelName();
    if (isPlaylist()) return getPlaylistName();
    if (isURL()) return getURL();
    if (isProgramCategory()) return getKeyword();
    return null;
  }

  /**
   * Uses the same branch order as getActionName, so a type-3 entry yields the channel label
   * alongside its channel name; unknown types give null.
   */
  public String getActionTypeDesc() {
    if (isVideo()) return ACTION_TYPE_VIDEO;
    if (isNetworkChannel()) return ACTION_TYPE_NETWORK_CHANNEL;
    if (isPlaylist()) return ACTION_TYPE_PLAYLIST;
    if (isURL()) return ACTION_TYPE_URL;
    if (isProgramCategory()) return ACTION_TYPE_PROGRAM_CATEGORY;
    return null;
  }

  /**
   * Missing ids read as -1, but a present non-numeric value gives 0 from optInt rather than -1.
   */
  public int getChannelID() {
    if (m_joData == null || m_joData.isNull(JO_KEY_CHANNEL_ID)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_CHANNEL_ID);
  }

  public String getChannelName() {
    if (m_joData == null || m_joData.isNull(JO_KEY_CHANNEL_NAME)) {
      return null;
    }
    return m_joData.optString(JO_KEY_CHANNEL_NAME);
  }

  public int getEpisodeID() {
    if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_ID)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_EPISODE_ID);
  }

  public String getEpisodeIDPms() {
    if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_ID_PMS)) {
      return null;
    }
    return m_joData.optString(JO_KEY_EPISODE_ID_PMS);
  }

  public String getEpisodeName() {
    if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_NAME)) {
      return null;
    }
    return m_joData.optString(JO_KEY_EPISODE_NAME);
  }

  public String getFontColor() {
    if (m_joData == null || m_joData.isNull(JO_KEY_FONT_COLOR)) {
      return null;
    }
    return m_joData.optString(JO_KEY_FONT_COLOR);
  }

  public int getID() {
    if (m_joData == null || m_joData.isNull(JO_KEY_ID)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_ID);
  }

  public String getKeyword() {
    if (m_joData == null || m_joData.isNull(JO_KEY_KEYWORD)) {
      return null;
    }
    return m_joData.optString(JO_KEY_KEYWORD);
  }

  public String getName() {
    if (m_joData == null || m_joData.isNull(JO_KEY_NAME)) {
      return null;
    }
    return m_joData.optString(JO_KEY_NAME);
  }

  public int getPlaylistID() {
    if (m_joData == null || m_joData.isNull(JO_KEY_PLAYLIST_ID)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_PLAYLIST_ID);
  }

  public String getPlaylistName() {
    if (m_joData == null || m_joData.isNull(JO_KEY_PLAYLIST_NAME)) {
      return null;
    }
    return m_joData.optString(JO_KEY_PLAYLIST_NAME);
  }

  public int getSort() {
    if (m_joData == null || m_joData.isNull(JO_KEY_SORT)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_SORT);
  }

  public String getURL() {
    if (m_joData == null || m_joData.isNull(JO_KEY_URL)) {
      return null;
    }
    return m_joData.optString(JO_KEY_URL);
  }

  public boolean isDarkModeHighlight() {
    if (m_joData == null || m_joData.isNull(JO_KEY_DARK_MODE_HIGHLIGHT)) {
      return false;
    }
    return m_joData.optBoolean(JO_KEY_DARK_MODE_HIGHLIGHT);
  }

  public boolean isNetworkChannel() {
    return getType() == TYPE_NETWORK_CHANNEL;
  }

  public boolean isPlaylist() {
    return getType() == TYPE_PLAYLIST;
  }

  public boolean isProgramCategory() {
    return getType() == TYPE_PROGRAM_CATEGORY;
  }

  public boolean isURL() {
    return getType() == TYPE_URL;
  }

  public boolean isVideo() {
    return getType() == TYPE_VIDEO;
  }

  public String toString() {
    if (m_joData == null) return "";
    return m_joData.toString();
  }

  /**
   * A missing or null type yields -1, which lies outside every TYPE_ constant, so all is*
   * predicates answer false.
   */
  private int getType() {
    if (m_joData == null || m_joData.isNull(JO_KEY_TYPE)) {
      return -1;
    }
    return m_joData.optInt(JO_KEY_TYPE);
  }
}
