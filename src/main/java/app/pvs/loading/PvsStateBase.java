/*
 * Abstract state base with one nested subtype that carries a loading flag and has value equality
 * on that flag alone.
 */
package app.pvs.loading;


public abstract class PvsStateBase {
    public static final class LoadingStateUpdate extends PvsStateBase {
        public final boolean isLoading;

        public LoadingStateUpdate(boolean isLoading) {
            this.isLoading = isLoading;
        }

        /**
         * Prints the same text as UpdateLoadingStatePvs, so log output can't tell the two types
         * apart.
         */
        public final String toString() {
            return new StringBuilder("UpdateLoadingStatePVS(isLoading=").append(this.isLoading).append(')').toString();
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoadingStateUpdate)) {
                return false;
            }
            return this.isLoading == ((LoadingStateUpdate) o).isLoading;
        }

        public final int hashCode() {
            // Maps true to 1 and false to 0, which keeps equal flags hashing alike.
            return this.isLoading ? 1 : 0;
        }
    }
}
