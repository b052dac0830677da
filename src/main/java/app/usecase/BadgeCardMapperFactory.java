package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class BadgeCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new BadgeCardMapper();
    }

    public static final class DefaultHolder {
        public static final BadgeCardMapperFactory INSTANCE = new BadgeCardMapperFactory();
    }
}
