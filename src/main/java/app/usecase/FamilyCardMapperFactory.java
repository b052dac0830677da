package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class FamilyCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new FamilyCardMapper();
    }

    public static final class DefaultHolder {
        public static final FamilyCardMapperFactory INSTANCE = new FamilyCardMapperFactory();
    }
}
