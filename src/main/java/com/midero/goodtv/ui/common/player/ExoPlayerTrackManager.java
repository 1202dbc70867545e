/*
 * Lists the tracks of one type from an ExoPlayer TracksInfo as TrackInformation entries. Each
 * entry carries a display name that DefaultTrackNameProvider builds from the track's Format.
 */
package com.midero.goodtv.ui.common.player;

import android.content.Context;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class ExoPlayerTrackManager {


    public TrackNameProvider nameProvider;

    public ExoPlayerTrackManager(Context context) {
        this.nameProvider = new DefaultTrackNameProvider(context.getResources());
    }

    /**
     * Walks every track group and keeps only those whose type equals trackType. Within each kept
     * group it adds every track that passes the group's j check, in group order and then track
     * order. groupIndex is the position in the full group list, not among the matching groups.
     * With groups audio, video, audio and trackType audio, the entries carry groupIndex 0 and 2.
     * No match yields an empty list.
     */
    public ImmutableList<TrackInformation> getTracks(TracksInfo tracksInfo, int trackType) {
        ImmutableList.Builder<TrackInformation> trackInformationBuilder = new ImmutableList.Builder<>();
        List<TracksInfo.TrackGroupInfo> trackGroupInfos = tracksInfo.getTrackGroupInfos();
        for (int groupIndex = 0; groupIndex < trackGroupInfos.size(); groupIndex++) {
            TracksInfo.TrackGroupInfo trackGroupInfo = trackGroupInfos.get(groupIndex);
            int trackGroupType = trackGroupInfo.getTrackType();
            if (trackGroupType == trackType) {
                TrackGroup trackGroup = trackGroupInfo.getTrackGroup();
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    if (trackGroupInfo.j(trackIndex)) {
                        Format trackFormat = trackGroup.getFormat(trackIndex);
                        String trackName = nameProvider.getTrackName(trackFormat);
                        TrackInformation trackInformation = new TrackInformation(tracksInfo, groupIndex, trackIndex, trackName);
                        trackInformationBuilder.add(trackInformation);
                    }
                }
            }
        }
        return trackInformationBuilder.build();
    }

    /**
     * A non-static inner class, so each entry holds a reference to its manager.
     */
    public class TrackInformation {

        public final TracksInfo.TrackGroupInfo groupInfo;
        public final int trackIndex;
        public final String name;

        public TrackInformation(TracksInfo tracksInfo, int groupIndex, int trackIndex, String trackName) {
            // Looks the group up again by index, so tracksInfo and groupIndex must be the same
            // pair that getTracks used.
            this.groupInfo = tracksInfo.getTrackGroupInfos().get(groupIndex);
            this.trackIndex = trackIndex;
            this.name = trackName;
        }

        public boolean isTrackSupported() {
            return groupInfo.i(trackIndex);
        }
    }
}
