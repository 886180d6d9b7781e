/*
 * Writes a list of files and directories into one zip archive. mutileFilesToGzip creates the
 * target's parent directories and opens one ZipOutputStream. The recursive add then walks
 * directories and copies each file's bytes into its own entry. Although the name says gzip, the
 * output is a zip archive.
 */
package com.cv.media.lib.common_utils.utils.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Writes the files (directories with their content) into one zip archive at {@code zipPath}.
     */
    public static File mutileFilesToGzip(String zipPath, List<File> files) throws IOException {
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes the stream even on failure, which also writes the zip's
        // central directory on success.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Null or missing files are skipped silently.
                if (file != null && file.exists()) {
                    // Entries are named by file name alone, so two inputs with the same name make
                    // ZipOutputStream throw a duplicate-entry ZipException.
                    add(out, file, file.getName());
                }
            }
        }
        return zipFile;
    }

    private static void add(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and such a directory is skipped. Empty
            // directories get no entry.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // E.g. directory "logs" holding "a.txt" yields the entry "logs/a.txt".
                    add(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            // The file is copied in 8 KB chunks, and closeEntry ends each entry before the next
            // putNextEntry.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
