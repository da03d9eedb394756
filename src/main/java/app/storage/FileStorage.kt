/*
 * Declares the file operations callers use instead of java.io directly. The open methods declare
 * FileNotFoundException and delete declares IOException.
 */
package app.storage

import app.io.ReadSource
import app.io.WriteSink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileStorage {

  fun clear(file: File)

  @Throws(FileNotFoundException::class)
  fun openInput(file: File): ReadSource

  @Throws(FileNotFoundException::class)
  fun openOutput(file: File): WriteSink

  @Throws(IOException::class)
  fun delete(file: File)

  @Throws(FileNotFoundException::class)
  fun openAppend(file: File): WriteSink

  fun exists(file: File): Boolean

  fun rename(source: File, destination: File)

  fun length(file: File): Long

  companion object {
    @JvmField val DEFAULT: FileStorageImpl = FileStorageImpl()
  }
}
