package events

/** A named app event and when it happened. */
class AppEvent(val name: String, val time: Long)

object EventNames {
    fun create(name: String): AppEvent = AppEvent(name, System.currentTimeMillis())
}
