/*
 * Checked exception that carries only a message string.
 */
package com.lorvodex.redplayercore.exceptions;

public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
