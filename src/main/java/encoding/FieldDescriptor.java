/*
 * Value object pairing a field name with a map of properties keyed by class. Equality and hashing
 * combine both, so two descriptors with the same name but different properties are not equal.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and properties.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public final String toString() {
        StringBuilder sb = android.support.v4.media.d_2.j("FieldDescriptor{name=").append(name);
        sb.append(", properties=");
        // Only the property values are printed, not their class keys.
        sb.append(properties.values());
        sb.append("}");
        return sb.toString();
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Builds a descriptor with no properties, backed by the immutable empty map from Collections.
     */
    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return name.equals(fieldDescriptor.name) && properties.equals(fieldDescriptor.properties);
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination: a name hash of 5 and a properties hash of 2
        // give 5*31+2 = 157.
        return (name.hashCode() * 31) + properties.hashCode();
    }
}
