package app.codec;

import java.util.Objects;

import app.common.Preconditions;

public final class RegularImmutableList<E> extends ImmutableSequence<E> {
    public final transient Object[] elements;
    public final transient int length;

    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public RegularImmutableList(Object[] objArr, int size) {
        this.elements = objArr;
        this.length = size;
    }

    @Override
    public final E get(int index) {

        Preconditions.checkElementIndex(index, this.length);
        E e = (E) this.elements[index];
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final int getStart() {
        return 0;
    }

    @Override
    public final int getEnd() {
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {

        System.arraycopy(this.elements, 0, dst, 0, this.length);
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
