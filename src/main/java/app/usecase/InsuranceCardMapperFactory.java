package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class InsuranceCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new InsuranceCardMapper();
    }

    public static final class DefaultHolder {

        public static final InsuranceCardMapperFactory INSTANCE = new InsuranceCardMapperFactory();
    }
}
