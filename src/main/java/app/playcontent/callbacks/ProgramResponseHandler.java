/*
 * Handles schedule, program-node and chat-message replies for the play-content view model,
 * selected by the type given at construction. Type 0 builds a TV schedule and accepts it only for
 * the channel currently requested. When no program is selected yet, it starts the current program,
 * or in lookback mode the latest lookback program from today or the day before. Type 1 posts the
 * list found under the body's "more" key and ignores failures. Any other type puts new chat
 * messages in front of the existing list. Failures for type 0 and for types other than 1 post the
 * API message.
 */
package app.playcontent.callbacks;

import player.model.NetworkContentResult;
import player.model.ScheduleItem;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import com.midero.goodtv.util.CalendarUtil;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ChannelSchedule;
import app.api.MessageList2;
import app.api.ProgramNodeList;
import app.api.ScheduleEntry;
import app.api.TvSchedule;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramResponseHandler implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final int type;

    public ProgramResponseHandler(PlayContentViewModel playContentViewModel, int type) {
        this.type = type;
        this.model = playContentViewModel;
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        ScheduleEntry scheduleEntry;
        int type = this.type;
        int index = 0;
        if (type != 0) {
            if (type != 1) {
                PlayContentViewModel playContentViewModel = this.model;
                Objects.requireNonNull(playContentViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data == null) {
                        return;
                    }
                    // The existing message list must already hold a value; requireNonNull throws
                    // otherwise, before any merge.
                    MessageList2 current = playContentViewModel.messageListLiveData.getValue();
                    Objects.requireNonNull(current);
                    MessageList2 messageList2 = current;
                    JSONArray optJSONArray = data.optJSONArray("appChannelMessageRs");
                    JSONArray jSONArray = new JSONArray();
                    // new messages arrive newest first, so they are added in reverse order
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        int offset = 0;
                        while (true) {
                            offset++;
                            if (offset > length) {
                                break;
                            }
                            // With three new messages [a, b, c], offset runs from 1 to 3 and puts
                            // c, b, a in that order.
                            jSONArray.put(optJSONArray.optJSONObject(length - offset));
                        }
                    }
                    // The prior messages follow the new ones in their existing order, so the
                    // merged array is the reversed new batch and then the old list.
                    int size = messageList2.size();
                    while (index < size) {
                        jSONArray.put(messageList2.messages.optJSONObject(index));
                        index++;
                    }
                    messageList2.messages = jSONArray;
                    // filterVisible runs on the merged array before it is posted.
                    messageList2.filterVisible();
                    playContentViewModel.messageListLiveData.postValue(messageList2);
                } else {
                    playContentViewModel.errorMessage.postValue(apiResponse.getApiMsg());
                }
            } else {
                PlayContentViewModel playContentViewModel2 = this.model;
                Objects.requireNonNull(playContentViewModel2);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data == null) {
                        return;
                    }
                    // optJSONArray returns null when "more" is missing, and that null is what
                    // ProgramNodeList then receives.
                    playContentViewModel2.programNodeListLiveData.postValue(new ProgramNodeList(data.optJSONArray("more")));
                }
            }
        } else {
            PlayContentViewModel playContentViewModel3 = this.model;
            Objects.requireNonNull(playContentViewModel3);
            if (apiResponse.isSuccess()) {
                JSONObject data = apiResponse.getRespBody();
                if (data == null) {
                    return;
                }
                TvSchedule tvSchedule = new TvSchedule(data);
                NetworkContentResult networkContent = playContentViewModel3.playRequest.getValue();
                // The tag is unboxed as the requested EPG channel id. A reply for a channel that
                // is no longer the current request is dropped without posting.
                int intValue = (Integer) apiResponse.getObject();
                if (networkContent != null && intValue == networkContent.epgChannelId) {
                    playContentViewModel3.tvScheduleLiveData.postValue(tvSchedule);
                    // Automatic selection happens only while no schedule item exists. After that,
                    // later replies only refresh the schedule.
                    if (playContentViewModel3.scheduleItemLiveData.getValue() == null) {
                        // The date key from CalendarUtil.format2 with code 14 picks today's day
                        // schedule, and its current program is treated as the live one.
                        String today = CalendarUtil.format2(Calendar.getInstance(), 14);
                        ScheduleEntry currentProgram = tvSchedule.getChannelByName(today).getCurrentProgram();
                        if (playContentViewModel3.isLookback) {
                            // Finds today's index by case-insensitive date-key comparison, ending
                            // at -1 when no day matches.
                            int size2 = tvSchedule.channels.size();
                            while (true) {
                                if (index >= size2) {
                                    index = -1;
                                    break;
                                } else if (tvSchedule.channels.get(index) != null && tvSchedule.channels.get(index).getDateKey().compareToIgnoreCase(today) == 0) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            int size3 = tvSchedule.channels.size();
                            ScheduleEntry lookbackEntry = null;
                            // look at today and the day before for the last lookback program
                            for (int day = index; day >= index - 1; day--) {
                                if (day >= 0 && day < size3 && tvSchedule.channels.get(day) != null) {
                                    ChannelSchedule channelSchedule = tvSchedule.channels.get(day);
                                    lookbackEntry = channelSchedule.getLastLookbackProgram();
                                    if (channelSchedule.getLastLookbackProgram() != null) {
                                        break;
                                    }
                                }
                            }
                            scheduleEntry = lookbackEntry;
                        } else {
                            scheduleEntry = currentProgram;
                        }
                        // The item pairs the live program with the one to play; in normal mode
                        // both are the same entry. The true flag is passed through to playProgram.
                        playContentViewModel3.playProgram(new ScheduleItem(currentProgram, scheduleEntry), true);
                        // Progress updates are started only once a program has been chosen.
                        playContentViewModel3.mainHandler.post(playContentViewModel3.progressRunnable);
                    }
                }
            } else {
                playContentViewModel3.errorMessage.postValue(apiResponse.getApiMsg());
            }
        }
    }
}
