/*
 * Lists five constants that classify a connection; they carry no fields or behavior.
 */
package app.model;

public enum ConnectionType {
    INVITED,
    RECOMMENDED,
    OTHER,
    ME,
    COWORKERS;
}
