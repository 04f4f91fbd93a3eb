/*
 * IOException subtype that carries only a message string.
 */
package com.lorvodex.skynet.error

import java.io.IOException

class NullBodyException(message: String) : IOException(message)
