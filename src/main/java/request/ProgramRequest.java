package request;

/**
 * Node and parent ids of one Program/programContent request, passed through requestWithUuid.
 */
public final class ProgramRequest {
    public final int nodeId;
    public final int parentId;

    public ProgramRequest(int nodeId, int parentId) {
        this.nodeId = nodeId;
        this.parentId = parentId;
    }
}
