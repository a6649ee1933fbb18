/*
 * Methodless type; key handlers cast pinListener values to PinActivityListener.
 */
package app.pinlock;

public interface PinListener {
}
