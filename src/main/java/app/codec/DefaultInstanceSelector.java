package app.codec;

public final class DefaultInstanceSelector
    extends GeneratedBuilder {
    public DefaultInstanceSelector(int kind) {
        super(defaultInstance(kind));
    }
    // Default message instance the builder starts from, chosen by message kind.
    private static GeneratedMessage<?, ?> defaultInstance(int kind) {
        switch (kind) {
            case 1:  return ProtoTrackMessage.getDefaultInstance();
            case 2:  return ProtoPayload.getDefaultInstance();
            case 3:  return ProtoItem.getDefaultInstance();
            case 4:  return ProtoMessage.getDefaultInstance();
            case 5:  return ProtoEvent.getDefaultInstance();
            case 6:  return ProtoSettingsMessage.getDefaultInstance();
            case 7:  return ProtoRecord.getDefaultInstance();
            case 8:  return MediaInfoProto.getDefaultInstance();
            case 9:  return ProtoStatus.getDefaultInstance();
            default: return ProtoDefault.getDefaultInstance();
        }
    }
}
