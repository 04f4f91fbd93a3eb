/*
 * Holds database and download directory paths plus an optional temp directory.
 */
package app.config

data class StorageConfig(
  var databaseDir: String,
  var downloadDir: String,
  var tempDir: String?,
) {
  companion object
}
