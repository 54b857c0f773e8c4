// Stand-in for the DeMon crash-log helper (com.demon.crash, not served by any registry here): the
// crash logs are the files of the app's "crash" folder; init records each uncaught exception there.
package com.demon.crash

import android.content.Context
import java.io.File

object CrashHandler {

    /** Writes the stack trace of each uncaught exception to a new log, then hands it on to the handler before. */
    @JvmStatic
    fun init(context: Context) {
        val dir = File(context.filesDir, "crash")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            dir.mkdirs()
            File(dir, "crash-${System.currentTimeMillis()}.log").writeText(e.stackTraceToString())
            previous?.uncaughtException(thread, e)
        }
    }

    /** The crash log files, newest first; empty without a context or without logs. */
    @JvmStatic
    fun getLogs(context: Context?): List<File> {
        val dir = context?.let { File(it.filesDir, "crash") } ?: return emptyList()
        return dir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList()
    }
}
