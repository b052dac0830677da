package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class ServiceCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new ServiceCardMapper();
    }

    public static final class DefaultHolder {
        public static final ServiceCardMapperFactory INSTANCE = new ServiceCardMapperFactory();
    }
}
