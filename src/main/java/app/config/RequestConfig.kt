/*
 * Bundles a cookie string, an Endpoints set and an optional ProxyConfig.
 */
package app.config

data class RequestConfig(
  var cookie: String,
  var endpoint: Endpoints,
  var proxyConfig: ProxyConfig?,
) {
  companion object
}
