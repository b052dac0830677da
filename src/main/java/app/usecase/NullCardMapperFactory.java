package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class NullCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new NullCardMapper();
    }

    public static final class DefaultHolder {

        public static final NullCardMapperFactory INSTANCE = new NullCardMapperFactory();
    }
}
