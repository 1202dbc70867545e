package app.codec;

public final class ManifestMessage extends GeneratedMessage<ManifestMessage, SecondaryMessageBuilder> implements DefaultInstanceProvider {
    private static final ManifestMessage defaultInstance = new ManifestMessage();
    private int bitField;
    private ManifestHeader header;
    private ProtoList<ManifestEntry> entries = EmptyList.EMPTY;
    private ProtoList<ManifestExtra> extras = (ProtoList<ManifestExtra>) (ProtoList) this.entries;

    public static ManifestMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        GeneratedMessage.registerDefaultInstance(ManifestMessage.class, defaultInstance);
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
                Object[] objects = {"", "", ManifestEntry.class, "", ManifestExtra.class, ""};
                ManifestMessage instance = defaultInstance;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ManifestMessage();
            case 4:
                return new SecondaryMessageBuilder(7);
            case 5:
                return defaultInstance;
        }
    }
}
