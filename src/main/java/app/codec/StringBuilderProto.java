package app.codec;

import app.support.BuilderTag;

public final class StringBuilderProto extends ProtoBuilderBase<ItemProto, StringBuilderProto> {
	public StringBuilderProto() {
		super(ItemProto.getDefaultInstance());
	}

	public StringBuilderProto(BuilderTag tag) {
		super(ItemProto.getDefaultInstance());
	}
}
