/*
 * Each date group of the result grid has one of these as its header, and it also keys the group
 * maps. It counts how many of its items are checked and derives a three-way check state from the
 * two counters.
 */
package app.scan.group;

import app.cache.DateFormatter;

/**
 * Date-group header of the result grid and key of the group maps. Order, equality and hash use
 * only name and type: newest date first, the unknown date last.
 */
public class GroupKey implements Comparable<GroupKey> {
    public String name;
    public String title;
    public int type;
    public boolean expanded;
    public int checkedCount;
    public int uncheckedCount;
    /** 0 none checked, 1 some, 2 all. */
    public int checkState;

    public GroupKey(String name, int type, boolean expanded, int count) {
        this.name = name;
        this.title = name;
        this.type = type;
        this.expanded = expanded;
        // All items start unchecked; checkState keeps its default 0 until a counter changes.
        this.uncheckedCount = count;
    }

    public void updateState() {
        // Example: 0 checked of 5 gives 0; 2 checked and 3 unchecked gives 1; 5 checked and 0
        // unchecked gives 2.
        checkState = checkedCount <= 0 ? 0 : (uncheckedCount <= 0 ? 2 : 1);
    }

    public void increaseChecked() {
        checkedCount++;
        uncheckedCount--;
        updateState();
    }

    public void decreaseChecked() {
        checkedCount--;
        uncheckedCount++;
        updateState();
    }

    @Override
    public int compareTo(GroupKey other) {
        // Arguments are swapped, so the key with the larger parsed date sorts first.
        int c = Long.compare(DateFormatter.parseDate(other.name), DateFormatter.parseDate(name));
        if (c == 0) {
            // String.valueOf turns a null name into "null", so ties compare without a
            // NullPointerException.
            c = String.valueOf(name).compareTo(String.valueOf(other.name));
        }
        return c != 0 ? c : Integer.compare(type, other.type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GroupKey && compareTo((GroupKey) o) == 0;
    }

    @Override
    public int hashCode() {
        // Built from the same name and type that decide equality, so keys equal under compareTo
        // hash alike.
        return 31 * String.valueOf(name).hashCode() + type;
    }
}
