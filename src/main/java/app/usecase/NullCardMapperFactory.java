package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; NullCardMapperFactoryHolder shares one factory.
 */
public final class NullCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new NullCardMapper();
    }

    public static final class NullCardMapperFactoryHolder {

        public static final NullCardMapperFactory INSTANCE = new NullCardMapperFactory();
    }
}
