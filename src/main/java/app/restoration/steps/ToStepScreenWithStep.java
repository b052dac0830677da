/*
 * Navigation directions for the same step-screen action as ToFirstStepScreen and
 * ToThirdStepScreen, but with a step chosen by the caller and written under "step" for
 * PriraLioStepFragmentArgs.fromBundle. Two instances are equal when their steps match.
 */
package app.restoration.steps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToStepScreenWithStep implements NavDirections {

    public final int step;

    /**
     * Any int is accepted with no range check, so new ToStepScreenWithStep(2) sends step 2 and a
     * negative value passes through unchanged.
     */
    public ToStepScreenWithStep(int step) {
        this.step = step;
    }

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
            if (other instanceof ToStepScreenWithStep) {
                ToStepScreenWithStep that = (ToStepScreenWithStep)other;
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
