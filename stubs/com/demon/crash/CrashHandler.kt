// Stand-in for the DeMon crash-log helper (com.demon.crash, not served by any registry here): the
// crash logs are the files of the app's "crash" folder.
package com.demon.crash

import android.content.Context
import java.io.File

object CrashHandler {

    /** The crash log files, newest first; empty without a context or without logs. */
    @JvmStatic
    fun getLogs(context: Context?): List<File> {
        val dir = context?.let { File(it.filesDir, "crash") } ?: return emptyList()
        return dir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: emptyList()
    }
}
