package app.playcontent.callbacks;

import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.PlayerResources;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import d5.l0_2;

import e4.i0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.cast.media.c_2;

import m9.t_2;
import m9.u_2;

import qd.CastCallbacks;
import qd.CastSession;

import s5.i_2;
import s5.j_2;

import ud.SortDialog;

/**
 * Switches the playing track to the item picked from the dialog, using either the local player or
 * the cast session.
 */
public final class PlayContentItemActionListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;
    public final List items;

    @Override
    public final void onOptionSelected(int position, SortDialog.SortOption sortOption) {
        PlayContentViewModel playContentViewModel = this.fragment.viewModel;
        // The position indexes the list passed in, so the list must match the dialog's options one
        // for one.
        PlayerResources.QueuedItem queuedItem = (PlayerResources.QueuedItem) this.items.get(position);
        PlaybackBridge playbackBridge = playContentViewModel.playerConnection;
        if (playbackBridge == null) {
            return;
        }
        PlayerService.LocalBinder localBinder = playbackBridge.binder;
        if (localBinder == null) {
            return;
        }
        PlayerController playerController = localBinder.service.playerController;
        if (playerController == null || queuedItem == null) {
            return;
        }
        l0_2 trackGroup = queuedItem.item.U;
        // engine type 1 plays through the ExoPlayer instance, engine type 2 through the cast session
        if (playerController.engineType != 1) {
            if (playerController.engineType != 2) {
                return;
            }
            // The cast path takes the track id from the group entry at the item's rank; text that
            // does not parse falls back to id 0.
            String trackIdText = trackGroup.W[queuedItem.rank].U;
            long trackId;
            try {
                trackId = Long.parseLong(trackIdText);
            } catch (Exception e) {
                e.printStackTrace();
                trackId = 0;
            }
            CastSession castSession = playerController.alternatePlayer;
            if (castSession == null) {
                return;
            }
            c_2 remoteMediaClient = castSession.remoteMediaClient;
            if (remoteMediaClient == null) {
                return;
            }
            // The result goes to the shared cast result callback; nothing here waits for it.
            remoteMediaClient.x(new long[]{trackId}).c(CastCallbacks.RESULT_CALLBACK);
            return;
        }
        if (!playerController.usesExoPlayer()) {
            return;
        }
        j_2 parameters = playerController.exoPlayer.P();
        u_2 overrideMap = parameters.r0.U;
        // The override map is copied so the player's current parameters are not changed in place.
        HashMap hashMap = new HashMap(overrideMap);
        i_2.a_2 trackOverride = new i_2.a_2(trackGroup, t_2.B(Integer.valueOf(queuedItem.rank)));
        int trackType = trackOverride.b();
        // Any override of the same track type is removed first, so only one override per type
        // remains before the new one is added.
        Iterator it = hashMap.values().iterator();
        while (it.hasNext()) {
            if (((i_2.a_2) it.next()).b() == trackType) {
                it.remove();
            }
        }
        hashMap.put(trackOverride.U, trackOverride);
        i_2 overrides = new i_2(hashMap);
        HashSet hashSet = new HashSet(parameters.s0);
        // Removing the item's type from the disabled set lets a previously disabled track type
        // play again.
        hashSet.remove(queuedItem.item.W);
        i0_2 exoPlayer = playerController.exoPlayer;
        Objects.requireNonNull(exoPlayer);
        exoPlayer.f0(parameters.b().f(overrides).d(hashSet).a());
    }

    public PlayContentItemActionListener(PlayContentFragment playContentFragment, List list) {
        this.fragment = playContentFragment;
        this.items = list;
    }
}
