/*
 * Declares an empty interface with no methods or constants.
 */
package app.gallery.adapter;

public interface ImageSelectionListener {
}
