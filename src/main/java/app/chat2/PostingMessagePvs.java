/*
 * A partial view state marking a message as being posted. Both constructors set isPostingMessage
 * to true, so all instances compare equal and hash to 1.
 */
package app.chat2;

import app.pvs.PartialViewState;

public final class PostingMessagePvs extends PartialViewState {
    public final boolean isPostingMessage;

    // The argument is ignored; the state is always posting.
    public PostingMessagePvs(int unused) {
        this.isPostingMessage = true;
    }

    public PostingMessagePvs() {
        // Delegates to the int constructor, which discards the 0.
        this(0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostingMessagePvs)) {
            return false;
        }
        PostingMessagePvs postingMessagePvs = (PostingMessagePvs) other;
        return this.isPostingMessage == postingMessagePvs.isPostingMessage;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        boolean z = this.isPostingMessage;
        // The result is 1 for true and 0 for false; isPostingMessage is never false, so the result
        // is always 1.
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("PostingMessagePVS(isPostingMessage=").append(this.isPostingMessage).append(')').toString();
    }
}
