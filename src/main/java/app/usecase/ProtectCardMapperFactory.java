package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class ProtectCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new ProtectCardMapper();
    }

    public static final class DefaultHolder {
        public static final ProtectCardMapperFactory INSTANCE = new ProtectCardMapperFactory();
    }
}
