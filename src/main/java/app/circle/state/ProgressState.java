/*
 * Defines a progress state whose only variant, DefaultLoading, always carries a loading flag of
 * false.
 */
package app.circle.state;

public abstract class ProgressState {
    public static final class DefaultLoading extends ProgressState {
        public final boolean isLoading;

        public DefaultLoading() {
            // No constructor takes a flag, so every DefaultLoading has isLoading false. All
            // instances are therefore equal and share hash 0.
            this.isLoading = false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                return (o instanceof DefaultLoading) && this.isLoading == ((DefaultLoading) o).isLoading;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.isLoading ? 1 : 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("DefaultLoading(isLoading=").append(this.isLoading).append(')').toString();
        }
    }
}
