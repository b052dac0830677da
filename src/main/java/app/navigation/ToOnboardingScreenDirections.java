/*
 * Navigation action toward the onboarding screen that carries index and showWebAuthDialog,
 * defaulting to 0 and true. Those are the values and keys Jumbo5OnboardingFragmentArgs.fromBundle
 * reads back, so the two sides round-trip the same pair.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToOnboardingScreenDirections implements NavDirections {
    public final int index;
    public final boolean showWebAuthDialog;
    public final int actionId;
    public ToOnboardingScreenDirections() {
        this(0, true);
    }

    public ToOnboardingScreenDirections(int index, boolean showWebAuthDialog) {
        this.index = index;
        this.showWebAuthDialog = showWebAuthDialog;
        // Fixed for every instance, so equals and hashCode use only index and the flag.
        this.actionId = R.id.toOnboardingScreen;
    }

    public int getActionId() {
        return this.actionId;
    }

    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("index", this.index);
        // The snake_case key must stay in step with Jumbo5OnboardingFragmentArgs.fromBundle;
        // otherwise the receiver reads its default true.
        result.putBoolean("show_web_auth_dialog", this.showWebAuthDialog);
        return result;
    }

    /**
     * Integer.hashCode returns index unchanged. For example, index -1 with the flag false gives
     * -31, and index 0 with the flag true gives 1.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.index);
        int flag = this.showWebAuthDialog ? 1 : 0;

        return result * 31 + flag;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToOnboardingScreenDirections) {
                ToOnboardingScreenDirections that = (ToOnboardingScreenDirections) other;
                if (this.index == that.index && this.showWebAuthDialog == that.showWebAuthDialog) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return new StringBuilder("ToOnboardingScreen(index=").append(this.index)
                .append(", showWebAuthDialog=").append(this.showWebAuthDialog).append(')').toString();
    }
}
