/*
 * Holds one scanned file's path, name, size, type code, suffix, time, selection state and progress
 * state as a serializable value. getExtension prefers the explicit suffix and otherwise takes the
 * extension from the name through FileUtils. Equality and hashing use only nodePointer and
 * localUri. Two nodes for the same path with the default pointer 0 are therefore equal even if
 * their names, sizes or check flags differ.
 */
package app.model;

import app.cache.FileUtils;
import app.util.text.StringHelper;
import b.v.t;

import java.io.Serializable;

public class FileNode implements Serializable {
    /**
     * Every constructor sets this to 0, and together with localUri it forms the identity that
     * equals and hashCode use.
     */
    public long nodePointer;
    public String localUri;
    public String name;
    public long modifiedTime;
    public long size;
    public boolean checked = false;
    public String groupKey = "";
    /**
     * The scan handler sets this to 1 when a found node passes Scanner.isAcceptable.
     */
    public int status = 0;
    /**
     * Stays -1 unless changed elsewhere, and Scanner.countInGroups counts a node only while
     * progress is -1.
     */
    public int progress = -1;
    public int type = 1;
    public String suffix;
    public boolean showChecked = false;

    public FileNode() {
        this.nodePointer = 0L;
    }

    public FileNode(String localUri, String name, long size, int type, String suffix, long modifiedTime) {
        this.nodePointer = 0L;
        this.localUri = localUri;
        this.name = name;
        this.checked = false;
        this.status = 0;
        this.size = size;
        this.type = type;
        this.suffix = suffix;
        this.modifiedTime = modifiedTime;
    }

    public FileNode(String localUri, String name, long size, int type, String suffix, long modifiedTime, boolean showChecked) {
        this.nodePointer = 0L;
        this.localUri = localUri;
        this.name = name;
        this.checked = false;
        this.status = 0;
        this.size = size;
        this.type = type;
        this.suffix = suffix;
        this.modifiedTime = modifiedTime;
        this.showChecked = showChecked;
    }

    public String getExtension() {
        // Uses suffix unless t.isEmpty(suffix) holds, otherwise the extension taken from name. The
        // result is lower-cased and never null.
        String ext = !t.isEmpty(this.suffix) ? this.suffix : FileUtils.getFileExtension(this.name);
        return ext == null ? "" : ext.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FileNode.class != o.getClass()) return false;
        FileNode fileNode = (FileNode) o;
        // Fields other than nodePointer and localUri are ignored, so a node can still be found in
        // a collection after its checked flag or size changes.
        if (nodePointer != fileNode.nodePointer) return false;
        return localUri != null ? localUri.equals(fileNode.localUri) : fileNode.localUri == null;
    }

    @Override
    public int hashCode() {
        int result = localUri != null ? localUri.hashCode() : 0;
        // Folds the 64-bit pointer into 32 bits by XOR of its high and low halves, which matches
        // the fields that equals compares.
        result = 31 * result + (int) (nodePointer ^ (nodePointer >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("JFileNode{localUri='").append(localUri)
                .append('\'')
                .append(", name='")
                .append(name)
                .append('\'')
                .append(", progress=")
                .append(progress)
                .append(", ptr2FileNode=")
                .append(nodePointer)
                .append(", showChecked=")
                .append(showChecked)
                .append(", size=")
                .append(size)
                .append(", type=")
                .append(type)
                .append('}')
                .toString();
    }
}
