package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; Card21MapperFactoryHolder shares one factory.
 */
public final class Card21MapperFactory implements Provider {
    @Override
    public final Object get() {
        return new Card21Mapper();
    }

    public static final class Card21MapperFactoryHolder {
        public static final Card21MapperFactory INSTANCE = new Card21MapperFactory();
    }
}
