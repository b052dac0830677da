/*
 * Partial state with a single boolean, isLoading, which drives its equality, hash and printed
 * form.
 */
package app.state;

public final class DomainUpdatedState extends RecentlyDetectedPartialState {
    public final boolean isLoading;

    /**
     * This is the only constructor and the field is final, so every instance has isLoading false,
     * equals every other instance and hashes to 0.
     */
    public DomainUpdatedState() {
        this.isLoading = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DomainUpdatedState) && this.isLoading == ((DomainUpdatedState) obj).isLoading;
    }

    @Override
    public int hashCode() {
        boolean z = this.isLoading;
        // Maps true to 1 and false to 0.
        return z ? 1 : z ? 1 : 0;
    }

    @Override
    public String toString() {
        // The printed label is DomainUpdatedPVS, not the class name.
        StringBuilder stringBuilder = new StringBuilder("DomainUpdatedPVS(isLoading=");
        stringBuilder.append(this.isLoading);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
