package app.scan;

/**
 * A running scan's parameters (ScanRequest).
 */
public interface ScanParams {
}
