package encoding;

import java.io.IOException;

/**
 * Context implemented by encoder libraries to collect data from
 * {@link ObjectEncoder#encode(Object, Object)}. Set of fields added through this class will
 * be used to build a serializable message.
 */
public interface ObjectEncoderContext {
    /**
     * Method for adding a field to the output.
     * @param field metadata of a field in the object
     * @param value value of the field
     * @return the context
     */
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    /**
     * Method for adding boolean field to the output.
     * @param field metadata of a field in the object
     * @param value value of the field
     * @return the context
     */
    ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

    /**
     * Method for adding int field to the output.
     * @param field metadata of a field in the object
     * @param value value of the field
     * @return the context
     */
    ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

    /**
     * Method for adding long field to the output.
     * @param field metadata of a field in the object
     * @param value value of the field
     * @return the context
     */
    ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;
}
