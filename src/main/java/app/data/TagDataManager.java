/*
 * Keeps one shared copy of the tag data from "System/tags" as a MediaItem. A RefreshThread
 * runnable polls once a second and calls fetchTags when the data is missing or over four hours
 * old, waiting more than ten seconds after a failure and making no further attempt once three
 * failures have piled up. fetchTags updates tagData and the bookkeeping under the manager's lock,
 * saves the data under "SP_KEY_TAG_DATA" and posts an l_2 task to the UI thread, so context must
 * be an Activity.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import androidx.emoji2.text.l_2;

import app.api.ApiResponse;
import app.api.MediaItem;
import app.common.ApiClient;
import app.log.Logger2;
import app.net.ApiHelper;

import org.json.JSONObject;

public final class TagDataManager
{
    public static TagDataManager instance = null;

    public Context context = null;
    public TagListener listener = null;

    public RefreshThread refThread = null;
    public MediaItem tagData = null;

    public boolean ready = false;
    public long lastFetchTime = 0;
    public long lastFailTime = 0;
    public int failCount = 0;

    public static TagDataManager getInstance()
    {
        if(instance == null)
            instance = new TagDataManager();

        return instance;
    }

    public static void fetchTags(TagDataManager manager)
    {
        ApiResponse resp = new ApiClient().execute(ApiHelper.buildRequest(manager.context, "System/tags", new JSONObject(), false, null));
        if(resp.isSuccess())
        {
            synchronized(manager)
            {
                JSONObject data = resp.getData();
                // An empty successful response leaves the old tagData in place but still counts as
                // a fresh fetch.
                if(data != null)
                    manager.tagData = new MediaItem(data, 6);
                manager.lastFetchTime = System.currentTimeMillis();
                manager.lastFailTime = 0;
                manager.failCount = 0;
            }
            PreferenceStore.getInstance().putString("SP_KEY_TAG_DATA", manager.tagData == null ? "" : manager.tagData.toString());
            ((Activity)manager.context).runOnUiThread(new l_2(manager, 15));
        }
        else
        {
            manager.lastFailTime = System.currentTimeMillis();
            ++manager.failCount;
        }
    }

    public interface TagListener
    {

    }

    public final class RefreshThread implements Runnable
    {
        public volatile boolean running = false;

        @Override
        public final void run()
        {
            Logger2.log("TagDataManager thread started");
            // Set at the start of run, so clearing running before the thread starts has no effect.
            running = true;
            while(running)
            {
                try
                {
                    // Example: with data fetched at time t, the next fetch runs on the first tick
                    // after t + 14 400 000 ms; a failure then holds retries off for more than 10
                    // 000 ms.
                    long now = System.currentTimeMillis();

                    //fetch tag data every 4 hours
                    if((tagData == null || now - lastFetchTime > 4 * 60 * 60 * 1000) && (now - lastFailTime > 10 * 1000) && failCount < 3)
                        fetchTags(TagDataManager.this);

                    Thread.sleep(1000);
                }
                catch(Exception e)
                {
                    // Every exception is printed and the loop continues; only running = false ends
                    // it.
                    e.printStackTrace();
                }
            }
            Logger2.log("TagDataManager thread stopped");
        }
    }
}
