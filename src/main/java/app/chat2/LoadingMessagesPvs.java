/*
 * A partial view state marking messages as loading. Both constructors set isLoading to true, so
 * every instance equals every other.
 */
package app.chat2;

import app.pvs.PartialViewState;

public final class LoadingMessagesPvs extends PartialViewState {
    public final boolean isLoading;

    // The argument is ignored; the state is always loading.
    public LoadingMessagesPvs(int unused) {
        this.isLoading = true;
    }

    public LoadingMessagesPvs() {
        // Delegates to the int constructor, which discards the 0.
        this(0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingMessagesPvs)) {
            return false;
        }
        return this.isLoading == ((LoadingMessagesPvs) other).isLoading;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        boolean z = this.isLoading;
        // The result is 1 when loading and 0 otherwise; isLoading is always true here, so this
        // always yields 1.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("LoadingMessagesPVS(isLoading=").append(this.isLoading).append(')').toString();
    }
}
