/*
 * Partial view state holding only a loading flag, with equality and hashing based on that flag.
 */
package app.pvs.loading;

import app.pvs.PartialViewState;


public final class UpdateLoadingStatePvs extends PartialViewState {
    public final boolean isLoading;

    public UpdateLoadingStatePvs(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final String toString() {
        return new StringBuilder("UpdateLoadingStatePVS(isLoading=").append(this.isLoading).append(')').toString();
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateLoadingStatePvs)) {
            return false;
        }
        // Because the class is final it can have no subclasses, so the instanceof check above
        // matches exactly this type.
        return this.isLoading == ((UpdateLoadingStatePvs) o).isLoading;
    }

    public final int hashCode() {
        // Returns 1 for true and 0 for false, so equal instances always hash alike.
        return this.isLoading ? 1 : 0;
    }
}
