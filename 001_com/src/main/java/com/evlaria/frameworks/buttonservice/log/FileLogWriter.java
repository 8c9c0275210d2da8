/*
 * Background thread that appends queued log strings to up to three rolling text files under
 * <directory>/logs. New lines go to app_log_0.txt, and once that file reaches 3 MB the files shift
 * up one index and the oldest is deleted. Callers push strings with writeLog from any thread,
 * while the run loop polls the queue and sleeps on mLocker when it is empty; stopWriter wakes the
 * loop so it can exit. writeLog and rotateFiles share the object's own monitor, so enqueuing
 * blocks while a rotation runs. An optional FileDebugOption counts written entries and fires a
 * callback at a set number.
 */
package com.evlaria.frameworks.buttonservice.log;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import com.evlaria.frameworks.buttonservice.extensions.SynchronizeQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class FileLogWriter extends Thread {
    private final SynchronizeQueue<String> logEventQueue = new SynchronizeQueue<>();
    private final Object mLocker = new Object();
    private volatile boolean isRunning;
    /**
     * Set by writeLog and cleared by the loop before each poll, so a message queued between the
     * poll and the wait is not missed.
     */
    private boolean hasPendingLog;
    /**
     * Entries written since the debug option was set; counted only while debugOption is non-null.
     */
    private int mCount;
    private String directoryPath = "";
    private FileDebugOption debugOption;

    private String getFilePath(String fileName) {
        return directoryPath + File.separatorChar + LOG_FOLDER + File.separatorChar + fileName;
    }

    /**
     * Walks from index 2 down to 0 so that no rename overwrites a file not yet moved. With files
     * 0, 1 and 2 present, 2 is deleted, 1 becomes 2, 0 becomes 1, and then an empty 0 is created.
     */
    private void rotateFiles() throws Exception {
        synchronized (this) {
            for (int i = 2; i >= 0; i--) {
                File file = new File(getFilePath(String.format(FILE_NAME_PATTERN, i)));
                if (file.exists()) {
                    RandomAccessFile fr = new RandomAccessFile(file, "rw");
                    FileChannel mChannel = fr.getChannel();
                    FileLock fileLock = mChannel.lock();
                    if (i >= 2) {
                        file.delete();
                    } else {
                        File next = new File(getFilePath(String.format(FILE_NAME_PATTERN, i + 1)));
                        file.renameTo(next);
                    }
                    fileLock.release();
                    mChannel.close();
                }
            }
            File createFile = new File(getFilePath(String.format(FILE_NAME_PATTERN, 0)));
            createFile.createNewFile();
        }
    }

    /**
     * Returns the existing files newest first (index 0, then 1, then 2). Missing indexes are
     * skipped, so the list may be empty.
     */
    public final List<File> exportLogs() {
        List<File> result = new ArrayList<>();
        for (int i = 0; i <= 2; i++) {
            File file = new File(getFilePath(String.format(FILE_NAME_PATTERN, i)));
            if (file.exists()) {
                result.add(file);
            }
        }
        return result;
    }

    @Override
    public void run() {
        // With a blank directory the thread ends at once and queued logs are never written.
        if (!StringsKt.isBlank(directoryPath)) {
            while (isRunning) {
                try {
                    File currentLogFile = new File(getFilePath(String.format(FILE_NAME_PATTERN, 0)));
                    if (!currentLogFile.getParentFile().exists()) {
                        currentLogFile.getParentFile().mkdirs();
                    }
                    if (!currentLogFile.exists()) {
                        currentLogFile.createNewFile();
                    } else if (currentLogFile.length() >= FILE_LOG_SIZE_THRESHOLD) {
                        rotateFiles();
                    }
                    while (isRunning) {
                        synchronized (mLocker) {
                            hasPendingLog = false;
                        }
                        String item = logEventQueue.poll();
                        if (item != null) {
                            FileOutputStream fout = new FileOutputStream(currentLogFile, true);
                            String itemString = item;
                            Charset charset = Charsets.UTF_8;
                            byte[] bytes = itemString.getBytes(charset);
                            try {
                                fout.write(bytes);
                                fout.flush();
                            } finally {
                                fout.close();
                            }
                            if (debugOption != null) {
                                mCount++;
                            }
                            // Checked after every write, so a file can pass 3,145,728 bytes by at
                            // most the last entry. currentLogFile still names index 0, which
                            // rotateFiles has just recreated empty.
                            if (currentLogFile.length() >= FILE_LOG_SIZE_THRESHOLD) {
                                rotateFiles();
                            }
                            FileDebugOption currentDebugOption = debugOption;
                            // Equality means the callback fires on the write that brings the count
                            // to the maximum, not on later writes.
                            if (currentDebugOption != null && mCount == currentDebugOption.getMaximumLog()) {
                                currentDebugOption.getCallback().onFinish();
                            }
                        } else {
                            // writeLog and stopWriter both notify mLocker, so the loop rechecks
                            // isRunning once woken.
                            synchronized (mLocker) {
                                if (!hasPendingLog && isRunning) {
                                    mLocker.wait();
                                }
                            }
                        }
                    }

                } catch (Exception exception) {
                    String str = exception.toString();
                    System.out.print(str);
                }
            }
        }

    }

    public final void startWriter(String directoryPath) {
        if (!isRunning) {
            this.directoryPath = directoryPath;
            isRunning = true;
            this.start();
        }
    }

    /**
     * Sets the option and resets the count even when the thread is already running, in which case
     * the directory argument is ignored.
     */
    public final void startWriter(String directoryPath, FileDebugOption debugOption) {
        this.debugOption = debugOption;
        mCount = 0;
        startWriter(directoryPath);
    }

    public final void stopWriter() {
        synchronized (mLocker) {
            isRunning = false;
            mLocker.notifyAll();
        }
    }

    public final void writeLog(String logMessage) {
        synchronized (this) {
            logEventQueue.add(logMessage);
            synchronized (mLocker) {
                hasPendingLog = true;
                mLocker.notifyAll();
            }
        }
    }

    public static final String LOG_FOLDER = "logs";
    private static final String FILE_NAME_PATTERN = "app_log_%s.txt";
    public static final long FILE_LOG_SIZE_THRESHOLD = 1024 * 1024 * 3; // 3MB
    private static final String TAG = FileLogWriter.class.getName();
}
