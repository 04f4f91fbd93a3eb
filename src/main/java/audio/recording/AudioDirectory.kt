package audio.recording

import app.context.AppContextHolder
import java.io.File

/** Folders that voice files are kept in. */
enum class AudioDirectory(private val folderName: String) {
    /** The app's own voice folder, inside its private files. */
    AUDIO_PRIVATE_FOLDER("audio");

    fun getFolderPath(): String = File(AppContextHolder.getAppContext().filesDir, folderName).absolutePath
}
