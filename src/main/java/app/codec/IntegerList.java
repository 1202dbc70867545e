package app.codec;

public interface IntegerList extends ProtoList<Integer> {
}
