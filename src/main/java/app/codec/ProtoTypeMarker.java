package app.codec;

public interface ProtoTypeMarker<F, T> {}
