package app.codec;

import java.util.List;
import java.util.RandomAccess;

public interface ProtoList<E> extends List<E>, RandomAccess {
	ProtoList<E> copyWithCapacity(int capacity);

	boolean isMutable();

	void makeImmutable();
}
