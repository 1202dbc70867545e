package model;

/** The PlayEpisode/playlistDetail request of the play page: playlist type and id, and the episode to start at. */
public final class PlaylistRequest {
    public final int type;
    public final int playlistId;
    public final int episodeId;

    public PlaylistRequest(int type, int playlistId, int episodeId) {
        this.type = type;
        this.playlistId = playlistId;
        this.episodeId = episodeId;
    }
}
