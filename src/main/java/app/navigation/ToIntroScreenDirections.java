/*
 * Navigation action that targets R.id.toIntroScreen and carries one int, index, default 0.
 * getArguments writes it under the key IntroFragmentArgs.fromBundle reads back.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dorlalin.R;

public final class ToIntroScreenDirections implements NavDirections {
    public final int index;
    public final int actionId;

    public ToIntroScreenDirections() {
        this(0);
    }

    public ToIntroScreenDirections(int index) {
        this.index = index;
        // Every instance gets the same action id, which is why equals and hashCode ignore it and
        // compare index alone.
        this.actionId = R.id.toIntroScreen;
    }

    public int getActionId() {
        return this.actionId;
    }

    public Bundle getArguments() {
        // Each call returns a fresh Bundle, so changing the returned bundle does not affect later
        // calls.
        Bundle result = new Bundle();
        result.putInt("index", this.index);
        return result;
    }

    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ToIntroScreenDirections) {
                ToIntroScreenDirections that = (ToIntroScreenDirections) other;
                if (this.index == that.index) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return new StringBuilder("ToIntroScreen(index=").append(this.index).append(')').toString();
    }
}
