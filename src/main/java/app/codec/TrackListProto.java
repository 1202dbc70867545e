package app.codec;

import app.control.ClickThrottle;
import app.control.RoleType;

public final class TrackListProto extends GeneratedMessage<TrackListProto, ProtoBuilderFactory> implements ProtoMessage {
	private static final TrackListProto DEFAULT_INSTANCE;
	private int bitField0;
	private ItemProto trackItem;
	private int kind;
	private int role;

	private ProtoList<ItemProto> items = (ProtoList<ItemProto>) (ProtoList) ProtoArrayList.EMPTY_LIST;
	private int format;
	private int source;
	private long timestamp;

	static {
		TrackListProto trackListProto = new TrackListProto();
		DEFAULT_INSTANCE = trackListProto;
		GeneratedMessage.registerDefaultInstance(TrackListProto.class, trackListProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", "", ClickThrottle.TRACK_KIND_VERIFIER, "", RoleType.VERIFIER, "", ClickThrottle.TRACK_FORMAT_VERIFIER, "", EmptyMapHolder.TRACK_SOURCE_VERIFIER, "", "", ItemProto.class};
			TrackListProto trackListProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(trackListProto, "", enumType);
		}
		if (index == 3) {
			return new TrackListProto();
		}
		if (index == 4) {
			return new ProtoBuilderFactory(7);
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static TrackListProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
