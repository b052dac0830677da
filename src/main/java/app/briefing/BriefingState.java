/*
 * Abstract base for briefing states with no members of its own; its nested Info subtype is an
 * immutable holder of the satisfaction-survey flag, and its equals, hashCode and toString use only
 * that flag.
 */
package app.briefing;

public abstract class BriefingState {

    public static final class Info extends BriefingState {
        public final boolean showSatisfactionSurvey;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another Info can match, so an Info never equals a BriefingCompletedViewState
            // with the same flag.
            if (!(obj instanceof Info)) {
                return false;
            }
            return this.showSatisfactionSurvey == ((Info) obj).showSatisfactionSurvey;
        }

        @Override
        public final int hashCode() {
            boolean value = this.showSatisfactionSurvey;
            // True gives 1 and false reaches the conditional below and gives 0.
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        public Info(boolean showSatisfactionSurvey2) {
            this.showSatisfactionSurvey = showSatisfactionSurvey2;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Info(showSatisfactionSurvey=").append(this.showSatisfactionSurvey).append(')').toString();
        }
    }
}
