package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class DataStringCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new DataStringCardMapper();
    }

    public static final class DefaultHolder {
        public static final DataStringCardMapperFactory INSTANCE = new DataStringCardMapperFactory();
    }
}
