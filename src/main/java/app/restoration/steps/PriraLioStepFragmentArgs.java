/*
 * Carries the single integer "step" navigation argument for a step screen, rebuilt from a Bundle
 * by fromBundle, and compares, hashes and prints by that one value.
 */
package app.restoration.steps;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PriraLioStepFragmentArgs implements NavArgs {

    public final int step;

    public PriraLioStepFragmentArgs(int step) {
        this.step = step;
    }

    /**
     * Sets the class loader before reading, then requires the "step" key; a missing key throws
     * IllegalArgumentException instead of falling back to a default, so every sender must put it,
     * as the step-screen directions in this package do.
     */
    public static final PriraLioStepFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        bundle.setClassLoader(PriraLioStepFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("step")) {
            int step = bundle.getInt("step");
            return new PriraLioStepFragmentArgs(step);
        } else {
            throw new IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PriraLioStepFragmentArgs(step=");
        builder.append(this.step);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.step).hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise only another instance of this class with an
        // equal step matches.
        if (this != other) {
            if (other instanceof PriraLioStepFragmentArgs) {
                PriraLioStepFragmentArgs that = (PriraLioStepFragmentArgs)other;
                return this.step == that.step;
            }

            return false;
        } else {
            return true;
        }
    }
}
