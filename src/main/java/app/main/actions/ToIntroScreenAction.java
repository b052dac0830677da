/*
 * Navigation directions for the R.id.toIntroScreen action that carry one int, index, which
 * getArguments puts in a new Bundle under the key "index"; equals, hashCode and toString use only
 * that value, and the no-argument constructor defaults it to 0.
 */
package app.main.actions;

import android.os.Bundle;

import com.dorlalin.R;

import androidx.navigation.NavDirections;

public final class ToIntroScreenAction implements NavDirections {

    public final int index;

    public ToIntroScreenAction(
            final int index
    ) {
        this.index = index;
    }

    public final int actionId = R.id.toIntroScreen;
    @Override public int getActionId() { return actionId; }

    @Override public final Bundle getArguments() {
        final var r = new Bundle();
        r.putInt("index", this.index);
        return r;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToIntroScreenAction)) return false;
        final ToIntroScreenAction that = (ToIntroScreenAction) other;
        if (this.index != that.index) return false;
        return true;
    }

    @Override public int hashCode() {
        // Equal indexes give equal hashes, matching equals; e.g. index 3 hashes to 3.
        return Integer.hashCode(this.index);
    }

    @Override public String toString() {
        return new StringBuilder("ToIntroScreen(index=").append(this.index).append(')').toString();
    }

    public ToIntroScreenAction() {
        this(0);
    }
}
