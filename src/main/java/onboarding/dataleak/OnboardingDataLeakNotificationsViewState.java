/*
 * Immutable view state for the onboarding data-leak notifications screen, holding one isLoading
 * flag. It compares by value, and the no-argument constructor starts with false.
 */
package onboarding.dataleak;

public final class OnboardingDataLeakNotificationsViewState {
    public final boolean isLoading;

    public OnboardingDataLeakNotificationsViewState() {
        this(false);
    }

    @Override
    public final String toString() {
        // Yields text such as OnboardingDataLeakNotificationsViewState(isLoading=false).
        return new StringBuilder("OnboardingDataLeakNotificationsViewState(isLoading=").append(isLoading).append(')').toString();
    }

    public OnboardingDataLeakNotificationsViewState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnboardingDataLeakNotificationsViewState)) {
            return false;
        }
        OnboardingDataLeakNotificationsViewState other = (OnboardingDataLeakNotificationsViewState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false, so equal states always share a hash.
        return this.isLoading ? 1 : 0;
    }
}
