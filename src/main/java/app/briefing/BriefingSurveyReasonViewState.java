/*
 * Immutable value holding one flag, whether a survey reason is being submitted; equals, hashCode
 * and toString depend on that flag alone.
 */
package app.briefing;

public final class BriefingSurveyReasonViewState {
    public final boolean submittingReason;

    /**
     * Starts in the not-submitting state.
     */
    public BriefingSurveyReasonViewState() {
        this(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BriefingSurveyReasonViewState)) {
            return false;
        }
        return this.submittingReason == ((BriefingSurveyReasonViewState) obj).submittingReason;
    }

    @Override
    public final int hashCode() {
        boolean value = this.submittingReason;
        // True returns 1 here and false falls through to the conditional below and gives 0, so
        // equal values always hash the same.
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    public BriefingSurveyReasonViewState(boolean submittingReason2) {
        this.submittingReason = submittingReason2;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BriefingSurveyReasonViewState(submittingReason=").append(this.submittingReason).append(')').toString();
    }
}
