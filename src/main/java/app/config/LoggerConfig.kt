/*
 * Holds a trace id, an optional xray flag, a log directory and a list of zip log directories.
 */
package app.config

data class LoggerConfig(
  var traceId: String,
  var xray: Boolean?,
  var logDir: String,
  var zipLogDir: List<String>,
) {
  companion object
}
