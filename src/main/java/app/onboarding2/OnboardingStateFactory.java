/*
 * Supplies a new GettingStartedViewModel on each get() call; SingletonHolder keeps one shared
 * factory instance.
 */
package app.onboarding2;

public final class OnboardingStateFactory implements javax.inject.Provider {

    public static final class SingletonHolder {
        public static final OnboardingStateFactory instance = new OnboardingStateFactory();
    }

    @Override
    public final Object get() {
        return new GettingStartedViewModel();
    }
}
