package app.codec;

import app.control.ClickThrottle;

public final class ConfigProto extends GeneratedMessage<ConfigProto, ProtoBuilderFactory> implements ProtoMessage {
	private static final ConfigProto DEFAULT_INSTANCE;
	private int bitField0;
	private int configCount;
	private int configFlags;
	private int configLevel;
	private int configMode;
	private PlaybackStateProto nestedSettings;
	private int configVersion;

	static {
		ConfigProto configProto = new ConfigProto();
		DEFAULT_INSTANCE = configProto;
		GeneratedMessage.registerDefaultInstance(ConfigProto.class, configProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", "", EmptyMapHolder.CONFIG_FLAGS_VERIFIER, "", "", "", "", ClickThrottle.CONFIG_VERSION_VERIFIER};
			ConfigProto configProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(configProto, "", enumType);
		}
		if (index == 3) {
			return new ConfigProto();
		}
		if (index == 4) {
			return new ProtoBuilderFactory();
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static ConfigProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
