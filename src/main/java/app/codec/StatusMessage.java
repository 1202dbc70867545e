package app.codec;

public final class StatusMessage extends GeneratedMessage<StatusMessage, MessageBuilder> implements DefaultInstanceProvider {
    private static final StatusMessage defaultInstance = new StatusMessage();
    private int bitField;
    private int code;
    private int level;

    public static StatusMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessage.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatchMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            case 6:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", EmptyMapHolder.instance, "", EmptyMapHolder.instance};
                StatusMessage instance = defaultInstance;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new StatusMessage();
            case 4:
                return new MessageBuilder(9);
            case 5:
                return defaultInstance;
        }
    }
}
