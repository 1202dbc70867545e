package app.codec;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.annotation.CheckForNull;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends FutureState {

    public static final long LISTENERS_OFFSET;

    public static final long VALUE_OFFSET;

    public static final long WAITERS_OFFSET;

    public static final long WAITER_NEXT_OFFSET;

    public static final long WAITER_THREAD_OFFSET;

    public static final Unsafe UNSAFE;

    static {
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException unused) {
            try {
                unsafe = AccessController.doPrivileged(new PrivilegedExceptionAction<Unsafe>() {

                    public static final Unsafe findUnsafe() throws IllegalAccessException {
                        for (Field field : Unsafe.class.getDeclaredFields()) {
                            field.setAccessible(true);
                            Object obj = field.get(null);
                            if (Unsafe.class.isInstance(obj)) {
                                return Unsafe.class.cast(obj);
                            }
                        }
                        throw new NoSuchFieldError("the Unsafe");
                    }

                    @Override
                    public final Unsafe run() throws IllegalAccessException {
                        return findUnsafe();
                    }
                });
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            WAITERS_OFFSET = unsafe.objectFieldOffset(AbstractFuture.class.getDeclaredField(""));
            LISTENERS_OFFSET = unsafe.objectFieldOffset(AbstractFuture.class.getDeclaredField(""));
            VALUE_OFFSET = unsafe.objectFieldOffset(AbstractFuture.class.getDeclaredField(""));
            WAITER_THREAD_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField(""));
            WAITER_NEXT_OFFSET = unsafe.objectFieldOffset(Waiter.class.getDeclaredField(""));
            UNSAFE = unsafe;
        } catch (Exception e2) {
            Object platform = Platform.INSTANCE;
            if (!(e2 instanceof RuntimeException)) {
                throw new RuntimeException(e2);
            }
            throw (RuntimeException) e2;
        }
    }

    public UnsafeAtomicHelper() {
        super();
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, WAITER_THREAD_OFFSET, thread);
    }

    @Override
    public final void putNext(Waiter waiter, @CheckForNull Waiter waiter2) {
        UNSAFE.putObject(waiter, WAITER_NEXT_OFFSET, waiter2);
    }

    @Override
    public final boolean casListeners(AbstractFuture<?> self, @CheckForNull ListenerNode listenerNode, ListenerNode listenerNode2) {
        return UNSAFE.compareAndSwapObject(self, LISTENERS_OFFSET, listenerNode, listenerNode2);
    }

    @Override
    public final boolean casValue(AbstractFuture<?> self, @CheckForNull Object obj, Object obj2) {
        return UNSAFE.compareAndSwapObject(self, VALUE_OFFSET, obj, obj2);
    }

    @Override
    public final boolean casWaiters(AbstractFuture<?> self, @CheckForNull Waiter waiter, @CheckForNull Waiter waiter2) {
        return UNSAFE.compareAndSwapObject(self, WAITERS_OFFSET, waiter, waiter2);
    }
}
