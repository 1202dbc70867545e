package app.codec;

import libcore.io.Memory;

public final class MemoryHelper {

	public static final int MEMORY_MODE;

	static {
		MEMORY_MODE = 0;
		Class<Memory> memoryClass = Memory.class;
	}

	public static Class<?> getMemoryClass() {
		return Memory.class;
	}
}
