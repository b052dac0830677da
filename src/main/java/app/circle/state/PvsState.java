/*
 * Wraps a loading flag in LoadingPvs, a value type that equals another LoadingPvs only when their
 * flags match.
 */
package app.circle.state;

public abstract class PvsState {
    public static final class LoadingPvs extends PvsState {
        public final boolean isLoading;

        public LoadingPvs(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                return (o instanceof LoadingPvs) && this.isLoading == ((LoadingPvs) o).isLoading;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Returns 1 when loading and 0 otherwise, consistent with equals comparing just this
            // flag.
            return this.isLoading ? 1 : 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("LoadingPVS(isLoading=").append(this.isLoading).append(')').toString();
        }
    }
}
