package app.codec;

public final class MessageInfoFactory implements MessageInfoProvider {

    @Override
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        GeneratedMessage defaultInstance;
        if (!GeneratedMessage.class.isAssignableFrom(cls)) {
            String name = cls.getName();
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            defaultInstance = GeneratedMessage.getDefaultInstance(cls.asSubclass(GeneratedMessage.class));
            return (MessageInfo) defaultInstance.dispatchMethod(3, null);
        } catch (Exception e) {
            String name2 = cls.getName();
            throw new RuntimeException(name2.length() == 0 ? new String("Unable to get message info for ") : "Unable to get message info for ".concat(name2), e);
        }
    }

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();
}
