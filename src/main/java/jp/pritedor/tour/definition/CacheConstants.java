package jp.pritedor.tour.definition;

import android.content.Context;

import java.io.File;

import jp.pritedor.tour.GoodsApplication;

/**
 * Local storage. Downloaded resource files are kept, under their file names, in one directory of
 * the app's private files; every directory constant below is that directory and ends in "/".
 */
public final class CacheConstants {

    private CacheConstants() {
    }

    /** The app's database file (Orma's default name). */
    public static final String DATABASE_NAME = "jp.pritedor.tour.orma.db";

    /** The resource directory, created on first use. */
    public static final String BASE_URL = resourceDirectory();
    public static final String basePath = BASE_URL;
    public static final String BASE_PATH = BASE_URL;
    public static final String CACHE_DIR = BASE_URL;
    public static final String CONTENT_DIRECTORY = BASE_URL;

    private static String resourceDirectory() {
        Context context = GoodsApplication.getInstance();
        File dir = new File(context.getFilesDir(), "resource");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
