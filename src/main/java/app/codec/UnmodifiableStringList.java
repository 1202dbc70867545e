package app.codec;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, RawStringList {
    public final RawStringList wrapped;

    public UnmodifiableStringList(RawStringList rawStringList) {
        this.wrapped = rawStringList;
    }

    @Override // cast.RawStringList
    public final RawStringList asReadOnly() {
        return this;
    }

    @Override // cast.RawStringList
    public final Object getRawObject(int i) {
        return this.wrapped.getRawObject(i);
    }

    @Override // cast.RawStringList
    public final List<?> getRawList() {
        return this.wrapped.getRawList();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return ((RawStringArrayList) this.wrapped).get(i);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator<String> iterator() {
        return new StringKeyIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<String> listIterator(int index) {
        return new StringListIterator(this, index);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.wrapped.size();
    }
}
