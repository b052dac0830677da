/*
 * Immutable value holding one flag, whether the satisfaction survey is shown once a briefing
 * completes; equality, hashing and text form all depend on that flag alone.
 */
package app.briefing;

public final class BriefingCompletedViewState {
    public final boolean showSatisfactionSurvey;

    /**
     * Defaults to hiding the survey.
     */
    public BriefingCompletedViewState() {
        this(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BriefingCompletedViewState)) {
            return false;
        }
        return this.showSatisfactionSurvey == ((BriefingCompletedViewState) obj).showSatisfactionSurvey;
    }

    @Override
    public final int hashCode() {
        boolean value = this.showSatisfactionSurvey;
        // True returns 1 here and false falls through to the conditional below and gives 0, so the
        // only hash values are 1 and 0.
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    public BriefingCompletedViewState(boolean showSatisfactionSurvey2) {
        this.showSatisfactionSurvey = showSatisfactionSurvey2;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BriefingCompletedViewState(showSatisfactionSurvey=").append(this.showSatisfactionSurvey).append(')').toString();
    }
}
