package app.codec;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class BaseMessage<MessageType extends BaseMessage<MessageType, BuilderType>, BuilderType extends AbstractBuilder<MessageType, BuilderType>> implements ProtoEntity {
    public int memoizedHashCode = 0;

    int getCachedSize() {
        throw null;
    }

    void setCachedSize(int size) {
        throw null;
    }

    @Override // app.codec.ProtoEntity
    public final ByteString toByteString() {
        try {
            GeneratedMessage generatedMessage = (GeneratedMessage) this;
            int m = generatedMessage.getSerializedSize();
            byte[] bArr = new byte[m];
            Logger logger = CodedOutput.logger;
            CodedOutputImpl codedOutputImpl = new CodedOutputImpl(bArr, m);
            generatedMessage.writeTo(codedOutputImpl);
            if (m - codedOutputImpl.position == 0) {
                return new LiteralByteString(bArr);
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            String valueOf = String.valueOf(getClass().getName());
            throw new RuntimeException(valueOf.length() != 0 ? "Serializing ".concat(valueOf) + " to a ByteString threw an IOException (should never happen)." : new String("Serializing ") + " to a ByteString threw an IOException (should never happen).", e);
        }
    }
}
