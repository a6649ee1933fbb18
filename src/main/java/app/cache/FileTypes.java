/*
 * Groups the extensions the scanners look for by file type and merges them into one list of every
 * supported extension. The tab index is static, so it is set by whichever screen opens
 * RecoveredActivity.
 */
package app.cache;

/**
 * Extension lists per file type (compared case-sensitively by the scanners, so both cases are
 * listed) and the tab the recovered-files screen opens on.
 */
public class FileTypes {

    /** Tab index of RecoveredActivity: 0 photos, 1 videos, 2 documents, 3 music, 4 apk, 5 image compress. */
    public static int recoveredTab = 0;

    public static String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic",
            "JPG", "JPEG", "PNG", "GIF", "BMP", "WEBP", "HEIC"};
    public static String[] videoExtensions = {"mp4", "3gp", "avi", "mov", "MP4", "3GP", "AVI", "MOV"};
    public static String[] audioExtensions = {"mp3", "wav", "m4a", "aac", "ogg", "flac", "amr", "wma", "opus",
            "MP3", "WAV", "M4A", "AAC", "OGG", "FLAC", "AMR", "WMA", "OPUS"};
    public static String[] apkExtensions = {"apk", "APK"};
    public static String[] documentExtensions = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt",
            "PDF", "DOC", "DOCX", "XLS", "XLSX", "PPT", "PPTX", "TXT", "RTF", "CSV", "ODT"};
    /**
     * Built once, when the class loads, from the lists as they are then. Later reassigning one of
     * the lists does not change this array.
     */
    public static String[] supportedExtensions = concat(imageExtensions, videoExtensions, audioExtensions,
            apkExtensions, documentExtensions);

    /**
     * Two passes: the first sums the lengths and the second copies the lists in argument order.
     * The five lists above give 14 + 8 + 18 + 2 + 22 = 64 entries.
     */
    public static String[] concat(String[]... lists) {
        int n = 0;
        for (String[] list : lists) {
            n += list.length;
        }
        String[] all = new String[n];
        int i = 0;
        for (String[] list : lists) {
            System.arraycopy(list, 0, all, i, list.length);
            i += list.length;
        }
        return all;
    }
}
