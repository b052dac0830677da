/*
 * Two field-less states, Idle and Active, each offered as a shared instance through its INSTANCE
 * field.
 */
package onboarding.dataleak;

public abstract class OnboardingDataLeakState {
    public static final class Idle extends OnboardingDataLeakState {
        public static final OnboardingDataLeakState.Idle INSTANCE = new OnboardingDataLeakState.Idle();
    }

    public static final class Active extends OnboardingDataLeakState {
        public static final OnboardingDataLeakState.Active INSTANCE = new OnboardingDataLeakState.Active();
    }
}
