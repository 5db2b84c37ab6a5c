/*
 * Measures the app's cache folder and, when it holds more than 10 MiB, deletes everything inside
 * it but keeps the folder itself. checkCacheSize sums the tree with getSize, then calls
 * deleteContents. It takes its context from Cocos2dxActivity, so that context must already be set.
 */
package brick.breaker.arkaniod.tools;

import com.nortarix.global_module.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;

/**
 * Empties the app's cache folder once it passes MAX_CACHE_SIZE_BYTES.
 */
public class DataCleaner {

    private static final String TAG = "data_cleaner";
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; the L suffix makes the product a long.
     */
    public static final long MAX_CACHE_SIZE_BYTES = 10L * 1024 * 1024;
    private static DataCleaner sInstance;

    public static synchronized DataCleaner getInstance() {
        if (sInstance == null) {
            sInstance = new DataCleaner();
        }
        return sInstance;
    }

    public void checkCacheSize() {
        File cacheDir = Cocos2dxActivity.getContext().getCacheDir();
        long size = getSize(cacheDir);
        Logger.logmsg(TAG, "Cache size is [%d] bytes", size);
        if (size > MAX_CACHE_SIZE_BYTES) {
            Logger.logmsg(TAG, "Emptying the cache folder");
            deleteContents(cacheDir);
        }
    }

    /**
     * listFiles returns null for a plain file or an unreadable folder, and that case counts the
     * file's own length. An empty folder returns an empty array and adds 0.
     */
    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child's contents go first because File.delete removes a folder only when it is
            // empty.
            deleteContents(child);
            child.delete();
        }
    }
}
