/*
 * Is an archive load state that carries one immutable exported flag and compares by that flag
 * alone.
 */
package app.archive5;

public final class ExportPvsState extends ArchiveLoadState {
    public final boolean exported;

    public ExportPvsState(boolean exported) {
        this.exported = exported;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExportPVS(exported=").append(this.exported).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportPvsState)) {
            return false;
        }
        ExportPvsState exportPvsState = (ExportPvsState) obj;
        if (this.exported != exportPvsState.exported) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Yields 1 when exported and 0 otherwise, so states that are equal under equals hash
        // alike.
        boolean exported = this.exported;
        if (exported) {
            return 1;
        }
        return exported ? 1 : 0;
    }
}
