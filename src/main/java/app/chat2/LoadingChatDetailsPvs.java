/*
 * A partial view state marking chat details as loading. Both constructors set isLoading to true,
 * so every instance equals every other and hashes to 1.
 */
package app.chat2;

import app.pvs.PartialViewState;

public final class LoadingChatDetailsPvs extends PartialViewState {
    public final boolean isLoading;

    // The argument is ignored; the state is always loading.
    public LoadingChatDetailsPvs(int unused) {
        this.isLoading = true;
    }

    public LoadingChatDetailsPvs() {
        // Delegates to the int constructor, which discards the 0.
        this(0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingChatDetailsPvs)) {
            return false;
        }
        LoadingChatDetailsPvs loadingChatDetailsPvs = (LoadingChatDetailsPvs) other;
        return this.isLoading == loadingChatDetailsPvs.isLoading;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        boolean z = this.isLoading;
        // This returns 1 for true and 0 for false, but isLoading is always true here, so the
        // result is 1.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("LoadingChatDetailsPVS(isLoading=").append(this.isLoading).append(')').toString();
    }
}
