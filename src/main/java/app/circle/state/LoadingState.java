/*
 * Wraps a loading flag in UpdateLoading, a value type where two instances with the same flag are
 * equal and hash alike.
 */
package app.circle.state;

public abstract class LoadingState {
    public static final class UpdateLoading extends LoadingState {
        public final boolean isLoading;

        public UpdateLoading(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                return (o instanceof UpdateLoading) && this.isLoading == ((UpdateLoading) o).isLoading;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is 1 for true and 0 for false, which stays consistent with equals comparing
            // only the flag.
            return this.isLoading ? 1 : 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("UpdateLoading(isLoading=").append(this.isLoading).append(')').toString();
        }
    }
}
