package app.data;

import app.api.CustomPlaylists;

/**
 * Holds search records and writes them to preferences on demand.
 */
public final class SearchRecordManager
{
    public static SearchRecordManager instance = null;

    public CustomPlaylists records = null;

    public static SearchRecordManager getInstance()
    {
        if(instance == null)
            instance = new SearchRecordManager();
        return instance;
    }

    public final void save()
    {
        // A null records value is stored as an empty string.
        PreferenceStore.getInstance().putString("SP_KEY_SEARCH_RECORD", records == null ? "" : records.toString());
    }
}
