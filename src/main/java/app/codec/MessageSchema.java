package app.codec;

public final class MessageSchema<T> implements MessageWriter<T> {
	public final UnknownFieldSchema<?, ?> unknownFieldSchema;
	public final boolean hasExtensions;
	public final ExtensionSchema<?> extensionSchema;
	public final ProtoEntity defaultInstance;

	public MessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, ProtoEntity defaultInstance) {
		this.unknownFieldSchema = unknownFieldSchema;
		this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
		this.extensionSchema = extensionSchema;
		this.defaultInstance = defaultInstance;
	}

	@Override
	public final int computeHashCode(T message) {
		int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
		if (!this.hasExtensions) {
			return hashCode;
		}
		this.extensionSchema.getExtensions(message);
		throw null;
	}

	@Override
	public final int getSerializedSize(T message) {
		UnknownFieldSchema<?, ?> schema = this.unknownFieldSchema;
		int size = ((UnknownFieldSchema) schema).getSerializedSize(schema.getFromMessage(message));
		if (!this.hasExtensions) {
			return size;
		}
		this.extensionSchema.getExtensions(message);
		throw null;
	}

	@Override
	public final void makeImmutable(T message) {
		this.unknownFieldSchema.makeImmutable(message);
		this.extensionSchema.makeImmutable(message);
	}

	@Override
	public final void mergeFrom(T message, T other) {
		Class<?> messageClass = SchemaSupport.MESSAGE_CLASS;
		UnknownFieldSchema<?, ?> schema = this.unknownFieldSchema;
		((UnknownFieldSchema) schema).setToMessage(message, ((UnknownFieldSchema) schema).merge(schema.getFromMessage(message), schema.getFromMessage(other)));
		if (this.hasExtensions) {
			this.extensionSchema.getExtensions(other);
			throw null;
		}
	}

	@Override
	public final boolean isEqual(T message, T other) {
		if (!this.unknownFieldSchema.getFromMessage(message).equals(this.unknownFieldSchema.getFromMessage(other))) {
			return false;
		}
		if (this.hasExtensions) {
			this.extensionSchema.getExtensions(message);
			this.extensionSchema.getExtensions(other);
			throw null;
		}
		return true;
	}

	@Override
	public final boolean isInitialized(T message) {
		this.extensionSchema.getExtensions(message);
		throw null;
	}

	@Override
	public final void writeTo(T message, ProtoWriter writer) {
		this.extensionSchema.getExtensions(message);
		throw null;
	}
}
