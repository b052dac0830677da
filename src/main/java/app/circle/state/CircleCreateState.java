/*
 * Carries the single result of creating a circle, which is whether the email is verified. It is a
 * value type whose equality, hash and text form depend only on that flag.
 */
package app.circle.state;

public abstract class CircleCreateState {
    public static final class CircleCreateReturned extends CircleCreateState {
        public final boolean isVerifiedEmail;

        public CircleCreateReturned(boolean isVerifiedEmail) {
            this.isVerifiedEmail = isVerifiedEmail;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                // Two results are equal exactly when both hold the same flag, so a repeated result
                // with the same value compares equal.
                return (o instanceof CircleCreateReturned) && this.isVerifiedEmail == ((CircleCreateReturned) o).isVerifiedEmail;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.isVerifiedEmail ? 1 : 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("CircleCreateReturned(isVerifiedEmail=").append(this.isVerifiedEmail).append(')').toString();
        }
    }
}
