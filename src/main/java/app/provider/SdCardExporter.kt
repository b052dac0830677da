package app.provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import app.service.data.FileUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private typealias JavaFile = java.io.File

class SdCardExporter : FileUploader {

    // Recursively copies the given directories and their files into the export directory
    private fun exportFiles(
        internalDirectories: List<JavaFile>,
        exportDirectory: DocumentFile,
        context: Context
    ): Boolean {
        internalDirectories.forEach { internalDirectory ->
            // Check if the directory already exists in the export directory
            var existingDirectory = exportDirectory.findFile(internalDirectory.name)
            if (existingDirectory == null) {
                existingDirectory = exportDirectory.createDirectory(internalDirectory.name)
                if (existingDirectory == null) {
                    return false
                }
            }

            // existingDirectory now points to the directory in the SD card
            internalDirectory.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // Recursively call this method on the subdirectory
                    if (!exportFiles(listOf(file), existingDirectory!!, context)) {
                        return false
                    }
                } else {
                    // The content URI is used only to look up the MIME type. The bytes are read
                    // from the file directly.
                    val fileUri = FileProvider.getUriForFile(
                        context,
                        "com.dorlalin.fileprovider",
                        file
                    )

                    val mimeType = context.contentResolver.getType(fileUri) ?: "*/*"

                    val documentFile = existingDirectory!!.createFile(mimeType, file.name)
                        ?: return false
                    val inputStream = file.inputStream()
                    inputStream.use {
                        val outputStream = context.contentResolver.openOutputStream(documentFile.uri)

                        // Copy the file content; nothing is written if no output stream could be opened
                        outputStream?.use {
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }
        }

        // Directories whose listing is null or empty count as exported.
        return true
    }

    override suspend fun upload(
        uri: Uri,
        files: ArrayList<JavaFile>,
        context: Context
    ): Boolean = withContext(Dispatchers.IO) {
        // Open the directory tree the user has selected
        var exportFolder: DocumentFile = DocumentFile.fromTreeUri(context, uri)!!
        val selectedFolderName = exportFolder.name

        // If the selected folder is not the export folder itself, use or create one inside it
        if (selectedFolderName != "Jumbo") {
            // Check if the export folder already exists
            var existingExportFolder = exportFolder.findFile("Jumbo")
            if (existingExportFolder == null) {
                existingExportFolder = exportFolder.createDirectory("Jumbo")
                if (existingExportFolder == null) {
                    return@withContext false
                }
            }
            // Use the existing or newly created export folder
            exportFolder = existingExportFolder
        }

        // Export files to this directory
        exportFiles(files, exportFolder, context)
    }
}
