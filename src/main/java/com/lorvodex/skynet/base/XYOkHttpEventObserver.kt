package com.lorvodex.skynet.base

import com.lorvodex.skynet.client.XYOkHttpEventListener

/** Observes a client's OkHttp events; override only the callbacks needed. */
open class XYOkHttpEventObserver : XYOkHttpEventListener()
