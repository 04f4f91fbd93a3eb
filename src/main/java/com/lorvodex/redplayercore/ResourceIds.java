/*
 * Holder that can't be instantiated and has no members.
 */
package com.lorvodex.redplayercore;

public final class ResourceIds {
    private ResourceIds() {
    }
}
