/*
 * Describes a navigation action to the notifications education destination, with two boolean
 * arguments. The constructor fixes the action id to one resource id, and getActionId hands that id
 * to the navigation library. getArguments packs both flags into a fresh Bundle, keyed by their
 * field names. Equality, hashing and toString cover only the two flags.
 */
package app.devicesecurity2;

import android.os.Bundle;

import com.dorlalin.R;

import androidx.navigation.NavDirections;

public final class ToNotificationsEducationArgs implements NavDirections {
    public final int actionId;
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToNotificationsEducationArgs)) {
            return false;
        }
        ToNotificationsEducationArgs other = (ToNotificationsEducationArgs) o;
        // actionId is left out of the comparison because every instance is built with the same
        // resource id, so equal flags mean equal directions.
        if (this.isFreeTrialVariant != other.isFreeTrialVariant) {
            return false;
        }
        return this.isInOnboarding == other.isInOnboarding;
    }

    @Override
    public final int hashCode() {
        int freeTrialHash = this.isFreeTrialVariant ? 1 : 0;
        int onboardingHash = this.isInOnboarding ? 1 : 0;
        // Combines the flags as 31 times the first plus the second, which gives 0, 1, 31 or 32.
        // For example, true and false hash to 31.
        return freeTrialHash * 31 + onboardingHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ToNotificationsEducation(isFreeTrialVariant=")
                .append(this.isFreeTrialVariant).append(", isInOnboarding=").append(this.isInOnboarding).append(')').toString();
    }

    public ToNotificationsEducationArgs() {
        // Defaults both flags to false.
        this(false, false);
    }

    public ToNotificationsEducationArgs(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
        this.actionId = R.id.to_notifications_education;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changing the returned Bundle does not affect this
        // object.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        bundle.putBoolean("isInOnboarding", this.isInOnboarding);
        return bundle;
    }
}
