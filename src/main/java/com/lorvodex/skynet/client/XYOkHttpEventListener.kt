/*
 * Open subclass of OkHttp's EventListener, which the client builder accepts as its listener.
 */
package com.lorvodex.skynet.client

import okhttp3.EventListener

open class XYOkHttpEventListener: EventListener()
