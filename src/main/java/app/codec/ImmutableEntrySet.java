package app.codec;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableEntrySet<K, V> extends ImmutableSetBase<Map.Entry<K, V>> {

    @Override
    public final int copyIntoArray(Object[] dst) {

        ImmutableSequence<Map.Entry<K, V>> immutableSequence = this.asList;
        if (immutableSequence == null) {
            immutableSequence = createEntryList();
            this.asList = immutableSequence;
        }
        return immutableSequence.copyIntoArray(dst);
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {

        ImmutableSequence<Map.Entry<K, V>> immutableSequence = this.asList;
        if (immutableSequence == null) {
            immutableSequence = createEntryList();
            this.asList = immutableSequence;
        }
        return immutableSequence.listIterator(0);
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {

        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        entry.getKey();
        Object value = entry.getValue();
        if (value != null && value.equals(null)) {
            return true;
        }
        return false;
    }

    public ImmutableEntrySet(Object[] objArr) {
        this.entryArray = objArr;
    }

    public final ImmutableSequence<Map.Entry<K, V>> createEntryList() {
        return new ImmutableEntryList(this);
    }

    public final transient Object[] entryArray;
}
