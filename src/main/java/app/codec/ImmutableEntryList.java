package app.codec;

import java.util.AbstractMap;
import java.util.Objects;

import app.common.Preconditions;

public final class ImmutableEntryList extends ImmutableSequence {

    @Override
    public final Object get(int index) {

        Preconditions.checkElementIndex(index, 0);
        ImmutableEntrySet map = this.map;
        Object key = map.entryArray[index + index];
        Objects.requireNonNull(key);
        Object value = map.entryArray[index + index + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return 0;
    }

    public final ImmutableEntrySet map;

    public ImmutableEntryList(ImmutableEntrySet map) {
        this.map = map;
    }
}
