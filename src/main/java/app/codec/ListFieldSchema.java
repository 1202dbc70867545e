package app.codec;

import java.util.List;

public final class ListFieldSchema extends ListSchema {
    @Override
    public final <E> void mergeList(Object message, Object other, long offset) {
        ProtoList<E> list1 = (ProtoList)UnsafeUtil.getObject(message, offset);
        List<E> list2 = (ProtoList)UnsafeUtil.getObject(other, offset);
        int size1 = list1.size();
        int size2 = list2.size();
        if (size1 > 0 && size2 > 0) {
            if (!list1.isMutable()) {
                list1 = list1.mutableCopyWithCapacity(size2 + size1);
            }
            list1.addAll(list2);
        }
        if (size1 > 0) {
            list2 = list1;
        }
        UnsafeUtil.putObject(message, offset, list2);
    }
    @Override
    public final void makeImmutable(Object message, long offset) {
        ((ProtoList)UnsafeUtil.getObject(message, offset)).makeImmutable();
    }
}
