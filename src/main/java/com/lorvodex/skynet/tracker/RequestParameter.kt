/*
 * Interface for a value that reports a group name and a content string.
 */
package com.lorvodex.skynet.tracker

interface RequestParameter {
    fun getGroup(): String

    fun getContent(): String
}
