package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; ServiceCardMapperFactoryHolder shares one factory.
 */
public final class ServiceCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new ServiceCardMapper();
    }

    public static final class ServiceCardMapperFactoryHolder {
        public static final ServiceCardMapperFactory INSTANCE = new ServiceCardMapperFactory();
    }
}
