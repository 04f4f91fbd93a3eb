/*
 * Holds mutable app version, device id, platform code and two optional thread limits.
 */
package app.config

data class AppInfo(
  var appVersion: String,
  var deviceId: String,
  var platform: Int,
  var networkThreadLimit: Int?,
  var masterThreadLimit: Int?,
) {
  companion object
}
