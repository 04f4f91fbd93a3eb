/*
 * Bare abstract BadgeProvider implementation; subclasses supply all provider behavior themselves.
 */
package app.badge;

import fd.BadgeProvider;

public abstract class AbstractBadgeSender implements BadgeProvider {

    public AbstractBadgeSender() {
    }
}
