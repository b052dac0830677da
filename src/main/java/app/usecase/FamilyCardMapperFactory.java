package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class FamilyCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new FamilyCardMapper();
    }

    public static final class DefaultHolder {
        public static final FamilyCardMapperFactory INSTANCE = new FamilyCardMapperFactory();
    }
}
