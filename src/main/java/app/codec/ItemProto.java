package app.codec;

import java.util.Objects;

public final class ItemProto extends GeneratedMessage<ItemProto, StringBuilderProto> implements ProtoMessage {
	private static final ItemProto DEFAULT_INSTANCE;
	private int bitField0;
	private String itemTitle = "";
	private String itemSubtitle = "";

	static {
		ItemProto itemProto = new ItemProto();
		DEFAULT_INSTANCE = itemProto;
		GeneratedMessage.registerDefaultInstance(ItemProto.class, itemProto);
	}

	@Override
	public final Object dispatchMethod(int method, Object arg) {
		int index = method - 1;
		if (index == 0) {
			return (byte) 1;
		}
		if (index == 2) {
			Object[] enumType = {"", "", ""};
			ItemProto itemProto = DEFAULT_INSTANCE;
			return new RawMessageInfo(itemProto, "", enumType);
		}
		if (index == 3) {
			return new ItemProto();
		}
		if (index == 4) {
			return new StringBuilderProto(null);
		}
		if (index != 5) {
			return null;
		}
		return DEFAULT_INSTANCE;
	}

	public static StringBuilderProto newBuilder() {
		return (StringBuilderProto)DEFAULT_INSTANCE.createBuilder();
	}

	public static ItemProto getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setTitle(ItemProto item, String str) {
		Objects.requireNonNull(str);
		item.bitField0 |= 1;
		item.itemTitle = str;
	}
}
