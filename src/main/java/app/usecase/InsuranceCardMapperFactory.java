package app.usecase;

import hj.a_2;

/**
 * Each get call returns a new mapper; DefaultHolder shares one factory.
 */
public final class InsuranceCardMapperFactory implements a_2 {
    @Override
    public final Object get() {
        return new InsuranceCardMapper();
    }

    public static final class DefaultHolder {

        public static final InsuranceCardMapperFactory INSTANCE = new InsuranceCardMapperFactory();
    }
}
