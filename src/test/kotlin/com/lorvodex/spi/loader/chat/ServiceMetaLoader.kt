package com.lorvodex.spi.loader.chat

/**
 * A plugin's generated loader, as ServiceManager finds it by the plugin name "chat".
 */
class ServiceMetaLoader {
    fun load(map: MutableMap<Any, Any>) {
        map[Runnable::class.java] = mutableSetOf("chat-runner")
    }
}
