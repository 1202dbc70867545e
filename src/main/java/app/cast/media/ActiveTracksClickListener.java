/*
 * On a dialog click, collects the track ids to make active and sends them to the media client,
 * then calls the fragment's D0. The ids are the primary and secondary choosers' selected tracks,
 * plus any previously active id that appears in neither of the fragment's two track lists. The ids
 * are sorted before sending. Nothing is sent unless fragment.f1 is set and the client has a media
 * session.
 */
package app.cast.media;

import android.content.DialogInterface;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Updates active tracks.
 */
public final class ActiveTracksClickListener implements DialogInterface.OnClickListener {
    public final TracksChooserDialogFragment fragment;
    public final TrackSelection primaryTrack;
    public final TrackSelection secondaryTrack;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TracksChooserDialogFragment fragment = this.fragment;
        TrackSelection primary = primaryTrack;
        TrackSelection secondary = secondaryTrack;
        if (fragment.f1) {
            MediaClient client = fragment.k1;
            Objects.requireNonNull(client, "null reference");
            if (client.hasMediaSession()) {
                ArrayList arrayList = new ArrayList();

                // Added selected track.
                MediaTrack firstTrack = primary.getSelectedTrack();
                // A primary selection whose id is -1 is left out; the secondary selection has no
                // such check.
                if ((firstTrack != null) && (firstTrack.U != -1L)) {
                    arrayList.add(firstTrack.U);
                }
                MediaTrack secondTrack = secondary.getSelectedTrack();
                if (secondTrack != null) {
                    arrayList.add(secondTrack.U);
                }

                // Keep old selected tracks.
                long[] activeIds = fragment.i1;
                // A previously active id is dropped when a track in h1 or g1 has it, since those
                // lists are what the choosers offer. For example, i1 = {3, 7} with track 3 in g1
                // keeps only 7.
                if ((activeIds != null) && (activeIds.length > 0)) {
                    HashSet disabledTracks = new HashSet();
                    Iterator iterator1 = ((ArrayList<MediaTrack>) fragment.h1).iterator();
                    while (iterator1.hasNext()) {
                        MediaTrack it = (MediaTrack)iterator1.next();
                        disabledTracks.add(it.U);
                    }
                    iterator1 = ((ArrayList<MediaTrack>) fragment.g1).iterator();
                    while (iterator1.hasNext()) {
                        MediaTrack it = (MediaTrack)iterator1.next();
                        disabledTracks.add(it.U);
                    }
                    for (long id : activeIds) {
                        Long trackId = id;
                        if (!disabledTracks.contains(trackId)) arrayList.add(trackId);
                    }
                }

                // Unboxes the collected Long ids into a primitive array for setActiveMediaTracks.
                long[] trackIds = new long[arrayList.size()];
                for (int i = 0; i < arrayList.size(); i++) {
                    trackIds[i] = (Long)arrayList.get(i);
                }
                // Ascending order, so the sent order does not follow the primary, secondary, then
                // kept order in which ids were collected.
                Arrays.sort(trackIds);
                client.setActiveMediaTracks(trackIds);
            }
        }
        // Runs on every click, including when f1 is false or there is no media session.
        fragment.D0();
    }

    public ActiveTracksClickListener(TracksChooserDialogFragment fragment, TrackSelection primaryTrack,
                                     TrackSelection secondaryTrack) {
        this.fragment = fragment;
        this.primaryTrack = primaryTrack;
        this.secondaryTrack = secondaryTrack;
    }
}
