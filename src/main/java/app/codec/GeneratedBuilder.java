package app.codec;

public class GeneratedBuilder<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType extends GeneratedBuilder<MessageType, BuilderType>>
        extends AbstractMessageBuilder<MessageType, BuilderType> {

    public MessageType instance;
    public final MessageType defaultInstance;

    public boolean dirty;

    public static final void mergeFromStatic(GeneratedMessage messageType, GeneratedMessage messageType2) {
        SchemaRegistry.INSTANCE.schemaFor((Class) messageType.getClass()).mergeFrom(messageType, messageType2);
    }

    public final BuilderType mergeFrom(MessageType messageType) {
        if (this.dirty) {
            copyOnWriteInternal();
            this.dirty = false;
        }
        mergeFromStatic(this.instance, messageType);
        return (BuilderType) this;
    }

    @Override
    public final Object clone() {

        BuilderType buildertype = (BuilderType) this.defaultInstance.dispatchMethod(5, null);
        buildertype.mergeFrom(freezeInstance());
        return buildertype;
    }

    @Override
    public final ProtoEntity getDefaultInstanceForType() {
        return defaultInstance;
    }

    public GeneratedBuilder(MessageType messageType) {
        this.defaultInstance = messageType;
        this.instance = (MessageType) messageType.dispatchMethod(4, null);
        this.dirty = false;
    }

    public final MessageType build() {
        MessageType freezeInstance = freezeInstance();
        boolean z = true;
        byte byteValue = ((Byte) freezeInstance.dispatchMethod(1, null)).byteValue();
        if (byteValue != 1) {
            if (byteValue == 0) {
                z = false;
            } else {
                z = SchemaRegistry.INSTANCE.schemaFor((Class) freezeInstance.getClass()).isInitialized(freezeInstance);
                freezeInstance.dispatchMethod(2, z ? freezeInstance : null);
            }
        }
        if (z) {
            return freezeInstance;
        }
        throw new UninitializedMessageException(freezeInstance);
    }

    public final MessageType freezeInstance() {
        if (this.dirty) {
            return this.instance;
        }
        MessageType messageType = this.instance;
        SchemaRegistry.INSTANCE.schemaFor((Class) messageType.getClass()).makeImmutable(messageType);
        this.dirty = true;
        return this.instance;
    }

    public final void copyOnWriteInternal() {
        MessageType messageType = (MessageType) this.instance.dispatchMethod(4, null);
        MessageType messageType2 = this.instance;
        SchemaRegistry.INSTANCE.schemaFor((Class) messageType.getClass()).mergeFrom(messageType, messageType2);
        this.instance = messageType;
    }
}
