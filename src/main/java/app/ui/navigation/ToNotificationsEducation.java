/*
 * Navigation directions to the notifications education destination, carrying two booleans. Every
 * instance reports the fixed to_notifications_education action, and getArguments packs both flags
 * into a new Bundle on each call.
 */
package app.ui.navigation;

import android.os.Bundle;

import com.dorlalin.R;

import androidx.navigation.NavDirections;

public final class ToNotificationsEducation implements NavDirections {
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;
    /**
     * Always set to the same resource id by the two-argument constructor, which the no-argument
     * one delegates to.
     */
    public final int actionId;

    /**
     * Defaults both flags to false.
     */
    public ToNotificationsEducation() {
        this(false, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToNotificationsEducation)) {
            return false;
        }
        ToNotificationsEducation toNotificationsEducation = (ToNotificationsEducation) obj;
        // actionId is left out of the comparison because every instance holds the same value.
        return this.isFreeTrialVariant == toNotificationsEducation.isFreeTrialVariant && this.isInOnboarding == toNotificationsEducation.isInOnboarding;
    }

    @Override
    public int hashCode() {
        // Yields 0, 1, 31 or 32 for the four flag combinations; for example, (true, false) gives
        // 31 and (false, true) gives 1, so no two combinations collide.
        return ((this.isFreeTrialVariant ? 1 : 0) * 31) + (this.isInOnboarding ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ToNotificationsEducation(isFreeTrialVariant=").append(this.isFreeTrialVariant).append(", isInOnboarding=").append(this.isInOnboarding).append(')').toString();
    }

    public ToNotificationsEducation(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
        this.actionId = R.id.to_notifications_education;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle keys are the literal field names.
        bundle.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        bundle.putBoolean("isInOnboarding", this.isInOnboarding);
        return bundle;
    }
}
