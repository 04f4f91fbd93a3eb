/*
 * Exposes DeviceTypeJudge's maker checks as properties of EPuls. Each getter runs the check again,
 * so nothing is cached.
 */
package device

/** The device's maker as the notification code reads it. */
object ChatInputItemsPackAdapter {
    object EPuls {
        val isHuawei: Boolean get() = DeviceTypeJudge.isHuawei()
        val isXiaomi: Boolean get() = DeviceTypeJudge.isXiaomi()
        val isVivo: Boolean get() = DeviceTypeJudge.isVivo()
        val isMeizu: Boolean get() = DeviceTypeJudge.isMeizu()
        val isOppo: Boolean get() = DeviceTypeJudge.isOppo()
        /**
         * Realme is a maker of its own here and is not counted by isOppo.
         */
        val isRealMe: Boolean get() = DeviceTypeJudge.isRealme()
    }
}
