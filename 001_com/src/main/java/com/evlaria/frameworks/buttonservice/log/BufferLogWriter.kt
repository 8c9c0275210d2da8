/*
 * Appends queued log events to a per-logger buffer file on a background thread and rolls that file
 * over once it holds enough lines. writeLog queues an event and wakes the thread. run polls the
 * queue, writes one line per event from its toString(), and counts the lines written. When the
 * count reaches the threshold, or a FlushLogEvent arrives, the file is renamed with a timestamp
 * suffix. A coroutine then gathers every renamed file: the main logger reads, parses and deletes
 * them and hands the events to the callback on the main thread. startWriter must run before events
 * are drained, and stopWriter ends the loop.
 */
package com.evlaria.frameworks.buttonservice.log

import android.util.Log
import kotlin.io.readLines
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.extensions.SynchronizeQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Locale

/**
 * threshold is the number of lines in the active file at which it is renamed and collected.
 */
class BufferLogWriter(private val floggerName: String, private val threshold: Int) : Thread() {

  companion object {
    private val TAG = BufferLogWriter::class.java.name

    /**
     * This matches both the active file and the renamed files, while the next pattern matches only
     * renamed files that carry a numeric suffix.
     */
    private const val ALL_BUFFER_FILE_NAME_REGEX_PATTERN = """\w*buffer_log\w*\.txt"""
    private const val FULL_BUFFER_FILE_NAME_REGEX_PATTERN = """\w*buffer_log_\d+\.txt"""

    private const val BUFFER_FILE_NAME = "%s_buffer_log.txt"
    private const val FULL_BUFFER_FILE_NAME_PATTERN = "%s_buffer_log_%s.txt"
    const val LOG_FOLDER = "buffer_logs"
  }

  private val logEventQueue = SynchronizeQueue<LogEvent>()
  private val mLocker = Object()
  /**
   * Guarded by mLocker, this flag stops a wakeup from being lost when writeLog notifies before the
   * writer thread has started waiting.
   */
  private var hasPendingEvent = false
  private var logFilePath: String = ""

  @Volatile
  private var isRunning: Boolean = false
  var callback: IBufferLogCallback? = null
  internal var directoryPath: String = ""
  internal var debugOption: BufferDebugOption? = null

  @Volatile
  internal var isMainFLogger = false
  /**
   * Serializes the collection coroutines so that two rollovers cannot read and delete the same
   * renamed files at the same time.
   */
  internal val mMutex = Mutex()

  interface IBufferLogCallback {
    fun onFullBuffer(logs: List<LogEvent>, forceFlush: Boolean)
    fun onWrittenSummaryLog(logEvent: LogEvent)
  }

  /**
   * For example, directoryPath "/d/buffer_logs", floggerName "main" and time 12345 give
   * "/d/buffer_logs/main_buffer_log_12345.txt".
   */
  private fun getFullBufferLogFileName(timeInMillis: Long): String {
    val sb = StringBuilder()
    sb.append(directoryPath)
    sb.append(File.separatorChar)
    sb.append(
        String.format(
            FULL_BUFFER_FILE_NAME_PATTERN,
            floggerName,
            timeInMillis,
            Locale.US
        )
    )
    return sb.toString()
  }

  private fun renameToFullBufferFile(currentFile: File, forceFlush: Boolean) {
    val calendar = Calendar.getInstance()
    // The File object still points at the active path, so the next append in run creates a fresh
    // file there.
    currentFile.renameTo(File(getFullBufferLogFileName(calendar.timeInMillis)))
    CoroutineScope(Dispatchers.IO).launch {
      mMutex.withLock {
        val fullBufferFiles = File(directoryPath)
            .listFiles { file ->
          file.isFile && file.name.matches(Regex(FULL_BUFFER_FILE_NAME_REGEX_PATTERN))
        }

        if (isMainFLogger) {
          if (fullBufferFiles.size > 1) {
            // Files are ordered by the first run of digits in their name, compared as strings.
            fullBufferFiles.sortBy { Regex("""\d+""").find(it.name)?.value }
          }

          val logLines = mutableListOf<String>()
          for (fullBufferFile in fullBufferFiles) {
            val logLinesFromFile = try {
              fullBufferFile.readLines(Charset.defaultCharset())
            } catch (ex: Exception) {
              Log.e(TAG, ".renameToFullBufferFile(), read buffer file, name=${fullBufferFile.name}, ex=$ex")
              mutableListOf<String>()
            }
            logLines.addAll(logLinesFromFile)
          }

          // Deletion happens only after every file has been read, so lines from all files go out
          // in one callback.
          for (fullBufferFile in fullBufferFiles) {
            try {
              fullBufferFile.delete()
            } catch (ex: Exception) {
              Log.e(TAG, ".renameToFullBufferFile(), delete buffer file, name=${fullBufferFile.name}, ex=$ex")
            }
          }
          launch(Dispatchers.Main) {
            callback?.onFullBuffer(toLogEvents(logLines), forceFlush)
          }
        } else {
          // A non-main logger does not read the files; it only reports with an empty list that
          // rolled files exist.
          if (fullBufferFiles.isNotEmpty()) {
            launch(Dispatchers.Main) {
              callback?.onFullBuffer(mutableListOf(), forceFlush)
            }
          }
        }
      }
    }
  }

