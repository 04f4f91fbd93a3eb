package app.config

/**
 * Fields are var, so mutating an instance changes its equals and hashCode.
 */
data class Endpoints(
  var im: String,
  var redcity: String,
  var redcityOpen: String,
  var redcityCard: String,
) {
  companion object
}
