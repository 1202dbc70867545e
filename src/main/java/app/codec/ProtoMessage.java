package app.codec;

public final class ProtoMessage extends GeneratedMessage<ProtoMessage, DefaultInstanceSelector> implements DefaultInstanceProvider {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean flagA;
    private boolean flagB;
    private ProtoList<ProtoItem> items = (ProtoList<ProtoItem>) (ProtoList) EmptyList.EMPTY;
    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }
    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:  return (byte) 1;
            case 1:  return null;
            case 2: {
                Object[] objects = {"", "", ProtoItem.class, "", ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3:  return new ProtoMessage();
            case 4:  return new DefaultInstanceSelector(4);
            case 5:  return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
