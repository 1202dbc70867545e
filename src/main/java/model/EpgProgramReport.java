package model;

/** The Record/report of a past (catch-up) programme: channel, episode, start and end. */
public final class EpgProgramReport {
    public final int channelId;
    public final String episodeId;
    public final String start;
    public final String end;

    public EpgProgramReport(int channelId, String episodeId, String start, String end) {
        this.channelId = channelId;
        this.episodeId = episodeId;
        this.start = start;
        this.end = end;
    }
}
