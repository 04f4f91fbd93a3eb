/*
 * Abstract class declaring BadgeProvider, adding nothing, so subclasses implement every method.
 */
package app.badge;

import fd.BadgeProvider;

public abstract class AbstractBadgeUpdater implements BadgeProvider {

    public AbstractBadgeUpdater() {
    }
}
