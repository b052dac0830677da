/*
 * Offers two stateless view states as shared singletons. Neither overrides equals, so compare them
 * by identity through INSTANCE.
 */
package app.circle.state;

public abstract class ViewState {
    public static final class IdleState extends ViewState {
        public static final IdleState INSTANCE = new IdleState();
    }

    public static final class EmptyState extends ViewState {
        public static final EmptyState INSTANCE = new EmptyState();
    }
}
