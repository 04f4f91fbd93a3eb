/*
 * Abstract BadgeProvider base with no members of its own beyond a constructor.
 */
package app.badge;

import fd.BadgeProvider;

public abstract class AbstractBadgeReceiver implements BadgeProvider {

    public AbstractBadgeReceiver() {
    }
}
