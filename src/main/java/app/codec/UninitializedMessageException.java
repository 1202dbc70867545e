package app.codec;

public final class UninitializedMessageException extends RuntimeException {

    public UninitializedMessageException(ProtoEntity protoEntity) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public UninitializedMessageException() {
    }
}
