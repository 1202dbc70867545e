package app.codec;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLocator implements PrivilegedExceptionAction {
	public static final Unsafe findUnsafe() throws IllegalAccessException {
		for (Field field : Unsafe.class.getDeclaredFields()) {
			field.setAccessible(true);
			Object obj = field.get(null);
			Class<Unsafe> cls = Unsafe.class;
			if (cls.isInstance(obj)) {
				return (Unsafe)cls.cast(obj);
			}
		}
		return null;
	}

	@Override
	public final Object run() throws IllegalAccessException {
		return findUnsafe();
	}
}
