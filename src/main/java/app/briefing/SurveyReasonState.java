/*
 * Abstract base for survey-reason states with no members of its own; the nested SubmittingReason
 * holds one immutable flag, and its equality, hash and text form all come from that flag.
 */
package app.briefing;

public abstract class SurveyReasonState {

    public static final class SubmittingReason extends SurveyReasonState {
        public final boolean submittingReason;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another SubmittingReason can match, so it never equals a
            // BriefingSurveyReasonViewState with the same flag.
            if (!(obj instanceof SubmittingReason)) {
                return false;
            }
            return this.submittingReason == ((SubmittingReason) obj).submittingReason;
        }

        @Override
        public final int hashCode() {
            boolean value = this.submittingReason;
            // True gives 1 and false reaches the conditional below and gives 0.
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        public SubmittingReason(boolean submittingReason2) {
            this.submittingReason = submittingReason2;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SubmittingReason(submittingReason=").append(this.submittingReason).append(')').toString();
        }
    }
}
