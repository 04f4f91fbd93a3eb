/*
 * Declares a class that extends GenericBase<Any> and adds no members.
 */
package placeholder

import base.GenericBase

class PlaceholderObjectB : GenericBase<Any>()
