package app.codec;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UnmodifiableMapField extends MapField {
    public UnmodifiableMapField(int capacity) {
        super(capacity);
    }
    @Override public final void makeImmutable() {
        if (!isImmutable) {
            for (int index = 0; index < getNumArrayEntries(); index++) {
                Map.Entry<FieldType, Object> entry = getArrayEntryAt(index);
                if (entry.getKey().isList()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry<FieldType, Object> entry2 : overflowEntries.isEmpty() ? EmptyMapHolder.EMPTY_ENTRIES : overflowEntries.entrySet()) {
                if (entry2.getKey().isList()) {
                    entry2.setValue(Collections.unmodifiableList((List) entry2.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
