package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class BadgeCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new BadgeCardMapper();
    }

    public static final class DefaultHolder {
        public static final BadgeCardMapperFactory INSTANCE = new BadgeCardMapperFactory();
    }
}
