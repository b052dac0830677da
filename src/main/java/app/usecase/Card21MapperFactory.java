package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class Card21MapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new Card21Mapper();
    }

    public static final class DefaultHolder {
        public static final Card21MapperFactory INSTANCE = new Card21MapperFactory();
    }
}
