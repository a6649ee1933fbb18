package app.scan2;

/**
 * The presenter a scan screen and its adapters hold (Scanner).
 */
public interface ScanStateListener {
}
