package app.codec;

import app.mode.ModeType;
import app.state.StateType;
import app.status.StatusType;

public final class PlaybackStateProto extends GeneratedMessage<PlaybackStateProto, MessageBuilder> implements ProtoMessage {
	private static final PlaybackStateProto DEFAULT_INSTANCE;
	private int bitField0;
	private int sequence;
	private int version;
	private int kind;
	private int status;
	private int state;
	private int mode;
	private int reason;
	private int category;

	private int volume;

	private int position;
	private int duration;

	private boolean muted;

	static {
		PlaybackStateProto playbackStateProto = new PlaybackStateProto();
		DEFAULT_INSTANCE = playbackStateProto;
		GeneratedMessage.registerDefaultInstance(PlaybackStateProto.class, playbackStateProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", "", "", EmptyMapHolder.PLAYBACK_KIND_VERIFIER, "", StatusType.VERIFIER, "", StateType.VERIFIER, "", ModeType.VERIFIER, "", EmptyMapHolder.PLAYBACK_REASON_VERIFIER, "", EmptyMapHolder.PLAYBACK_CATEGORY_VERIFIER, "", "", "", ""};
			PlaybackStateProto playbackStateProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(playbackStateProto, "", enumType);
		}
		if (index == 3) {
			return new PlaybackStateProto();
		}
		if (index == 4) {
			return new MessageBuilder();
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static PlaybackStateProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
