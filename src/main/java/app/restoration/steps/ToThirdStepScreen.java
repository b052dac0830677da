/*
 * Navigation directions for the step-screen action with the step fixed at 3, stored under the
 * "step" Bundle key that PriraLioStepFragmentArgs.fromBundle requires. Hash and printed form rest
 * on that constant.
 */
package app.restoration.steps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToThirdStepScreen implements NavDirections {

    /**
     * Constant 3, so getArguments always gives step 3; an instance carries the same arguments as
     * ToStepScreenWithStep(3) but is not equal to it, since equals checks the class first.
     */
    public final int step = 3;

    @Override
    public final int getActionId() {
        return R.id.to_step_screen;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("step", this.step);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToThirdStepScreen) {
                ToThirdStepScreen that = (ToThirdStepScreen)other;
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
