/*
 * Abstract source of two kinds of int. DEFAULT forwards every call to implementation, the source
 * that RandomPlatform picks when the class loads. Callers can therefore use DEFAULT without
 * knowing which source is active.
 */
package app.random;

import java.io.Serializable;

import platform.RandomPlatform;

public abstract class IntSource {
    public static final DefaultIntSource DEFAULT = new DefaultIntSource();
    public static final IntSource implementation = RandomPlatform.INSTANCE.defaultSource();

    public abstract int nextBoundedInt();

    public abstract int nextInt2();

    public static final class DefaultIntSource extends IntSource implements Serializable {
        @Override
        public final int nextBoundedInt() {
            // implementation is read at call time. DEFAULT therefore works even though it is
            // created before implementation is assigned during class initialization.
            return IntSource.implementation.nextBoundedInt();
        }

        @Override
        public final int nextInt2() {
            return IntSource.implementation.nextInt2();
        }
    }
}
