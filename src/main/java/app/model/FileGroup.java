package app.model;

import java.util.ArrayList;

/**
 * Named group of item holders; the list is stored as passed, not copied.
 */
public class FileGroup {
    public String name;
    public ArrayList<ItemHolder> files;
    /**
     * Creates a new FileGroup instance.
     *
     * @param name  the name of the group
     * @param files the list of files in the group
     */
    public FileGroup(String name, ArrayList<ItemHolder> files) {
        this.name = name;
        this.files = files;
    }
}
