/*
 * Holds a proxy host and port; RequestConfig keeps one as an optional field.
 */
package app.config

data class ProxyConfig(
  var host: String,
  var port: Int,
) {
  companion object
}
