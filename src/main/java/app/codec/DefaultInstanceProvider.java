package app.codec;

public interface DefaultInstanceProvider {
    ProtoEntity getDefaultInstanceForType();
}
