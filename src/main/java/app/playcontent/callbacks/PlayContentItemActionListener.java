/*
 * Applies a track the user picked from a list of queued items to whichever engine is playing. The
 * listener reads the entry's track group and rank. It then walks from the fragment's view model to
 * the playback bridge, the service binder and the player controller, and returns quietly if any
 * link is null. For the cast engine it asks the remote media client to activate the track, using
 * the format id parsed as a number. For the local engine it rewrites the ExoPlayer track selection
 * parameters so that the chosen track overrides any other track of the same type, and that type is
 * enabled again.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.PlayerResources;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import com.google.android.exoplayer2.source.TrackGroup;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.midero.goodtv.ui.common.player.cast.CastPlayer;
import com.google.android.gms.cast.framework.CastSession;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.midero.goodtv.ui.common.dialog.SortDialog;

public final class PlayContentItemActionListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;
    /**
     * Entries are cast to PlayerResources.QueuedItem and indexed directly by the dialog position,
     * so the dialog rows and this list are expected to be in the same order.
     */
    public final List items;

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption sortOption) {
        PlayContentViewModel playContentViewModel = this.fragment.viewModel;
        // A position outside the list throws IndexOutOfBoundsException here, before any of the
        // null checks below run.
        PlayerResources.QueuedItem queuedItem = (PlayerResources.QueuedItem) this.items.get(position);
        PlaybackBridge playbackBridge = playContentViewModel.playerConnection;
        if (playbackBridge == null) {
            return;
        }
        PlayerService.LocalBinder localBinder = playbackBridge.binder;
        if (localBinder == null) {
            return;
        }
        PlayerController playerController = localBinder.getService().playerController;
        if (playerController == null || queuedItem == null) {
            return;
        }
        TrackGroup trackGroup = queuedItem.item.getMediaTrackGroup();
        // engine type 1 plays through the ExoPlayer instance, engine type 2 through the cast session
        if (playerController.engineType != 1) {
            if (playerController.engineType != 2) {
                return;
            }
            // The rank picks a format within the group, and that format's id string becomes the
            // cast track id. For example "3" becomes 3L, while a non-numeric id falls back to 0
            // after the stack trace is printed.
            String trackIdText = trackGroup.getFormat(queuedItem.rank).id;
            long trackId;
            try {
                trackId = Long.parseLong(trackIdText);
            } catch (Exception e) {
                e.printStackTrace();
                trackId = 0;
            }
            CastPlayer castSession = playerController.alternatePlayer;
            if (castSession == null) {
                return;
            }
            CastSession session = castSession.castContext.getSessionManager().getCurrentCastSession();
            // No current cast session yields a null client, which ends the call without any
            // change.
            RemoteMediaClient remoteMediaClient = (session == null) ? null : session.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                return;
            }
            // Nothing here waits for the result.
            remoteMediaClient.setActiveMediaTracks(new long[]{trackId});
            return;
        }
        if (!playerController.usesExoPlayer()) {
            return;
        }
        TrackSelectionParameters parameters = playerController.exoPlayer.getTrackSelectionParameters();
        ImmutableMap<TrackGroup, TrackSelectionOverride> overrideMap = parameters.overrides;
        // The overrides on the parameters are an ImmutableMap, so they are copied into a mutable
        // map before being edited.
        HashMap hashMap = new HashMap(overrideMap);
        // The override lists a single index, the rank, so only that one track of the group is
        // selected.
        TrackSelectionOverride trackOverride = new TrackSelectionOverride(trackGroup, ImmutableList.of(Integer.valueOf(queuedItem.rank)));
        int trackType = trackOverride.getType();
        // Removes every existing override whose track type equals the new one, for example another
        // audio group, so that at most one override of that type survives. Overrides of other
        // types are kept.
        Iterator it = hashMap.values().iterator();
        while (it.hasNext()) {
            if (((TrackSelectionOverride) it.next()).getType() == trackType) {
                it.remove();
            }
        }
        // The map is keyed by track group, so an override already present for this same group is
        // replaced.
        hashMap.put(trackOverride.mediaTrackGroup, trackOverride);
        // The builder clears all overrides and then adds back only the filtered set plus the new
        // one.
        TrackSelectionParameters.Builder overrides = parameters.buildUpon().clearOverrides();
        for (Object override : hashMap.values()) {
            overrides.addOverride((TrackSelectionOverride) override);
        }
        // Removing the item's type from the disabled set lets the new override take effect even if
        // that type was switched off. Other disabled types stay disabled.
        HashSet hashSet = new HashSet(parameters.disabledTrackTypes);
        hashSet.remove(Integer.valueOf(queuedItem.item.getType()));
        ExoPlayer exoPlayer = playerController.exoPlayer;
        Objects.requireNonNull(exoPlayer);
        exoPlayer.setTrackSelectionParameters(overrides.setDisabledTrackTypes(hashSet).build());
    }

    public PlayContentItemActionListener(PlayContentFragment playContentFragment, List list) {
        this.fragment = playContentFragment;
        this.items = list;
    }
}
