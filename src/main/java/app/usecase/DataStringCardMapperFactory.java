package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class DataStringCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new DataStringCardMapper();
    }

    public static final class DefaultHolder {
        public static final DataStringCardMapperFactory INSTANCE = new DataStringCardMapperFactory();
    }
}
