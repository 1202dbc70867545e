package player.model;

/**
 * What the play page was asked to play: the content type (1 episode, 2 channel, 3 playlist,
 * 4 TV programme channel, 5 episode list) and the ids it needs. startSeconds -1 means no requested
 * start time (or already used).
 */
public final class NetworkContentResult {
    public int contentType;
    public int episodeId;
    public int playlistType;
    public int playlistId;
    public int channelId;
    public int epgChannelId;
    public int startSeconds;

    public NetworkContentResult(int contentType, int episodeId, int playlistType, int playlistId,
                                int channelId, int epgChannelId, int startSeconds) {
        this.contentType = contentType;
        this.episodeId = episodeId;
        this.playlistType = playlistType;
        this.playlistId = playlistId;
        this.channelId = channelId;
        this.epgChannelId = epgChannelId;
        this.startSeconds = startSeconds;
    }

    /** TV channel 1 (its live stream is "ch1"). */
    public final boolean isChannelOne() {
        return epgChannelId == 1;
    }

    /** TV channel 2 (its live stream is "ch2"). */
    public final boolean isChannelTwo() {
        return epgChannelId == 2;
    }
}
