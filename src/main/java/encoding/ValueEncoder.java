package encoding;

/**
 * Interface that defines user-provided Encoding for single type.
 *
 * <p>
 * {@link Encoder} that is implemented by users must call the {@code add} methods on the appropriate
 * {@link ValueEncoderContext} object to encode a value of a type.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
