package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; ProtectCardMapperFactoryHolder shares one factory.
 */
public final class ProtectCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new CardActionUseCase();
    }

    public static final class ProtectCardMapperFactoryHolder {
        public static final ProtectCardMapperFactory INSTANCE = new ProtectCardMapperFactory();
    }
}