  /**
   * Lines that Gson cannot parse are dropped, and empty input gives an empty list.
   */
  internal fun toLogEvents(logLines: List<String>): List<LogEvent> {
    val gson = Gson()
    return logLines
        .asSequence()
        .mapNotNull {
          try {
            gson.fromJson(it, LogEvent::class.java)
          } catch (ignore: Exception) {
            null
          }
        }
        .toList()
  }

  /**
   * The result includes the active buffer file as well as any renamed files still on disk.
   */
  fun exportLogs(): List<File> {
    return File(directoryPath).listFiles { file ->
      file.isFile && file.name.matches(Regex(ALL_BUFFER_FILE_NAME_REGEX_PATTERN))
    }.toList()
  }

  /**
   * The flush marker makes run roll the file over with forceFlush set to true, even when the line
   * count is below the threshold.
   */
  fun forceFlushBuffer() {
    synchronized(this) {
      val forceFlushEvent = FlushLogEvent()
      writeLog(forceFlushEvent)
    }
  }

  override fun run() {
    if (logFilePath.isNotBlank()) {
      try {
        // Load or create the current buffer log file
        val file = File(logFilePath)
        if (!file.parentFile.exists()) {
          file.parentFile.mkdirs()
        }
        var logreaderEntries = 0
        if (!file.exists()) {
          file.createNewFile()
        } else {
          val logLines = file.readLines(Charset.defaultCharset())
          logreaderEntries = logLines.size
          // A file left at or above the threshold from an earlier run is rolled over before any
          // new event is written.
          if (logreaderEntries >= threshold) {
            renameToFullBufferFile(file, false)
            logreaderEntries = 0
          }
        }

        while (isRunning) {
          val logEvent: LogEvent? = logEventQueue.poll()
          val isFlushEvent = logEvent is FlushLogEvent
          // Finish and flush markers are control signals and are never written to the file.
          if (logEvent != null && logEvent !is FinishLogEvent && !isFlushEvent) {
            val fos = FileOutputStream(file, true)
            try {
              fos.write("${logEvent.toString()}\n".toByteArray())
              fos.flush()
            } finally {
              fos.close()
            }
            logreaderEntries++
            if (logEvent.logLevel == FLogger.LogLevel.SUMMARY) {
              CoroutineScope(Dispatchers.Main).launch {
                callback?.onWrittenSummaryLog(logEvent)
              }
            }
          }
          if (logreaderEntries >= threshold || isFlushEvent) {
            renameToFullBufferFile(file, isFlushEvent)
            logreaderEntries = 0
          }

          if (logEvent is FinishLogEvent) {
            CoroutineScope(Dispatchers.Main).launch {
              debugOption?.callback?.onFinish()
            }
          }

          // Wait if buffer is empty
          if (logEvent == null) {
            // writeLog and stopWriter both notify mLocker, so the loop rechecks isRunning once woken.
            synchronized(mLocker) {
              // The flag and isRunning are checked again under the lock, so an event queued or a
              // stop requested after poll returned null does not leave the thread waiting.
              if (!hasPendingEvent && isRunning) {
                mLocker.wait()
              }
              hasPendingEvent = false
            }
          }
        }
      } catch (ex: Exception) {
        System.out.print(ex.toString())
        Thread.currentThread().interrupt()
        isRunning = false
      }
    }
  }

  /**
   * If the writer is already running, only the callback is replaced.
   */
  fun startWriter(directoryPath: String, isMainFLogger: Boolean, callback: IBufferLogCallback) {
    this.callback = callback
    if (!isRunning) {
      val bufferLogDirectory = StringBuilder()
      bufferLogDirectory.append(directoryPath)
      bufferLogDirectory.append(File.separatorChar)
      bufferLogDirectory.append(LOG_FOLDER)
      this.directoryPath = bufferLogDirectory.toString()
      val fileName = StringBuilder()
      logFilePath = if (this.directoryPath.isNotBlank()) {
        fileName.append(this.directoryPath)
        fileName.append(File.separatorChar)
        // For example, floggerName "main" gives "main_buffer_log.txt" inside the buffer_logs
        // folder.
        fileName.append(String.format(BUFFER_FILE_NAME, floggerName, Locale.US))
        fileName.toString()
      } else {
        ""
      }

      this.isMainFLogger = isMainFLogger
      isRunning = true
      start()
    }
  }

  fun startWriter(directoryPath: String, isMainFLogger: Boolean, callback: IBufferLogCallback,
                  debugOption: BufferDebugOption?) {
    this.debugOption = debugOption
    this.startWriter(directoryPath, isMainFLogger, callback)
  }

  fun stopWriter() {
    synchronized(mLocker) {
      this.isRunning = false
      mLocker.notifyAll()
    }
  }

  /**
   * The outer lock on this is taken before mLocker, and forceFlushBuffer re-enters it safely
   * because JVM monitors are reentrant.
   */
  fun writeLog(logEvent: LogEvent) {
    synchronized(this) {
      logEventQueue.add(logEvent)
      synchronized(mLocker) {
        hasPendingEvent = true
        mLocker.notifyAll()
      }
    }
  }
}
