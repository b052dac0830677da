package app.ui.navigation;

import android.os.Bundle;

import com.google.android.datatransport.runtime.a_2;
import com.dorlalin.R;

import u4.u_2;

public final class ToNotificationsEducation implements u_2 {
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;
    public final int actionId;

    public ToNotificationsEducation() {
        this(false, false);
    }

    /**
     * actionId is left out of equals and hashCode because every instance holds the same constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToNotificationsEducation)) {
            return false;
        }
        ToNotificationsEducation toNotificationsEducation = (ToNotificationsEducation) obj;
        return this.isFreeTrialVariant == toNotificationsEducation.isFreeTrialVariant && this.isInOnboarding == toNotificationsEducation.isInOnboarding;
    }

    @Override
    public int hashCode() {
        // The hash ranges over four values: (false,false)=0, (false,true)=1, (true,false)=31,
        // (true,true)=32.
        return ((this.isFreeTrialVariant ? 1 : 0) * 31) + (this.isInOnboarding ? 1 : 0);
    }

    @Override
    public String toString() {
        return a_2.g(new StringBuilder("ToNotificationsEducation(isFreeTrialVariant=").append(this.isFreeTrialVariant).append(", isInOnboarding="), this.isInOnboarding, ')');
    }

    /**
     * Both flags are fixed at construction. The no-arg constructor passes false for each.
     */
    public ToNotificationsEducation(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
        this.actionId = R.id.to_notifications_education;
    }

    @Override
    public int a() {
        return this.actionId;
    }

    @Override
    public Bundle b() {
        Bundle bundle = new Bundle();
        // Bundle keys repeat the field names, so renaming a field does not change the keys written
        // here.
        bundle.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        bundle.putBoolean("isInOnboarding", this.isInOnboarding);
        return bundle;
    }
}
