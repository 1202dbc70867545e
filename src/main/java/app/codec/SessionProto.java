package app.codec;

public final class SessionProto extends GeneratedMessage<SessionProto, ProtoBuilderFactory> implements ProtoMessage {
	private static final SessionProto DEFAULT_INSTANCE;
	private int bitField0;
	private int status;
	private SessionDetailsProto sessionInfo;
	private int code;

	static {
		SessionProto sessionProto = new SessionProto();
		DEFAULT_INSTANCE = sessionProto;
		GeneratedMessage.registerDefaultInstance(SessionProto.class, sessionProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", EmptyMapHolder.SESSION_STATUS_VERIFIER, "", ""};
			SessionProto sessionProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(sessionProto, "", enumType);
		}
		if (index == 3) {
			return new SessionProto();
		}
		if (index == 4) {
			return new ProtoBuilderFactory(2);
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static SessionProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
