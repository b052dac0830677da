/*
 * Navigation action that targets R.id.to_notifications_education with two boolean arguments.
 * Unlike the other directions here, both default to false. getArguments always writes both keys
 * under their field names, so the receiver never has to supply a default for them.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToNotificationsEducationDirections implements NavDirections {
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;
    public final int actionId;

    public ToNotificationsEducationDirections() {
        this(false, false);
    }

    public ToNotificationsEducationDirections(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
        // Constant for all instances; identity for equals and hashCode comes only from the two
        // flags.
        this.actionId = R.id.to_notifications_education;
    }

    public int getActionId() {
        return this.actionId;
    }

    public Bundle getArguments() {
        // A new Bundle is built on every call from the current field values.
        Bundle result = new Bundle();
        result.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        result.putBoolean("isInOnboarding", this.isInOnboarding);
        return result;
    }

    /**
     * Computed as 31 * isFreeTrialVariant + isInOnboarding with true counted as 1. For example,
     * the default (false, false) hashes to 0 and (false, true) to 1.
     */
    public int hashCode() {
        int hash = this.isFreeTrialVariant ? 1 : 0;
        int last = 1;

        hash *= 31;
        if (!this.isInOnboarding) {
            last = 0;
        }

        return hash + last;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToNotificationsEducationDirections) {
                ToNotificationsEducationDirections that = (ToNotificationsEducationDirections) other;
                // Both flags must match; the shared action id is not compared.
                if (this.isFreeTrialVariant == that.isFreeTrialVariant && this.isInOnboarding == that.isInOnboarding) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return new StringBuilder("ToNotificationsEducation(isFreeTrialVariant=")
                .append(this.isFreeTrialVariant).append(", isInOnboarding=").append(this.isInOnboarding).append(')').toString();
    }
}
