package app.codec;

import app.proto.settings.SettingsEnumVerifier;

public final class ProtoSettingsMessage extends GeneratedMessage<ProtoSettingsMessage, InstanceSelector> implements DefaultInstanceProvider {

    private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();

    private int bitField;
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;
    private boolean flagE;
    private int countA;
    private int countB;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object verifier = SettingsEnumVerifier.INSTANCE;
                Object[] infoArgs = {"", "", "", "", "", "", verifier, "", verifier, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", infoArgs);
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new InstanceSelector(6);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
