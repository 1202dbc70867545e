package app.codec;

public final class ProtoConfigMessage extends GeneratedMessage<ProtoConfigMessage, MessageBuilder> implements DefaultInstanceProvider {

    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();

    private int bitField;
    private int countA;
    private int countB;
    private int countC;
    private int countD;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] infoArgs = {"", "", "", "", EnumVerifiers.CONFIG_VERIFIER, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", infoArgs);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new MessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
