/*
 * Partial state with a single boolean, isLoading, which drives its equality, hash and printed
 * form.
 */
package app.state;

public final class TrackerUpdatedState extends AllTrackersPartialState {
    public final boolean isLoading;

    /**
     * This is the only constructor and the field is final, so every instance has isLoading false,
     * equals every other instance and hashes to 0.
     */
    public TrackerUpdatedState() {
        this.isLoading = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TrackerUpdatedState) && this.isLoading == ((TrackerUpdatedState) obj).isLoading;
    }

    @Override
    public int hashCode() {
        boolean z = this.isLoading;
        // Maps true to 1 and false to 0.
        return z ? 1 : z ? 1 : 0;
    }

    @Override
    public String toString() {
        // The printed label is TrackerUpdatedPVS, not the class name.
        StringBuilder stringBuilder = new StringBuilder("TrackerUpdatedPVS(isLoading=");
        stringBuilder.append(this.isLoading);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
