package app.pinlock;

/**
 * buttonSize is applied in pixels as both width and height of each digit button.
 */
public class KeypadConfig {
    public int buttonSize;    // Button size
    public boolean showBackspace;   // Enable or Disable of Backspace button
}
