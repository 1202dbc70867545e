package app.codec;

public final class ProtoStreamMessage extends GeneratedMessage<ProtoStreamMessage, ProtoBuilder> implements DefaultInstanceProvider {

    private static final ProtoStreamMessage DEFAULT_INSTANCE = new ProtoStreamMessage();

    private int bitField;
    private ProtoList listA = ProtoLists.EMPTY;
    private ProtoList listB = listA;
    private long timestamp;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoStreamMessage.class, DEFAULT_INSTANCE);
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
                return new ProtoStreamMessage();
            case 4:
                return new ProtoBuilder(5);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoStreamMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
