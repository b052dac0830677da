package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; BadgeCardMapperFactoryHolder shares one factory.
 */
public final class BadgeCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new BadgeCardMapper();
    }

    public static final class BadgeCardMapperFactoryHolder {
        public static final BadgeCardMapperFactory INSTANCE = new BadgeCardMapperFactory();
    }
}
