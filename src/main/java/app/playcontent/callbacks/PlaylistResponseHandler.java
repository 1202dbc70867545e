/*
 * Routes play-content API replies to the view model by a type fixed at construction. Type 2 posts
 * an episode list only when the reply's tag matches the id of the current info item, so replies
 * for another item are dropped. Type 3 always publishes a program group as an event, and also as
 * LiveData when its node id matches the selected schedule entry. Type 1, and every value other
 * than 0, 2 and 3, reports a fixed success message; type 0 acts only on failure. Every failure
 * posts the API message.
 */
package app.playcontent.callbacks;

import player.model.InfoItem;
import player.model.ScheduleItem;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.EpisodeList;
import app.api.ProgramGroup;
import app.api.ScheduleEntry;

import java.util.Objects;

import org.json.JSONObject;

public final class PlaylistResponseHandler implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final int type;

    public PlaylistResponseHandler(PlayContentViewModel playContentViewModel, int type) {
        this.type = type;
        this.model = playContentViewModel;
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        int type = this.type;
        boolean matches = false;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    PlayContentViewModel playContentViewModel = this.model;
                    Objects.requireNonNull(playContentViewModel);
                    if (apiResponse.isSuccess()) {
                        JSONObject data = apiResponse.getRespBody();
                        if (data != null) {
                            EpisodeList episodeList = new EpisodeList(data);
                            InfoItem infoItem = playContentViewModel.infoLiveData.getValue();
                            // The request is expected to carry an Integer tag, which is unboxed
                            // here as the id the episode list belongs to.
                            int intValue = (Integer) apiResponse.getObject();
                            // For example, tag 42 with infoItem.id 42 posts the list, while tag
                            // 41, or no current info item, drops it silently.
                            if (infoItem != null && intValue == infoItem.id) {
                                matches = true;
                            }
                            if (matches) {
                                playContentViewModel.episodeListLiveData.postValue(episodeList);
                            }
                        }
                    } else {
                        playContentViewModel.errorMessage.postValue(apiResponse.getApiMsg());
                    }
                } else if (type == 3) {
                    PlayContentViewModel playContentViewModel2 = this.model;
                    Objects.requireNonNull(playContentViewModel2);
                    // The tag is read before the success check and is passed into ProgramGroup
                    // together with the body.
                    String tag = (String) apiResponse.getObject();
                    if (apiResponse.isSuccess()) {
                        JSONObject data = apiResponse.getRespBody();
                        if (data != null) {
                            ProgramGroup programGroup = new ProgramGroup(data, tag);
                            // setValue updates synchronously, unlike the postValue calls
                            // elsewhere, so this path runs on the main thread.
                            playContentViewModel2.programGroupEvent.setValue(programGroup);
                            ScheduleItem scheduleItem = playContentViewModel2.scheduleItemLiveData.getValue();
                            if (scheduleItem != null) {
                                ScheduleEntry scheduleEntry = scheduleItem.otherItem;
                                // A null schedule item or null otherItem leaves
                                // programGroupLiveData untouched, though the event above has
                                // already fired.
                                if (scheduleEntry != null && scheduleEntry.getNodeId() == programGroup.getNodeId()) {
                                    matches = true;
                                }
                                if (matches) {
                                    playContentViewModel2.programGroupLiveData.postValue(programGroup);
                                }
                            }
                        }
                    } else {
                        playContentViewModel2.errorMessage.postValue(apiResponse.getApiMsg());
                    }
                } else {
                    PlayContentViewModel playContentViewModel5 = this.model;
                    Objects.requireNonNull(playContentViewModel5);
                    if (apiResponse.isSuccess()) {
                        // The success text goes out through errorMessage, the same LiveData used
                        // for failures, so the screen shows both kinds as messages.
                        playContentViewModel5.errorMessage.postValue(playContentViewModel5.getApplication().getString(R.string.alert_dialog_add_to_playlist_ok));
                    } else {
                        playContentViewModel5.errorMessage.postValue(apiResponse.getApiMsg());
                    }
                }
            } else {
                PlayContentViewModel playContentViewModel3 = this.model;
                Objects.requireNonNull(playContentViewModel3);
                if (apiResponse.isSuccess()) {
                    playContentViewModel3.errorMessage.postValue(playContentViewModel3.getApplication().getString(R.string.alert_dialog_add_to_playlist_ok));
                } else {
                    playContentViewModel3.errorMessage.postValue(apiResponse.getApiMsg());
                }
            }
        } else {
            PlayContentViewModel playContentViewModel4 = this.model;
            Objects.requireNonNull(playContentViewModel4);
            if (apiResponse.isSuccess()) {
                // the returned id and the current item are read but not used
                ((Integer) apiResponse.getObject()).intValue();
                InfoItem infoItem = playContentViewModel4.infoLiveData.getValue();
            } else {
                playContentViewModel4.errorMessage.postValue(apiResponse.getApiMsg());
            }
        }
    }
}
