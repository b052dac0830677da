/*
 * Immutable value describing one step of a multi-step screen: its step number, image, title,
 * subtitle and call-to-action resource ids, and whether confetti is shown. Equality and hashing
 * cover all six fields, so two states with the same content compare equal. The text form lists the
 * fields in declaration order.
 */
package restoration;



public final class PriraLioStepViewState {
    public final int ctaResource;
    public final int imageResource;
    public final boolean showConfetti;
    public final int step;
    public final int subtitleResource;
    public final int titleResource;

    /**
     * The parameter order differs from the field order: showConfetti comes first here but last in
     * equals, hashCode and toString, so positional callers must pass the flag first.
     */
    public PriraLioStepViewState(boolean showConfetti, int step, int imageResource, int titleResource, int subtitleResource, int ctaResource) {
        this.step = step;
        this.imageResource = imageResource;
        this.titleResource = titleResource;
        this.subtitleResource = subtitleResource;
        this.ctaResource = ctaResource;
        this.showConfetti = showConfetti;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriraLioStepViewState)) {
            return false;
        }
        PriraLioStepViewState priraLioStepViewState = (PriraLioStepViewState) other;
        // Compares all six fields, ints by value and the flag directly.
        return this.step == priraLioStepViewState.step && this.imageResource == priraLioStepViewState.imageResource && this.titleResource == priraLioStepViewState.titleResource && this.subtitleResource == priraLioStepViewState.subtitleResource && this.ctaResource == priraLioStepViewState.ctaResource && this.showConfetti == priraLioStepViewState.showConfetti;
    }

    /**
     * Folds each field in with a multiplier of 31. For step 1, all resource ids 0 and confetti on,
     * it gives 31, 961, 29791, 923521, 28629151, then adds 1 to reach 28629152. Large resource ids
     * overflow and wrap silently under int arithmetic.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.step) * 31;
        result = (result + Integer.hashCode(this.imageResource)) * 31;
        result = (result + Integer.hashCode(this.titleResource)) * 31;
        result = (result + Integer.hashCode(this.subtitleResource)) * 31;
        result = (result + Integer.hashCode(this.ctaResource)) * 31;
        return result + (this.showConfetti ? 1 : 0);
    }

    public String toString() {
        return new StringBuilder("PriraLioStepViewState(step=").append(this.step).append(", imageResource=").append(this.imageResource).append(", titleResource=").append(this.titleResource).append(", subtitleResource=").append(this.subtitleResource).append(", ctaResource=").append(this.ctaResource).append(", showConfetti=").append(this.showConfetti).append(')').toString();
    }
}
