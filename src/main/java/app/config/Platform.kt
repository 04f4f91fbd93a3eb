package app.config

/** The platform code that AppInfo carries to the SDK. */
enum class Platform(val value: Int) {
    ANDROID(1),
}
