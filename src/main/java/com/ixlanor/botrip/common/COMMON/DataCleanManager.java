/*
 * Deletes the plain files directly inside one folder, leaving its subfolders and the folder itself
 * in place.
 */
package com.ixlanor.botrip.common.COMMON;

import java.io.File;

public class DataCleanManager {

    /**
     * 删除文件夹内的文件 (files directly inside; the folder itself stays)
     */
    public static void deleteFilesByDirectory(File directory) {
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a readable folder, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
