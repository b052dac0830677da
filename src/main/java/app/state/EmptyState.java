package app.state;

public final class EmptyState extends ServiceTypeHolder {
    /**
     * A shared instance with no state of its own. Reuse it instead of constructing new ones.
     */
    public static final EmptyState INSTANCE = new EmptyState();
}
