/*
 * Keeps one shared copy of the speaker data from the "System/speakers" endpoint and looks speakers
 * up by id. A RefreshThread runnable polls once a second and calls fetchSpeakers when the data is
 * missing or over four hours old, waiting more than ten seconds after a failure and making no
 * further attempt once three failures have piled up. fetchSpeakers updates speakerData and the
 * bookkeeping under the manager's lock, saves the data under "SP_KEY_SPEAKER_DATA" and posts a
 * u0_2 task to the UI thread, so context must be an Activity.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.u0_2;

import app.api.ApiResponse;
import app.api.Content;
import app.api.Speaker;
import app.common.ApiClient;
import app.log.Logger2;
import app.net.ApiHelper;

import org.json.JSONObject;

public final class SpeakerDataManager
{
    public static SpeakerDataManager instance = null;

    public Context context = null;
    public SpeakerListener listener = null;

    public RefreshThread refThread = null;
    public Content speakerData = null;

    public boolean ready = false;
    public long lastFetchTime = 0;
    public long lastFailTime = 0;
    public int failCount = 0;

    public static SpeakerDataManager getInstance()
    {
        if(instance == null)
            instance = new SpeakerDataManager();

        return instance;
    }

    public static void fetchSpeakers(SpeakerDataManager manager)
    {
        ApiResponse resp = new ApiClient().execute(ApiHelper.buildRequest(manager.context, "System/speakers", new JSONObject(), false, null));
        if(resp.isSuccess())
        {
            synchronized(manager)
            {
                JSONObject data = resp.getData();
                // A success without data keeps the old speakerData yet resets the fetch time and
                // the failure count.
                if(data != null)
                    manager.speakerData = new Content(data, 6);
                manager.lastFetchTime = System.currentTimeMillis();
                manager.lastFailTime = 0;
                manager.failCount = 0;
            }
            // "" is saved when no speaker data has arrived yet.
            PreferenceStore.getInstance().putString("SP_KEY_SPEAKER_DATA", manager.speakerData == null ? "" : manager.speakerData.toString());
            ((Activity)manager.context).runOnUiThread(new u0_2(manager, 11));
        }
        else
        {
            manager.lastFailTime = System.currentTimeMillis();
            ++manager.failCount;
        }
    }

    /**
     * Scans speakerData.getTags() in order and returns the first element whose id equals id, or
     * null when none does or no data is loaded. Each element is cast to Speaker, so an element of
     * any other type throws ClassCastException.
     */
    public final Speaker getSpeaker(int id)
    {
        Speaker data = null;

        if(speakerData != null)
        {
            for(Object item: speakerData.getTags())
            {
                Speaker tag = (Speaker)item;
                if(tag.getId() == id)
                {
                    data = tag;
                    break;
                }
            }
        }
        return data;
    }

    public interface SpeakerListener
    {

    }

    public final class RefreshThread implements Runnable
    {
        public volatile boolean running = false;

        @Override
        public final void run()
        {
            Logger2.log("SpeakerDataManager thread started");
            // Set when run starts, so a stop request made before then is lost.
            running = true;
            while(running)
            {
                try
                {
                    // A fetch is due after 14 400 000 ms or when there is no data, and only if the
                    // last failure is over 10 000 ms old and fewer than 3 failures have piled up.
                    long now = System.currentTimeMillis();

                    //fetch speaker data every 4 hours
                    if((speakerData == null || now - lastFetchTime > 4 * 60 * 60 * 1000) && (now - lastFailTime > 10 * 1000) && failCount < 3)
                        fetchSpeakers(SpeakerDataManager.this);

                    Thread.sleep(1000);
                }
                catch(Exception e)
                {
                    // Exceptions, the sleep's InterruptedException among them, are printed and the
                    // loop keeps going; clearing running is the only way to stop it.
                    e.printStackTrace();
                }
            }
            Logger2.log("SpeakerDataManager thread stopped");
        }
    }
}
