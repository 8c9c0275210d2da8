/*
 * Handles local file operations for firmware files: deleting a file, getting it as a File or a
 * FileInputStream, copying an InputStream to a path, and checking a file against a checksum
 * through FileUtils. Every method logs through the local FLogger under the class-name tag.
 * Failures come back as return values instead of exceptions: false from deleteFile and saveFile,
 * null from getFile and readFile. Callers must therefore check what they get back.
 */
package com.evlaria.frameworks.buttonservice.source;

import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FirmwareFileLocalSource {
    /**
     * This fully qualified class name is the tag on every log message.
     */
    private final String TAG = FirmwareFileLocalSource.class.getName();

    /**
     * A true result means only that no exception occurred: a path with no file also returns true,
     * and the boolean returned by File.delete is never looked at.
     */
    public boolean deleteFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = this.TAG;
            local.d(tag, ".saveFile(), success=" + true + ", filePath=" + filePath);
            return true;
        } catch (Exception e) {
            ILocalFLogger errorLocal = FLogger.INSTANCE.getLocal();
            String errorTag = this.TAG;
            errorLocal.e(errorTag, ".deleteFile(), cannot delete file, ex=" + e);
            return false;
        }
    }

    /**
     * Only builds a File object for the path; it does not check that the file exists, so a missing
     * file still gives a non-null File.
     */
    public File getFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = this.TAG;
        local.d(tag, ".getFile(), filePath=" + filePath);
        try {
            return new File(filePath);
        } catch (Exception e) {
            ILocalFLogger errorLocal = FLogger.INSTANCE.getLocal();
            String errorTag = this.TAG;
            errorLocal.e(errorTag, ".getFile(), cannot get file, ex=" + e);
            return null;
        }
    }

    /**
     * The returned stream belongs to the caller, who must close it; a missing or unreadable file
     * is caught and gives null instead of a thrown FileNotFoundException.
     */
    public FileInputStream readFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = this.TAG;
        local.d(tag, ".readFile(), filePath=" + filePath);
        try {
            return new FileInputStream(filePath);
        } catch (Exception e) {
            ILocalFLogger errorLocal = FLogger.INSTANCE.getLocal();
            String errorTag = this.TAG;
            errorLocal.e(errorTag, ".readFile(), cannot read file, ex=" + e);
            return null;
        }
    }

    /**
     * Writes the stream to filePath, creating or truncating the file, and returns true once all
     * data up to end of stream is written; only the output stream is closed here, not the caller's
     * inputStream.
     */
    public boolean saveFile(InputStream inputStream, String filePath) {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            // Copies in 1024-byte chunks; for a 2500-byte input where each read fills the buffer,
            // the loop writes 1024, 1024 and then 452 bytes and logs a total size of 2500.
            byte[] buffer = new byte[1024];
            long totalSize = 0L;
            // read returns -1 at end of stream; only the count actually read is written, so a
            // short final read adds no leftover bytes from the buffer.
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                totalSize += (long) read;
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = this.TAG;
            local.d(tag, ".saveFile(), success=" + true + ", total size=" + totalSize);
            return true;
        } catch (Exception e) {
            ILocalFLogger errorLocal = FLogger.INSTANCE.getLocal();
            String errorTag = this.TAG;
            errorLocal.e(errorTag, ".saveFile(), cannot save file, ex=" + e);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    ILocalFLogger closeLocal = FLogger.INSTANCE.getLocal();
                    String closeTag = this.TAG;
                    closeLocal.e(closeTag, ".saveFile(), close output stream, ex=" + e);
                }
            }
        }
    }

    public boolean verify(String filePath, String checkSum) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(checkSum, "checkSum");
        // The checksum format and the comparison belong to FileUtils; this method logs the result
        // and passes it on unchanged.
        boolean verifyDownloadFile = FileUtils.verifyDownloadFile(filePath, checkSum);
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String tag = this.TAG;
        local.d(tag, ".verify(), isValid=" + verifyDownloadFile + ", filePath=" + filePath + ", checkSum=" + checkSum);
        return verifyDownloadFile;
    }
}
