/*
 * Defines an abstract CTA enable state; its nested Enabled case wraps one immutable flag and
 * compares by that flag alone.
 */
package app.archive5;

public abstract class CtaEnableState {

    /**
     * The state of the CTA button.
     */
    public final static class Enabled extends CtaEnableState {
        public final boolean enabled;

        public Enabled() {
            // Defaults to disabled, so an Enabled built this way reports enabled as false.
            this(false);
        }

        public Enabled(boolean enabled_) {
            super();
            this.enabled = enabled_;
        }

        @Override
        public String toString() {
            return new StringBuilder("CtaEnablePVS(enabled=").append(this.enabled).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Enabled)) {
                return false;
            } else {
                Enabled that = (Enabled) other;
                return this.enabled == that.enabled;
            }
        }

        @Override
        public int hashCode() {
            // Hashes true to 1 and false to 0, in step with equals.
            return this.enabled ? 1 : 0;
        }
    }
}
