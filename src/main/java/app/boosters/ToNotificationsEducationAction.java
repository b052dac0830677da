/*
 * Describes the navigation action to the notification education screen: its action id is fixed to
 * R.id.to_notifications_education at construction, and getArguments packs the two flags under the
 * same keys that NotificationEducationBoosterFragmentArgs.fromBundle reads, so the destination
 * receives what was set here.
 */
package app.boosters;

import android.os.Bundle;
import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToNotificationsEducationAction implements NavDirections {
    /**
     * Left out of equals and hashCode, since both constructors end up assigning the same id.
     */
    public final int actionId;
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;

    public ToNotificationsEducationAction() {
        this(false, false);
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, so changing a returned Bundle does not affect this
        // action or later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        bundle.putBoolean("isInOnboarding", this.isInOnboarding);
        return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ToNotificationsEducation(isFreeTrialVariant=")
                .append(this.isFreeTrialVariant).append(", isInOnboarding=").append(this.isInOnboarding).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToNotificationsEducationAction)) {
            return false;
        }
        ToNotificationsEducationAction toNotificationsEducationAction = (ToNotificationsEducationAction) obj;
        if (this.isFreeTrialVariant != toNotificationsEducationAction.isFreeTrialVariant) {
            return false;
        }
        return this.isInOnboarding == toNotificationsEducationAction.isInOnboarding;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31·a + b formula as the args class, so true and false hashes to 31.
        return (this.isFreeTrialVariant ? 1 : 0) * 31 + (this.isInOnboarding ? 1 : 0);
    }

    public ToNotificationsEducationAction(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
        this.actionId = R.id.to_notifications_education;
    }
}
