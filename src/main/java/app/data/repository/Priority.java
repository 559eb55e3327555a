/*
 * Battery states that BatteryReceiver posts on the app event bus.
 */
package app.data.repository;

public enum Priority {
    LOW,
    NORMAL
}
