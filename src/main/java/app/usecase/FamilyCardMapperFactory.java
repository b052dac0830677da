package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; FamilyCardMapperFactoryHolder shares one factory.
 */
public final class FamilyCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new FamilyCardMapper();
    }

    public static final class FamilyCardMapperFactoryHolder {
        public static final FamilyCardMapperFactory INSTANCE = new FamilyCardMapperFactory();
    }
}
