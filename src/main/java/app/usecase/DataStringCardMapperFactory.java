package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DataStringCardMapperFactoryHolder shares one factory.
 */
public final class DataStringCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new DataStringCardMapper();
    }

    public static final class DataStringCardMapperFactoryHolder {
        public static final DataStringCardMapperFactory INSTANCE = new DataStringCardMapperFactory();
    }
}
