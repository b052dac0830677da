/*
 * Stateless partial state shared through the single INSTANCE field.
 */
package app.state;

public final class EmptyState extends TrackingReportPartialState {
    public static final EmptyState INSTANCE = new EmptyState();
}
