/*
 * Carries the two boolean navigation arguments of the notification education booster screen,
 * isFreeTrialVariant and isInOnboarding, to and from an Android Bundle. fromBundle reads each key
 * and falls back to false when it is absent, while toBundle always writes both keys under the same
 * names, so reading a toBundle result back through fromBundle gives an equal object. Equality and
 * hashing cover both flags.
 */
package app.boosters;

import android.os.Bundle;
import util.BundleArgs;
import androidx.navigation.NavArgs;

public final class NotificationEducationBoosterFragmentArgs implements NavArgs {
    public final boolean isFreeTrialVariant;
    public final boolean isInOnboarding;

    public NotificationEducationBoosterFragmentArgs() {
        this(false, false);
    }

    public static final NotificationEducationBoosterFragmentArgs fromBundle(Bundle bundle) {
        boolean isFreeTrialVariant;
        boolean isInOnboarding;
        // The free trial key is checked through BundleArgs.containsArg, while isInOnboarding below
        // uses a plain containsKey; either way a missing key reads as false.
        if (BundleArgs.containsArg(bundle, "bundle", NotificationEducationBoosterFragmentArgs.class, "isFreeTrialVariant")) {
            isFreeTrialVariant = bundle.getBoolean("isFreeTrialVariant");
        } else {
            isFreeTrialVariant = false;
        }
        if (!bundle.containsKey("isInOnboarding")) {
            isInOnboarding = false;
        } else {
            isInOnboarding = bundle.getBoolean("isInOnboarding");
        }
        return new NotificationEducationBoosterFragmentArgs(isFreeTrialVariant, isInOnboarding);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFreeTrialVariant", this.isFreeTrialVariant);
        bundle.putBoolean("isInOnboarding", this.isInOnboarding);
        return bundle;
    }

    @Override
    public final String toString() {
        return new StringBuilder("NotificationEducationBoosterFragmentArgs(isFreeTrialVariant=")
                .append(this.isFreeTrialVariant).append(", isInOnboarding=").append(this.isInOnboarding).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationEducationBoosterFragmentArgs)) {
            return false;
        }
        NotificationEducationBoosterFragmentArgs notificationEducationBoosterFragmentArgs = (NotificationEducationBoosterFragmentArgs) obj;
        return this.isFreeTrialVariant == notificationEducationBoosterFragmentArgs.isFreeTrialVariant && this.isInOnboarding == notificationEducationBoosterFragmentArgs.isInOnboarding;
    }

    @Override
    public final int hashCode() {
        // Packs both flags as 31·a + b, giving four distinct hashes: isFreeTrialVariant true with
        // isInOnboarding false gives 31, the reverse gives 1.
        return (this.isFreeTrialVariant ? 1 : 0) * 31 + (this.isInOnboarding ? 1 : 0);
    }

    public NotificationEducationBoosterFragmentArgs(boolean isFreeTrialVariant, boolean isInOnboarding) {
        this.isFreeTrialVariant = isFreeTrialVariant;
        this.isInOnboarding = isInOnboarding;
    }
}
