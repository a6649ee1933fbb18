/*
 * Bare mutable holder of a kind code, a title, a checked flag and a position.
 */
package app.model;

public class ItemHolder {

    public int kind;
    public String title;
    public boolean checked = false;
    public int position;
}
