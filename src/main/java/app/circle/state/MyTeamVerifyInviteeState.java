/*
 * Holds whether verifying an invitee is in progress, as an immutable value that is compared,
 * hashed and printed by that one flag.
 */
package app.circle.state;

public final class MyTeamVerifyInviteeState {
    public final boolean isLoading;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyTeamVerifyInviteeState)) {
            return false;
        }
        return this.isLoading == ((MyTeamVerifyInviteeState) o).isLoading;
    }

    @Override
    public final int hashCode() {
        return this.isLoading ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CircleMyTeamVerifyInviteeDeepLinkViewState(isLoading=").append(this.isLoading).append(')').toString();
    }

    /**
     * The no-argument form starts in the not-loading state by passing false to the main
     * constructor.
     */
    public MyTeamVerifyInviteeState() {
        this(false);
    }

    public MyTeamVerifyInviteeState(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
