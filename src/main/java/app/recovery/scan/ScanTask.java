package app.recovery.scan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.android.datarecovery.ScannerActivity;

import app.cache.FileTypes;
import app.cache.FileUtils;
import app.cache.RestoredPhotosDir;
import app.model.FileNode;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class scans the storage and returns
 * the list of files of selected types.
 * Scan types: 0 all, 1 images, 2 videos, 3 audio, 4 apk files, 5 documents
 */
public class ScanTask extends AsyncTask<String, Integer, ArrayList<FileNode>> {

    /**
     * Counts every entry visited, directories included. It is incremented before it is published,
     * so the last progress value is the number of entries.
     */
    public int counter = 0;

    //handler for communication between ScanTask and its caller
    public Handler handler;

    //ProgressDialog dismissed when scanning ends
    public ProgressDialog progressDialog;

    public Context context;

    /**
     * Arraylist containing the list of scanned files
     */
    public static ArrayList<FileNode> scannedItems;

    /**
     * "all" (any case) walks external storage from its root. Any other value walks only the
     * restored-photos folder.
     */
    public static String searchMode = "";
    /**
     * Holds the raw path of each entry, in the same order as scannedItems. Both lists are static:
     * building a task or starting a run clears them, including a list already sent to a handler.
     */
    public static ArrayList<String> scannedPaths;

    /**
     * Class constructor, used to pass the context and the handler
     *
     * @param con Context of the caller activity
     */
    public ScanTask(Context con, Handler handler) {
        context = con;
        this.handler = handler;
        scannedItems = new ArrayList<>();
        scannedPaths = new ArrayList<>();
    }

    /**
     * This method adds the files of the selected category
     * to the list of scanned files.
     *
     * @param filePath Absolute path of the file to be added to
     *                 list.
     */
    public final void addFileOfType(String filePath, int type) {
        // Only types 3, 4 and 5 are checked against an extension list; any other type is added
        // unchecked. Missing files and paths without a dot are skipped.
        String fileExtn;
        boolean fTypeMatched = true;

        FileNode fileNode;
        File f = new File(filePath);
        if (f.exists() && f.getPath().contains(".")) {
            // The lists are searched with String.equals, so letter case must match the list entry.
            fileExtn = f.getPath().substring(f.getPath().lastIndexOf(".") + 1);
            if (type == 3) {
                List<String> myList = Arrays.asList(FileTypes.audioExtensions);
                fTypeMatched = myList.contains(fileExtn);
            } else if (type == 4) {
                List<String> myList = Arrays.asList(FileTypes.apkExtensions);
                fTypeMatched = myList.contains(fileExtn);
            } else if (type == 5) {
                List<String> myList = Arrays.asList(FileTypes.documentExtensions);
                fTypeMatched = myList.contains(fileExtn);
            }
            if (!fTypeMatched) {
                return;
            }
            // The stored extension comes from matchExtension over the supported list, not from the
            // substring above.
            fileExtn = FileUtils.matchExtension(FileTypes.supportedExtensions, f.getAbsolutePath());
            // Modification time is stored in whole seconds, so 5500 ms becomes 5.
            fileNode = new FileNode(f.getAbsolutePath(), f.getName(), f.length(), type, fileExtn, f.lastModified() / 1000, true);
            scannedItems.add(fileNode);
            scannedPaths.add(filePath);
        }
    }


    /**
     * Used for images and videos. The type is 1 when the matched extension is an image extension
     * and 2 for anything else.
     */
    public final void addSingleFile(String filePath) {
        String fileExtn;
        int fileType;

        FileNode fileNode;
        File f = new File(filePath);

        if (f.exists()) {
            fileExtn = FileUtils.matchExtension(FileTypes.supportedExtensions, f.getAbsolutePath());
            List<String> imgList = Arrays.asList(FileTypes.imageExtensions);

            fileType = imgList.contains(fileExtn) ? 1 : 2;
            fileNode = new FileNode(f.getAbsolutePath(), f.getName(), f.length(), fileType, fileExtn, f.lastModified() / 1000);
            scannedItems.add(fileNode);
            scannedPaths.add(filePath);
        }
    }


