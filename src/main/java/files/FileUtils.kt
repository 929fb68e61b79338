package files

import java.io.File

/** Creating and removing the app's files, with their folders. */
object FileUtils {
    /** Creates the file (and its folders) when it does not exist yet; true when it exists after. */
    @JvmStatic
    fun createFile(file: File): Boolean {
        if (file.exists()) return true
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    /** An empty file in place of whatever stood there. */
    @JvmStatic
    fun prepareFile(file: File): Boolean {
        delete(file)
        return createFile(file)
    }

    /** Deletes the file, or the folder with all it holds. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()

    @JvmStatic
    fun deleteFile(file: File): Boolean = delete(file)
}
