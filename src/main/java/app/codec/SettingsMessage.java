package app.codec;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, MessageBuilder> implements DefaultInstanceProvider {
    private static final SettingsMessage defaultInstance = new SettingsMessage();
    private int bitField;
    private int mode = 0;
    private Object value;
    private long timestamp;

    public static SettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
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
                Object[] objects = {"", "", "", ""};
                SettingsMessage instance = defaultInstance;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new MessageBuilder(3);
            case 5:
                return defaultInstance;
        }
    }
}
