package app.usecase;

import javax.inject.Provider;
/**
 * Each get call returns a new mapper; InsuranceCardMapperFactoryHolder shares one factory.
 */
public final class InsuranceCardMapperFactory implements Provider {
    @Override
    public final Object get() {
        return new InsuranceCardMapper();
    }

    public static final class InsuranceCardMapperFactoryHolder {

        public static final InsuranceCardMapperFactory INSTANCE = new InsuranceCardMapperFactory();
    }
}
