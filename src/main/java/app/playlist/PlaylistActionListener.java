package app.playlist;

import android.app.Application;
import android.content.DialogInterface;

import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;

import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import z3.PhoneCheckCallback;
import app.common.DialogClickListener;
import dialog.SortDialog;
import network.ApiClient;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the remove-playlist confirmation and sort choices for the playlist screen.
 */
public final class PlaylistActionListener implements SortDialog.SortSelectionListener, DialogClickListener.ClickCallback {

    public final MyPlaylistContentFragment fragment;

    public PlaylistActionListener(MyPlaylistContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Dialog
    public void onButtonClick(DialogInterface di, Object obj) {
        // Dismisses first so the dialog closes even if building the request fails.
        di.dismiss();

        MyPlaylistContentViewModel model = this.fragment.viewModel;
        Application application = model.application;
        int playlistId = model.playlistInfoData.d().getId();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("playlistId", playlistId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.sendRequest(ApiClient.buildRequest(application, "Member/customPlaylist", jSONObject), new PhoneCheckCallback(model, 16));
    }

    @Override
    public void onSortSelected(int requestCode, final SortDialog.SortOption sortOption) {
        MyPlaylistContentViewModel model = this.fragment.viewModel;

        int type = sortOption.type;
        // Picking the current sort again does nothing.
        if (model.sortType != type) {
            model.sortType = type;

            final int ORDER_NATURAL = 1;// 原本順序
            final int ORDER_ASC = 2;
            final int ORDER_DESC = 3;
            if (type == ORDER_DESC) {
                EpisodeListResponse res = model.playlistItemsData.d();
                final ArrayList<EpisodeInfo2> episodeList = res.getEpisodeList();
                if (episodeList != null && episodeList.size() > 0) {
                    // The list is sorted in place and then written back into the response JSON, so
                    // the JSON order matches what the adapter shows.
                    Collections.sort(episodeList, new EpisodeListResponse.ByNameComparator());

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
                // Posting the same response object still notifies observers, which redraw with the
                // new order.
                model.playlistItemsData.k(res);
            } else if (type == ORDER_ASC) {
                EpisodeListResponse res = model.playlistItemsData.d();
                final ArrayList<EpisodeInfo2> episodeList = res.getEpisodeList();
                if (episodeList != null && episodeList.size() > 0) {
                    Collections.sort(episodeList, new EpisodeListResponse.ByNameDescComparator());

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
                model.playlistItemsData.k(res);
            } else if (type == ORDER_NATURAL) {
                // 【恢復原排序】
                model.playlistItemsData.k(new EpisodeListResponse(model.playlistItems.toString()));// deep clone
            }
        }
    }
}
