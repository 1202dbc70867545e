package app.codec;

public final class EmptyMessageInfo implements MessageInfo {

    @Override
    public final ProtoEntity getMessageInfo() {
        throw null;
    }

    @Override
    public final int getFieldCount() {
        throw null;
    }

    @Override
    public final boolean isMessageSet() {
        throw null;
    }
}
