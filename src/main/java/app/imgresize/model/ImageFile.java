package app.imgresize.model;

/**
 * One file of the resize folder as AlbumFragment lists it. uri is the same file path, the form the
 * preview listeners hand to ActivityImgPreview as its data.
 */
public class ImageFile {
    public int id;
    public String name;
    public String path;
    public String uri;
    public boolean checked;

    public ImageFile(int id, String name, String path, boolean checked) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.uri = path;
        this.checked = checked;
    }
}
