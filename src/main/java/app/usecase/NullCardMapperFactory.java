package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class NullCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new NullCardMapper();
    }

    public static final class DefaultHolder {

        public static final NullCardMapperFactory INSTANCE = new NullCardMapperFactory();
    }
}
