/*
 * Handles two user actions on the playlist content screen. A dialog confirmation sends a
 * Member/customPlaylist request with the current playlist id. A sort choice from the icon picker
 * reorders the shown episodes, then rewrites the episodeList array inside the response's JSON so
 * the JSON and the parsed list keep the same order. The response is then posted again so the list
 * redraws. Choosing the natural order instead rebuilds the response from the view model's
 * untouched playlistItems, which restores the order the episodes had before any sort.
 */
package app.playlist;

import android.app.Application;
import android.content.DialogInterface;

import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;

import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import z3.PhoneCheckCallback;
import app.common.DialogClickListener;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;
import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistActionListener implements CustomStateIconPicker.CustomStateIconPickerListener, DialogClickListener.ClickCallback {

    public final MyPlaylistContentFragment fragment;

    public PlaylistActionListener(MyPlaylistContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Dialog
    public void onButtonClick(DialogInterface di, Object obj) {
        // The dialog closes before the request goes out.
        di.dismiss();

        MyPlaylistContentViewModel model = this.fragment.viewModel;
        Application application = model.getApplication();
        // Playlist info must already be loaded when the dialog is confirmed.
        int playlistId = model.playlistInfoData.getValue().getId();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("playlistId", playlistId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.request(UrlUtil.createRequestType3(application, "Member/customPlaylist", jSONObject, true), new PhoneCheckCallback(model, 16));
    }

    @Override
    public void onItemSelected(int requestCode, final CustomStateIconPicker.CustomStateIconPickerData sortOption) {
        MyPlaylistContentViewModel model = this.fragment.viewModel;

        int type = sortOption.id;
        // Choosing the sort that is already in effect does nothing, so repeated taps do not sort
        // again.
        if (model.sortType != type) {
            model.sortType = type;

            final int ORDER_NATURAL = 1;// 原本順序
            final int ORDER_ASC = 2;
            final int ORDER_DESC = 3;
            // Value 3 sorts with ByNameComparator and value 2 with ByNameDescComparator; apart
            // from the comparator, both branches take the same steps.
            if (type == ORDER_DESC) {
                EpisodeListResponse res = model.playlistItemsData.getValue();
                final ArrayList<EpisodeInfo2> episodeList = res.getEpisodes();
                // A missing or empty list is not sorted, but the response is still posted again
                // below.
                if (episodeList != null && episodeList.size() > 0) {
                    // The sort works in place on the list held by the current value, so the
                    // earlier order is only recovered by choosing the natural order.
                    Collections.sort(episodeList, res.new ByNameComparator());

                    // Each episode's json goes into a new array in the sorted order, and that
                    // array replaces episodeList, so code that reads the JSON sees the new order.
                    final JSONArray array = new JSONArray();
                    for (int i = 0; i < episodeList.size(); ++i) {
                        array.put(episodeList.get(i).json);
                    }
                    try {
                        res.json.put("episodeList", array);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Posting the same object again with setValue, which must run on the main thread,
                // makes observers redraw.
                model.playlistItemsData.setValue(res);
            } else if (type == ORDER_ASC) {
                EpisodeListResponse res = model.playlistItemsData.getValue();
                final ArrayList<EpisodeInfo2> episodeList = res.getEpisodes();
                if (episodeList != null && episodeList.size() > 0) {
                    Collections.sort(episodeList, res.new ByNameDescComparator());

                    final JSONArray array = new JSONArray();
                    for (int i = 0; i < episodeList.size(); ++i) {
                        array.put(episodeList.get(i).json);
                    }
                    try {
                        res.json.put("episodeList", array);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                model.playlistItemsData.setValue(res);
            } else if (type == ORDER_NATURAL) {
                // 【恢復原排序】
                model.playlistItemsData.setValue(new EpisodeListResponse(model.playlistItems.toString()));// deep clone
            }
        }
    }
}
