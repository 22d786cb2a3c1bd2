/*
 * Static helpers for resource files. getResourcePath picks a directory constant by resource type
 * and falls back to getDefaultPath for other types. getFileName returns the text after the last
 * slash. deleteFile removes a regular file and reports the result.
 */
package jp.pritedor.tour.util;

import java.io.File;

import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions.ResourceType;

public final class ResourceUtils {

    /**
     * リソース種別を元にリソースのフルパスを組み立てる
     * @param resourceType リソース種別
     * @param filename ファイル名
     * @return リソースのフルパス
     */
    public static String getResourcePath(int resourceType, String filename) {
        String path;
        // Every case joins BASE_PATH, SEPARATOR, a directory and the name; nothing is inserted
        // between the directory and the file name.
        switch (resourceType) {
            case ResourceType.IMAGE:
                path = AppConstants.BASE_PATH + AppConstants.SEPARATOR
                        + AppConstants.IMAGE_DIR + filename;
                break;
            case ResourceType.MOVIE:
                path = AppConstants.BASE_PATH + AppConstants.SEPARATOR
                        + AppConstants.MOVIE_DIR + filename;
                break;
            case ResourceType.AUDIO:
                path = AppConstants.BASE_PATH + AppConstants.SEPARATOR
                        + AppConstants.AUDIO_DIR + filename;
                break;
            case ResourceType.DATA:
                path = AppConstants.BASE_PATH + AppConstants.SEPARATOR
                        + AppConstants.DATA_DIR + filename;
                break;
            case ResourceType.ARCHIVE:
                path = AppConstants.BASE_PATH + AppConstants.SEPARATOR
                        + AppConstants.ARCHIVE_DIR + filename;
                break;
            default:
                // An unlisted type such as -1 takes the default directory.
                path = getDefaultPath(filename);
                break;
        }

        return path;
    }

    /**
     * パスからファイル名を抜き出す
     * @param filepath ファイルパス
     * @return ファイル名
     */
    public static String getFileName(String filepath) {

        String filename = filepath;
        // For "a/b/c.png" the last slash is at 3, giving "c.png"; a path without a slash comes
        // back unchanged, and a null path throws.
        int index = filepath.lastIndexOf('/');
        if (index >= 0) {
            // 区切り文字の次から
            filename = filename.substring(index + 1);
        }

        return filename;
    }

    /**
     * リソースを削除する
     * @param resourceFile リソースのfile
     */
    public static boolean deleteFile(File resourceFile) {

        // Stays true when the file is missing or is a directory, so true does not prove that
        // anything was deleted.
        boolean result = true;
        // 存在するか
        if (true == resourceFile.exists()) {
            // 削除
            if (false == resourceFile.isDirectory()) {
                // Only a regular file is deleted, and the result of File.delete is returned.
                result = resourceFile.delete();
                StringBuilder builder = new StringBuilder().append("Resource[").append(resourceFile.getName());
                builder.append("]");
            }
        }

        return result;
    }

    /**
     * デフォルトのリソースパスを組み立てる
     * @param filename ファイル名
     * @return リソースのフルパス
     */
    public static String getDefaultPath(String filename) {
        return AppConstants.BASE_PATH + AppConstants.SEPARATOR
                + AppConstants.DEFAULT_DIR + filename;
    }
}
