/*
 * Groups four mutable endpoint strings: im, main, mainOpen and mainCard.
 */
package app.config

data class Endpoints(
  var im: String,
  var main: String,
  var mainOpen: String,
  var mainCard: String,
) {
  companion object
}
