/*
 * Chooses and hands out the directory where the SDK stores cached files, and deletes cached trees
 * in the background. getCacheDir picks a directory once, preferring a DorrarexAD folder in
 * external cache storage and falling back to the app's files directory. Each candidate is accepted
 * only after isWritable proves a write, list, read and delete round trip. The splash, end card and
 * video getters build subfolders under that choice, and deleteAsync queues recursive deletes on
 * one background thread held by the singleton.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Internal class managing Dorrarex's cache.
 */
        /* Package private. */
class CacheManager {

    private static String cacheEngineTag		= "FileCacheEngine";

    private static String cacheDirName			= "DorrarexAD";
    /**
     * Directory names carry a leading slash and the getters below add File.separator too, giving
     * paths like "DorrarexAD//videos"; java.io.File collapses the doubled separator.
     */
    private static String crashLogDir			= "/crashLog";
    private static String dbDir					= "/db";
    private static String splashDir				= "/splashs";
    private static String endcardDir			= "/endcards";
    private static String videoDir				= "/videos";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CacheManager instance = null;
    private ScheduledExecutorService executor;

    /**
     * Set once getCacheDir has made its choice, whether or not a usable directory was found.
     */
    private boolean initialized = false;

    /**
     * Stays null if neither candidate directory passes isWritable.
     */
    private File cacheDir = null;

    private CacheManager()
    {

    }

    /** Gets the {@link CacheManager} singleton instance. */
    public static CacheManager getInstance()
    {
        if (instance == null) {
            synchronized(CacheManager.class) {
                if (instance == null)
                    instance = new CacheManager();
            }
        }
        return instance;
    }

