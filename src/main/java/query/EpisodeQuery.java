package query;

/**
 * The scripture and chapter an episode search is for, carried through the UUID request.
 */
public final class EpisodeQuery {
    public final int scriptureId;
    public final int chapterId;

    public EpisodeQuery(int scriptureId, int chapterId) {
        this.scriptureId = scriptureId;
        this.chapterId = chapterId;
    }
}
