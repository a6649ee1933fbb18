/*
 * Keeps only the file's path, copied into uri; the constructor's id, name and checked arguments
 * are not stored.
 */
package app.imgresize.model;

/**
 * One file of the resize folder as AlbumFragment lists it. uri is the same file path, the form the
 * preview listeners hand to ActivityImgPreview as its data.
 */
public class ImageFile {
    public String path;
    public String uri;

    public ImageFile(int id, String name, String path, boolean checked) {
        this.path = path;
        this.uri = path;
    }
}
