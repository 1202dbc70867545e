package encoding;

/**
 * Interface that defines user-provided Encoding for arbitrary types of objects.
 *
 * <p>
 * {@link Encoder} that is implemented by users must call the {@code add} methods on the appropriate
 * context object to encode all of fields of object.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
