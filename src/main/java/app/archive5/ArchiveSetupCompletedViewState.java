/*
 * Holds one immutable flag for whether the CTA button of the archive setup completed screen is
 * enabled; states with equal flags are equal.
 */
package app.archive5;

public final class ArchiveSetupCompletedViewState {
    public final boolean enableCtaButton;

    public ArchiveSetupCompletedViewState() {
        // The no-argument form starts with the button disabled.
        this(false);
    }

    public ArchiveSetupCompletedViewState(boolean enableCtaButton_) {
        super();
        this.enableCtaButton = enableCtaButton_;
    }

    @Override
    public String toString() {
        return new StringBuilder("ArchiveSetupCompletedViewState(enableCtaButton=").append(this.enableCtaButton).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArchiveSetupCompletedViewState)) {
            return false;
        } else {
            ArchiveSetupCompletedViewState that = (ArchiveSetupCompletedViewState) other;
            return this.enableCtaButton == that.enableCtaButton;
        }
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so states that are equal under equals hash alike.
        return this.enableCtaButton ? 1 : 0;
    }
}
