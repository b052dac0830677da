/*
 * Two-valued network state: connected or not connected.
 */
package app.connectivity;

public enum ConnectionState {
	CONNECTED,
	NOT_CONNECTED
}
