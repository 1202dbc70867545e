package app.codec;

import app.proto.ack.AckEnumVerifier;

public final class ProtoAckMessage extends GeneratedMessage<ProtoAckMessage, ProtoBuilder> implements DefaultInstanceProvider {

    private static final ProtoAckMessage DEFAULT_INSTANCE = new ProtoAckMessage();

    private int bitField;
    private int value;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoAckMessage.class, DEFAULT_INSTANCE);
    }


    @Override
    public final Object dispatchMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] infoArgs = {"", "", AckEnumVerifier.INSTANCE};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", infoArgs);
            case 3:
                return new ProtoAckMessage();
            case 4:
                return new ProtoBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoAckMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
