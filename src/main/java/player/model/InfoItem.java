package player.model;

/**
 * The info of the item now playing, shown on the info pages and shared: an episode (id, title,
 * album as subtitle, episode name as description, VOD-disabled flag), a TV programme (date, start,
 * episode and programme names) or only a channel id.
 */
public final class InfoItem {
    public int episodeId = 0;
    public int id = 0;
    public int channelId = 0;
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String category = "";
    public String guest = "";
    public String speaker = "";
    public String mediaId = "";
    public String date = "";
    public String start = "";
    public boolean restricted = false;

    public InfoItem(int channelId) {
        this.channelId = channelId;
    }

    public InfoItem(String date, String start, String episodeName, String programName) {
        this.date = date;
        this.start = start;
        this.title = episodeName;
        this.subtitle = programName;
        this.category = programName;
    }

    public InfoItem(int episodeId, String title, String album, boolean vodDisabled, String episodeName,
                    String guest, String speaker, String mediaId) {
        this.episodeId = episodeId;
        this.id = episodeId;
        this.title = title;
        this.subtitle = album;
        this.category = album;
        this.restricted = vodDisabled;
        this.description = episodeName;
        this.guest = guest;
        this.speaker = speaker;
        this.mediaId = mediaId;
    }
}
