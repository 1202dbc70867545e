package encoding;

import java.io.IOException;

/**
 * Interface that defines user-provided Encoding for types of {@code TValue} into a encoding context
 * of type {@code TContext}, such as {@link ObjectEncoderContext} or {@link ValueEncoderContext}.
 */
public interface Encoder<TValue, TContext> {
    /**
     * Encodes an object into the encoding context.
     * @param value object to encode
     * @param ctx encoding context to use for encoding
     */
    void encode(TValue value, TContext ctx) throws IOException;
}
