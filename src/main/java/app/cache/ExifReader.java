/*
 * Reads EXIF metadata from an already open image stream by passing it straight to androidx
 * ExifInterface.
 */
package app.cache;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * EXIF tags of an image stream (androidx ExifInterface).
 */
public class ExifReader extends ExifInterface {
    public ExifReader(InputStream in) throws IOException {
        super(in);
    }
}