    /**
     * Writes the 4 UTF-8 bytes of "test" to Test.txt, lists the directory, reads the bytes back,
     * deletes the file and compares. Any failed step or exception yields false, and a null or
     * non-directory argument is rejected before anything touches disk.
     */
    private static boolean isWritable(File cacheDir)
    {
        if (cacheDir == null || !cacheDir.isDirectory())
            return false;

        File testFile = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;

        try {
            byte[] testBytes = "test".getBytes("UTF-8");

            // try writing a test file in the cache directory
            byte[] buffer = new byte[testBytes.length];
            testFile = new File(cacheDir, "Test.txt");
            fos = new FileOutputStream(testFile);
            fos.write(testBytes);

            // listFiles returns null when the directory cannot be listed.
            if (cacheDir.listFiles() == null) {
                SdkLog.error("Dorrarex_Cache", "Failed to list files in directory " + cacheDir.getAbsolutePath());
                return false;
            }

            fis = new FileInputStream(testFile);
            // A single read is expected to return all 4 bytes; a shorter read fails the size check
            // below.
            int size = fis.read(buffer, 0, buffer.length);

            // The file is deleted before the size and content checks, so a failure in those checks
            // leaves no test file behind.
            if (!testFile.delete()) {
                SdkLog.error("Dorrarex_Cache", "Failed to delete testfile " + testFile.getAbsoluteFile());
                return false;
            }

            if (size != buffer.length) {
                SdkLog.error("Dorrarex_Cache", "Read buffer size mismatch");
                return false;
            }

            String testString = new String(buffer, "UTF-8");
            if (!testString.equals("test")) {
                SdkLog.error("Dorrarex_Cache", "Read buffer content mismatch");
                return false;
            }

            // If we got here, we succeeded
            return true;
        }
        catch (Exception e) {
            SdkLog.error("Dorrarex_Cache", "exception while testing cache directory " + cacheDir.getAbsolutePath() + ": " + e.getMessage());

            // If we got here, we failed
            return false;
        }
        finally {
            // Runs on every path, including the early returns. Each close has its own try, so one
            // failure does not skip the other stream.
            if (fos != null) {
                try {
                    fos.flush();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gets the cache directory, choosing it on the first call.
     */
    public static synchronized File getCacheDir()
    {
        Context context = Dorrarex.sharedInstance().getContext();
        CacheManager inst = CacheManager.getInstance();

        // The choice is made once per process. Because initialized is set before the search, a
        // failed search keeps returning null on later calls without retrying.
        if (inst.initialized)
        {
            return inst.cacheDir;
        }
        inst.initialized = true;

        // first try external cache directory (on the SD card)
        if (Build.VERSION.SDK_INT > 18)
        {
            String status = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(status)) // the medium is present and mounted for read/write
            {
                File extCacheDir = null;
                File extCacheDirDorrarex = null;

                extCacheDir = context.getExternalCacheDir();

                if (extCacheDir != null)
                {
                    extCacheDirDorrarex = new File(extCacheDir, cacheDirName);
                    // The mkdirs result is ignored; the isDirectory check below decides whether
                    // the folder can be used.
                    extCacheDirDorrarex.mkdirs();

                    if (!extCacheDirDorrarex.isDirectory()) {
                        extCacheDirDorrarex = null;
                    }
                }

                if (isWritable(extCacheDirDorrarex))
                {
                    inst.cacheDir = extCacheDirDorrarex;
                    SdkLog.debug("Dorrarex_Cache", "Dorrarex is using external cache directory: " + extCacheDirDorrarex.getAbsolutePath());
                    return inst.cacheDir;
                }
            }
            else
            {
                SdkLog.debug("Dorrarex_Cache", "External media not mounted");
            }
        }

        // The internal fallback is the app's files directory itself, not a DorrarexAD
        // subdirectory.
        File intCacheDir = context.getFilesDir();
        if (isWritable(intCacheDir)) // try the cache directory on the internal drive
        {
            inst.cacheDir = intCacheDir;
            SdkLog.debug("Dorrarex_Cache", "Dorrarex is using internal cache directory: " + inst.cacheDir.getAbsolutePath());
            return inst.cacheDir;
        }
        // both approaches failed
        SdkLog.error("Dorrarex_Cache", "Dorrarex failed to initialize cache directory");
        // cacheDir was never assigned on this path, so null is returned.
        return inst.cacheDir;
    }

    /**
     * Deletes a file, an empty directory or a whole tree depth first, removing files and
     * subdirectories before the directory itself. A path that does not exist does nothing, and
     * failures are only logged, so the walk goes on past them.
     */
    private void deleteRecursive(final String dirPath)
    {
        File directory = new File(dirPath);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (!directory.isDirectory() || files == null || files.length <= 0) {
                if (!deleteFile(directory))
                    SdkLog.warn("Dorrarex", directory.getName() + " delete failed");
            } else {
                for (File file : files) {
                    if (file.isFile()) {
                        if (!deleteFile(file))
                            SdkLog.warn("Dorrarex", directory.getName() + " delete failed");
                    } else if (file.isDirectory()) {
                        deleteRecursive(file.getAbsolutePath());
                    }
                }
                if (!deleteFile(directory))
                    SdkLog.warn("Dorrarex", directory.getName() + " delete failed");
            }
        }
    }

    // renames the file to a unique name before deleting it
    private static boolean deleteFile(File file) {
        // The new name is the current time in milliseconds, in the same parent directory. The
        // result is whether deleting that renamed path succeeded, and a null file gives false.
        if (file != null) {
            String delFilePath = file.getParent() + File.separator + System.currentTimeMillis();
            File delFile = new File(delFilePath);
            file.renameTo(delFile);
            return delFile.delete();
        }
        return false;
    }

    public static File getEndcardDir()
    {
        return new File(getCacheDir().getAbsolutePath() + File.separator + endcardDir);
    }

    public static File getVideoDir()
    {
        return new File(getCacheDir().getAbsolutePath() + File.separator + videoDir);
    }

    public static File getSplashDir()
    {
        return new File(getCacheDir().getAbsolutePath() + File.separator + splashDir);
    }

    public final void deleteAsync(final String path)
    {
        // The executor is created on first use and then reused, so deletions run one at a time in
        // the order they were queued.
        if (executor == null)
            executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(new Runnable() {
            @Override
            public final void run()
            {
                deleteRecursive(path);
            }
        });
    }
}
