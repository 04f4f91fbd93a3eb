/*
 * Empty abstract base that implements BadgeProvider and leaves every method to subclasses.
 */
package app.badge;

import fd.BadgeProvider;

public abstract class AbstractBadgeManager implements BadgeProvider {

    public AbstractBadgeManager() {
    }
}
