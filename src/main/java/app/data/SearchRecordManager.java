/*
 * Holds the saved search records as a CustomPlaylists, loaded once from the "SP_KEY_SEARCH_RECORD"
 * entry of CommonDataManager and written back by save.
 */
package app.data;

import app.api.CustomPlaylists;

public final class SearchRecordManager
{
    public static SearchRecordManager instance = null;

    public CustomPlaylists records = null;

    public static SearchRecordManager getInstance()
    {
        if(instance == null) {
            instance = new SearchRecordManager();
            String saved = com.midero.goodtv.manager.CommonDataManager.getInstance().getData("SP_KEY_SEARCH_RECORD");
            // An empty or missing saved string starts an empty record list.
            instance.records = android.text.TextUtils.isEmpty(saved) ? new CustomPlaylists() : new CustomPlaylists(saved);
        }
        return instance;
    }

    public final void save()
    {
        // Stores "" when records is null, which getInstance later reads back as an empty list.
        com.midero.goodtv.manager.CommonDataManager.getInstance().setData("SP_KEY_SEARCH_RECORD", records == null ? "" : records.toString());
    }
}