    /**
     * Filters each directory listing by the current ScannerActivity.scanType.
     */
    public class ExtensionFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            // Folders, dotted or not, and files whose name has no dot are accepted, so the walk
            // can descend into every folder.
            if (!file.isDirectory() && file.getName().contains(".")) {
                String extn = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                if (ScannerActivity.scanType == 1) {
                    List<String> imgList = Arrays.asList(FileTypes.imageExtensions);
                    return imgList.contains(extn);
                } else if (ScannerActivity.scanType == 2) {
                    List<String> vidList = Arrays.asList(FileTypes.videoExtensions);
                    return vidList.contains(extn);
                } else if (ScannerActivity.scanType == 3) {
                    List<String> audioList = Arrays.asList(FileTypes.audioExtensions);
                    return audioList.contains(extn);
                } else if (ScannerActivity.scanType == 4) {
                    List<String> apkList = Arrays.asList(FileTypes.apkExtensions);
                    return apkList.contains(extn);
                } else if (ScannerActivity.scanType == 5) {
                    List<String> documentList = Arrays.asList(FileTypes.documentExtensions);
                    return documentList.contains(extn);
                } else {
                    // Scan types outside 1 to 5 reject every dotted file. Type 0 never uses this
                    // filter; see listFiles.
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * This method lists the files and directories contained in the specified path
     *
     * @param path Absolute path of directory whose files are to be listed
     * @return Array of File objects
     */
    public File[] listFiles(String path) {
        File file = new File(path);

        // Type 0 lists everything unfiltered. File.listFiles returns null when the path is not a
        // readable directory, and scanFiles treats null as nothing to scan.
        if (ScannerActivity.scanType == 0) {
            return file.listFiles();
        } else {
            return file.listFiles(new ExtensionFilter());
        }
    }

    /**
     * This method scans recursively through subfolders.
     *
     * @param files Array of File objects to be scanned
     */
    public void scanFiles(File[] files) {

        // Recursion depth follows folder depth, and each level gets its own filtered listing.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            counter++;
            publishProgress(counter);

            if (files[i].isDirectory()) {
                scanFiles(listFiles(files[i].getPath()));
            } else {
                if (searchMode.equalsIgnoreCase("all")) {
                    if (ScannerActivity.scanType == 1) {
                        // inJustDecodeBounds reads only the header. outWidth and outHeight stay -1
                        // when the file cannot be decoded, so only decodable images are added.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(files[i].getPath(), options);
                        if (options.outWidth != -1 && options.outHeight != -1) {
                            addSingleFile(files[i].getPath());
                        }
                    } else if (ScannerActivity.scanType == 2) {
                        // Suffix checks are case-sensitive, so "clip.MP4" is not added.
                        if (files[i].getPath().endsWith(".mp4") || files[i].getPath().endsWith(".3gp") || files[i].getPath().endsWith(".avi") || files[i].getPath().endsWith(".mov")) {
                            addSingleFile(files[i].getPath());
                        }
                    } else if (ScannerActivity.scanType == 3) {
                        addFileOfType(files[i].getPath(), 3);
                    } else if (ScannerActivity.scanType == 4) {
                        addFileOfType(files[i].getPath(), 4);
                    } else if (ScannerActivity.scanType == 5) {
                        addFileOfType(files[i].getPath(), 5);
                    }

                } else {
                    // Outside "all" mode, every file with a dot is added. Its type is the first
                    // list that contains the extension, in the order audio, apk, document, image,
                    // video, and 0 if none match.
                    String path = files[i].getPath();
                    File file = new File(path);
                    if (file.exists()) {
                        String filePath = file.getPath();
                        FileNode fileNode;
                        if (filePath.contains(".")) {
                            String fileExtn = filePath.substring(filePath.lastIndexOf(".") + 1);

                            int type = Arrays.asList(FileTypes.audioExtensions).contains(fileExtn) ? 3 :
                                    Arrays.asList(FileTypes.apkExtensions).contains(fileExtn) ? 4 :
                                            Arrays.asList(FileTypes.documentExtensions).contains(fileExtn) ? 5 :
                                                    Arrays.asList(FileTypes.imageExtensions).contains(fileExtn) ? 1 :
                                                            Arrays.asList(FileTypes.videoExtensions).contains(fileExtn) ? 2 : 0;

                            fileExtn = FileUtils.matchExtension(FileTypes.supportedExtensions, file.getAbsolutePath());
                            fileNode = new FileNode(file.getAbsolutePath(), file.getName(), file.length(), type, fileExtn, file.lastModified() / 1000, true);
                            scannedItems.add(fileNode);
                            scannedPaths.add(path);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    //scans the external storage, or the restored files folder, in the background
    //and returns the files found
    @Override
    public ArrayList<FileNode> doInBackground(String... scanModes) {
        // scanModes[0] is required; executing with no argument throws.
        searchMode = scanModes[0];
        File file;
        scannedItems.clear();
        scannedPaths.clear();
        if (searchMode.equalsIgnoreCase("all")) {
            file = Environment.getExternalStorageDirectory();
        } else {
            file = RestoredPhotosDir.getRestoredPhotosDir(context);
        }
        File[] files = listFiles(file.getAbsolutePath());
        scanFiles(files);
        return scannedItems;
    }


    //sends the scanning progress to the handler
    @Override
    public void onProgressUpdate(Integer... counter) {
        if (handler != null) {
            Message message = Message.obtain();
            // what 3000 carries the running entry count.
            message.what = 3000;
            message.obj = counter[0];
            handler.sendMessage(message);
        }
    }

    //at the end of the scan, dismiss the progress dialog and pass the list
    //of found files to the handler

    @Override
    public void onPostExecute(ArrayList<FileNode> p) {
        // After the dialog goes, FLAG_NOT_TOUCHABLE is cleared so the window takes touches again.
        // context must be an Activity, or the cast throws.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

       ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (handler != null) {
            Message message = Message.obtain();
            // 4000 reports a whole-storage scan and 1000 a restored-folder scan. obj is the shared
            // static list.
            message.what = searchMode.equalsIgnoreCase("all") ? 4000 : 1000;
            message.obj = p;
            handler.sendMessage(message);
        }
        super.onPostExecute(p);
    }
}
