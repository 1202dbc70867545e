package app.codec;

import java.nio.charset.Charset;

public final class ProtoWriter {
    public final CodedOutput output;
    public ProtoWriter(CodedOutput output) {
        Charset charset = Internal.UTF_8;
        this.output = output;
        output.protoWriter = this;
    }
    public final void writeDouble(int fieldNumber, double value) {
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }
    public final void writeFloat(int fieldNumber, float value) {
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }
    public final void writeUInt32(int fieldNumber, int value) {
        output.writeUInt32(fieldNumber, value);
    }
    public final void writeInt64(int fieldNumber, long value) {
        output.writeUInt64(fieldNumber, value);
    }
    public final void writeInt32(int fieldNumber, int value) {
        output.writeInt32(fieldNumber, value);
    }
    public final void writeFixed64(int fieldNumber, long value) {
        output.writeFixed64(fieldNumber, value);
    }
    public final void writeFixed32(int fieldNumber, int value) {
        output.writeFixed32(fieldNumber, value);
    }
    public final void writeBool(int fieldNumber, boolean value) {
        output.writeBool(fieldNumber, value);
    }
    public final void writeBytes(int fieldNumber, ByteString value) {
        output.writeBytes(fieldNumber, value);
    }
    public final void writeUInt64(int fieldNumber, long value) {
        output.writeUInt64(fieldNumber, value);
    }
    public final void writeEnum(int fieldNumber, int value) {
        output.writeInt32(fieldNumber, value);
    }
    public final void writeSFixed32(int fieldNumber, int value) {
        output.writeFixed32(fieldNumber, value);
    }
    public final void writeSFixed64(int fieldNumber, long value) {
        output.writeFixed64(fieldNumber, value);
    }
    // ZigZag-encoded before writing as an unsigned varint.
    public final void writeSInt32(int fieldNumber, int value) {
        output.writeUInt32(fieldNumber, value >> 31 ^ value + value);
    }
    // ZigZag-encoded before writing as an unsigned varint.
    public final void writeSInt64(int fieldNumber, long value) {
        output.writeUInt64(fieldNumber, value >> 63 ^ value + value);
    }
    public final void writeMessage(int fieldNumber, Object value, MessageWriter writer) {
        CodedOutput output = this.output;
        CodedOutputImpl impl = (CodedOutputImpl) output;
        impl.writeRawVarint32(fieldNumber << 3 | 2);
        BaseMessage base = (BaseMessage) value;
        int size = base.getCachedSize();
        if (size == -1) {
            size = writer.sizeOf(base);
            base.setCachedSize(size);
        }
        impl.writeRawVarint32(size);
        writer.writeTo(value, impl.protoWriter);
    }
    public final void writeGroup(int fieldNumber, Object value, MessageWriter writer) {
        CodedOutput output = this.output;
        output.writeTag(fieldNumber, 3);
        writer.writeTo(value, output.protoWriter);
        output.writeTag(fieldNumber, 4);
    }
}
