package app.codec;

public final class MediaInfoProto extends GeneratedMessage<MediaInfoProto, DefaultInstanceSelector> implements ProtoMessage {
	private static final MediaInfoProto DEFAULT_INSTANCE;
	private int bitField0;
	private String contentId = "";
	private boolean is418;
	private ProtoList<TrackEntryProto> videoTracks = (ProtoList<TrackEntryProto>) (ProtoList) ProtoArrayList.EMPTY_LIST;
	private ProtoList<ItemProto> audioTracks = (ProtoList<ItemProto>) (ProtoList) videoTracks;

	static {
		MediaInfoProto mediaInfoProto = new MediaInfoProto();
		DEFAULT_INSTANCE = mediaInfoProto;
		GeneratedMessage.registerDefaultInstance(MediaInfoProto.class, mediaInfoProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", "", TrackEntryProto.class, "", ItemProto.class, ""};
			MediaInfoProto mediaInfoProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(mediaInfoProto, "", enumType);
		}
		if (index == 3) {
			return new MediaInfoProto();
		}
		if (index == 4) {
			return new DefaultInstanceSelector(8);
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static MediaInfoProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
