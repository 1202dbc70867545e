package player.model;

/**
 * The Program/programContent request of the play page (the programme's episodes): programme (node)
 * id, a tag naming the request, and whether the loading view shows.
 */
public final class TvLiveRequest {
    public final int programId;
    public final String requestId;
    public final boolean showProgress;

    public TvLiveRequest(int programId, String requestId, boolean showProgress) {
        this.programId = programId;
        this.requestId = requestId;
        this.showProgress = showProgress;
    }
}
