package app.codec;

public interface LongListProto extends ProtoList<Long> {}
