package app.codec;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessorAlt extends MemoryAccessor {
	public UnsafeMemoryAccessorAlt(Unsafe unsafe) {
		super(unsafe, 0);
	}

	@Override
	public final boolean getBoolean(Object obj, long offset) {
		return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getBooleanBigEndian(obj, offset) : UnsafeUtil.getBooleanLittleEndian(obj, offset);
	}

	@Override
	public final void putBoolean(Object obj, long offset, boolean value) {
		if (UnsafeUtil.IS_BIG_ENDIAN) {
			UnsafeUtil.putByteBigEndian(obj, offset, value ? (byte) 1 : (byte) 0);
		} else {
			UnsafeUtil.putByteLittleEndian(obj, offset, value ? (byte) 1 : (byte) 0);
		}
	}

	@Override
	public final double getDouble(Object obj, long offset) {
		return Double.longBitsToDouble(getLong(obj, offset));
	}

	@Override
	public final void putDouble(Object obj, long offset, double value) {
		putLong(obj, offset, Double.doubleToLongBits(value));
	}

	@Override
	public final float getFloat(Object obj, long offset) {
		return Float.intBitsToFloat(getInt(obj, offset));
	}

	@Override
	public final void putFloat(Object obj, long offset, float value) {
		putInt(obj, offset, Float.floatToIntBits(value));
	}

	@Override
	public final void putByte(Object obj, long offset, byte value) {
		if (UnsafeUtil.IS_BIG_ENDIAN) {
			UnsafeUtil.putByteBigEndian(obj, offset, value);
		} else {
			UnsafeUtil.putByteLittleEndian(obj, offset, value);
		}
	}
}
