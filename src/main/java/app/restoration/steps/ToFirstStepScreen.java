/*
 * Navigation directions for the step-screen action with the step fixed at 0, packed into a Bundle
 * under the "step" key that PriraLioStepFragmentArgs.fromBundle reads back. Equality, hash and
 * printed form depend on that one value.
 */
package app.restoration.steps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToFirstStepScreen implements NavDirections {

    /**
     * Fixed at 0, so every instance equals every other and yields the same arguments.
     */
    public final int step = 0;

    @Override
    public final int getActionId() {
        return R.id.to_step_screen;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so a caller changing it does not affect later calls.
        Bundle result = new Bundle();
        result.putInt("step", this.step);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToFirstStepScreen) {
                ToFirstStepScreen that = (ToFirstStepScreen)other;
                return this.step == that.step;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.step).hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ToStepScreen(step=");
        builder.append(this.step);
        builder.append(')');
        return builder.toString();
    }
}
