package app.codec;

import app.proto.track.TrackEnumVerifier;
import app.proto.volume.VolumeEnumVerifier;

public final class ProtoTrackMessage extends GeneratedMessage<ProtoTrackMessage, InstanceSelector> implements DefaultInstanceProvider {

    private static final ProtoTrackMessage DEFAULT_INSTANCE = new ProtoTrackMessage();

    private int bitField;
    private int volumeA;
    private int volumeB;
    private int volumeD;
    private int volumeC;
    private boolean muted;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoTrackMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method, Object arg) {

        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] infoArgs = {"", "", EnumVerifiers.TRACK_VERIFIER, "", TrackEnumVerifier.INSTANCE, "", VolumeEnumVerifier.INSTANCE, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", infoArgs);
            case 3:
                return new ProtoTrackMessage();
            case 4:
                return new InstanceSelector(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoTrackMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
