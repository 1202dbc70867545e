package app.codec;

public final class ProtoVolumeMessage extends GeneratedMessage<ProtoVolumeMessage, LiteBuilder> implements DefaultInstanceProvider {

    private static final ProtoVolumeMessage DEFAULT_INSTANCE = new ProtoVolumeMessage();

    private int bitField;
    private int levelA;
    private int levelB;
    private int levelC;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoVolumeMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] infoArgs = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", infoArgs);
            case 3:
                return new ProtoVolumeMessage();
            case 4:
                return new LiteBuilder(6);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoVolumeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
