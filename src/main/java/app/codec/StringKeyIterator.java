package app.codec;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;

import registry.StringValues;
import store.StringKeys;

public final class StringKeyIterator implements Iterator {
    public Iterator delegate;
    public final Iterable source;
    public final int kind;

    public StringKeyIterator(UnmodifiableStringList unmodifiableStringList) {
        this.kind = 0;
        this.source = unmodifiableStringList;
        this.delegate = unmodifiableStringList.wrapped.iterator();
    }

    public StringKeyIterator(StringKeys templateEnum) {
        this.kind = 1;
        this.source = templateEnum;
        this.delegate = templateEnum.entries.iterator();
    }

    public StringKeyIterator(StringValues listNode) {
        this.kind = 2;
        this.source = listNode;
        this.delegate = listNode.values.iterator();
    }

    public StringKeyIterator(zzau params) {
        this.kind = 3;
        this.source = params;
        this.delegate = params.U.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            case 2:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return (String) this.delegate.next();
            case 1:
                return (String) this.delegate.next();
            case 2:
                return (String) this.delegate.next();
            default:
                return nextString();
        }
    }

    public final String nextString() {
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Remove not supported");
        }
    }
}
