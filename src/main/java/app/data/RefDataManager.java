/*
 * Keeps one shared copy of the reference data from the "System/refData" endpoint and answers
 * lookups on it. A RefreshThread runnable polls once a second and calls fetchRefData when the data
 * is missing or over four hours old. It waits more than ten seconds after a failure and makes no
 * further attempt once three failures have piled up. fetchRefData fills refData and the fetch
 * bookkeeping under the manager's lock, then saves the data to PreferenceStore and posts a UiTask
 * to the UI thread through context, so context must be an Activity or the cast throws.
 * getSignalSource and getAttributes read refData into a local first, so a refresh that swaps the
 * reference mid-call does not change what they see.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import app.api.ApiResponse;
import app.api.ChannelInfo;
import app.api.Content;
import app.api.MediaItem;
import app.api.SignalSourceList;
import app.common.ApiClient;
import app.dispatch.UiTask;
import app.log.Logger2;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RefDataManager
{
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    public static RefDataManager instance = null;

    public Context context = null;
    public RefListener listener = null;

    public RefreshThread refThread = null;
    public Content refData = null;

    public boolean ready = false;
    /**
     * Time in ms of the last successful fetch; it stays 0 until then, so only the missing-data and
     * failure checks in RefreshThread decide the first fetch.
     */
    public long lastFetchTime = 0;
    /**
     * Time of the last failed fetch, cleared to 0 by a success; RefreshThread retries only when
     * more than 10 000 ms have passed since it.
     */
    public long lastFailTime = 0;
    /**
     * Failures since the last success, reset to 0 by each success; RefreshThread stops calling
     * fetchRefData while it is 3 or more.
     */
    public int failCount = 0;

    public static RefDataManager getInstance()
    {
        if(instance == null)
            instance = new RefDataManager();

        return instance;
    }

    public static boolean hasInstance()
    {
        return instance != null;
    }

    /**
     * The response comes back from execute itself and is recorded either as a success, which
     * clears the retry bookkeeping, or as a failure, which stamps lastFailTime and adds one to
     * failCount.
     */
    public static void fetchRefData(RefDataManager manager)
    {
        ApiResponse resp = new ApiClient().execute(ApiHelper.buildRequest(manager.context, "System/refData", new JSONObject(), false, null));
        if(resp.isSuccess())
        {
            synchronized(manager)
            {
                JSONObject data = resp.getData();
                // A success with no data keeps the previous refData but still counts as a fresh
                // fetch and clears the failure state.
                if(data != null)
                    manager.refData = new Content(data, 4);
                manager.lastFetchTime = System.currentTimeMillis();
                manager.lastFailTime = 0;
                manager.failCount = 0;
            }
            // Written outside the lock; an empty string is stored when no data has ever arrived.
            PreferenceStore.getInstance().putString("SP_KEY_REF_DATA", manager.refData == null ? "" : manager.refData.toString());
            ((Activity)manager.context).runOnUiThread(new UiTask(manager, 10));
        }
        else
        {
            manager.lastFailTime = System.currentTimeMillis();
            ++manager.failCount;
        }
    }

    /**
     * Finds the signal source whose id equals sourceId and returns one of its text fields chosen
     * by type: 0 and 1 pick an audio key, 2 and 3 a signal key. It returns "" when there is no
     * data, no matching source or an unknown type, but null when the source lacks the chosen key
     * or holds JSON null there.
     */
    public final String getSignalSource(int sourceId, int type)
    {
        Content data = refData;
        String result = "";
        if(data == null)
            return result;

        SignalSourceList sources = null;
        JSONArray array;
        if(data.json != null && !data.json.isNull("signalSources") && (array = data.json.optJSONArray("signalSources")) != null)
            sources = new SignalSourceList(array, 0);

        // A missing or non-array signalSources entry gives count 0, so the loop is skipped and the
        // method returns "".
        int count = (sources == null || sources.array == null) ? 0 : sources.array.length();
        MediaItem source = null;
        for(int idx = 0; idx < count; idx++)
        {
            JSONObject object = sources.array.optJSONObject(idx);
            // Entries that are not JSON objects are skipped, and if ids repeat the first match
            // wins.
            MediaItem item = object != null ? new MediaItem(object, 5) : null;
            if(item != null && sourceId == item.getId())
            {
                source = item;
                break;
            }
        }

        if(source == null)
            return result;

        //the simplified Chinese locale uses the cn fields, any other locale the tw fields
        Locale locale = Locale.getDefault();
        // Both country and language must match: for type 3 under zh_CN the key is cnSignal2, while
        // under zh_TW or en_US it is twSignal2.
        boolean chinese = locale.getCountry().compareToIgnoreCase(Locale.CHINA.getCountry()) == 0
                && locale.getLanguage().compareToIgnoreCase(Locale.CHINA.getLanguage()) == 0;

        String key;
        switch(type)
        {
            case 0:
                key = chinese ? "cnAudio" : "twAudio";
                break;
            case 1:
                key = chinese ? "cnAudio2" : "twAudio2";
                break;
            case 2:
                key = chinese ? "cnSignal1" : "twSignal1";
                break;
            case 3:
                key = chinese ? "cnSignal2" : "twSignal2";
                break;
            default:
                return result;
        }

        if(source.json != null && !source.json.isNull(key))
            return source.json.optString(key);
        return null;
    }

    /**
     * Builds one ChannelInfo for each object in the attributes array and skips other entries. It
     * returns null rather than an empty list when the key is absent, null or holds an empty array.
     */
    public final ArrayList<ChannelInfo> getAttributes()
    {
        Content data = refData;
        ArrayList<ChannelInfo> list = null;
        if(data != null && data.json != null && !data.json.isNull("attributes"))
        {
            JSONArray array = data.json.optJSONArray("attributes");
            if(array != null && array.length() != 0)
            {
                list = new ArrayList<>();
                for(int idx = 0; idx < array.length(); idx++)
                {
                    JSONObject object = array.optJSONObject(idx);
                    if(object != null)
                        list.add(new ChannelInfo(object));
                }
            }
        }
        return list;
    }

    public interface RefListener
    {

    }

    /**
     * Polling loop meant to run on its own thread; each tick checks whether a fetch is due.
     */
    public final class RefreshThread implements Runnable
    {
        public volatile boolean running = false;

        @Override
        public final void run()
        {
            Logger2.log("RefDataManager thread started");
            // Set here rather than at construction, so a running = false written before run starts
            // is overwritten; stop the loop only after it has begun.
            running = true;
            while(running)
            {
                try
                {
                    // A fetch is due when there is no data or the last fetch is over 14 400 000 ms
                    // old, the last failure is over 10 000 ms old, and fewer than 3 failures have
                    // piled up. Example: a failure at time t blocks retries until the first tick
                    // after t + 10 000.
                    long now = System.currentTimeMillis();

                    //fetch ref data every 4 hours
                    if((refData == null || now - lastFetchTime > 4 * 60 * 60 * 1000) && (now - lastFailTime > 10 * 1000) && failCount < 3)
                        fetchRefData(RefDataManager.this);

                    Thread.sleep(1000);
                }
                catch(Exception e)
                {
                    // Every exception, including the InterruptedException from sleep, is caught
                    // and the loop goes on, so interrupting the thread does not end it; only
                    // running = false does.
                    e.printStackTrace();
                }
            }
            Logger2.log("RefDataManager thread stopped");
        }
    }
}
