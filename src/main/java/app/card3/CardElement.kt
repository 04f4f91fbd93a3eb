/*
 * Models the element tree of a card as a sealed hierarchy that Gson fills from JSON, with one data
 * class per element kind whose properties are mapped to JSON keys by @SerializedName. Every
 * subclass passes tag, action, children and visibility condition up to the base constructor, and
 * fixes action or children to null where its kind has none, so code that walks a card can read
 * those four values through CardElement alone. Element options are CardVariable values, and the
 * resolve methods read them against a CardData object, falling back to fixed defaults when a
 * variable is absent or yields null. Children arrive as the raw JSON array childrenSchema, while
 * childElements is a separate mutable list.
 */
package app.card3

import com.google.gson.JsonObject as CardData
import com.google.gson.JsonArray as ElementSchema
import app.cardres.CardResources
import app.cardres.CardThemeColors
import app.cardres.TextSizeTokens
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// ============ Base Card Content Element ============

sealed class CardElement(
    @SerializedName("tag") open val tag: String,
    @SerializedName("action") open val action: Action?,
    @SerializedName("children") open val childrenSchema: ElementSchema?,
    @SerializedName("visibilityCondition") open val visibilityCondition: CardVisibleCondition?,
) {
    /**
     * Both Expose flags are false, so a Gson instance built to honour Expose annotations neither
     * reads nor writes this field; Gson ignores Expose otherwise. It starts null and, being a var,
     * can be filled after parsing, apart from the raw childrenSchema array.
     */
    @Expose(serialize = false, deserialize = false)
    var childElements: List<CardElement>? = null

    // ============ Layout Elements ============
    data class LeftRightLayout(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("children") override val childrenSchema: ElementSchema?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("gap") val gap: CardVariable?,
        @SerializedName("leftWidth") val leftWidth: CardVariable?,
        @SerializedName("marginTop") val marginTop: CardVariable?,
        @SerializedName("minRightWidth") val minRightWidth: CardVariable?,
        @SerializedName("padding") val padding: CardVariable?,
        @SerializedName("flexValues") val flexValues: CardVariable?,
        @SerializedName("nowrap") val nowrap: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = childrenSchema,
        visibilityCondition = visibilityCondition,
    )

    /**
     * Every option here is a CardVariable rather than a plain value. The intoString and intoNumber
     * calls used elsewhere in this file read such variables against a CardData object, so an
     * option's final value can depend on the card's data.
     */
    data class BlockLayout(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("children") override val childrenSchema: ElementSchema?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("centerType") val centerType: CardVariable?,
        @SerializedName("direction") val direction: CardVariable?,
        @SerializedName("gap") val gap: CardVariable?,
        @SerializedName("marginTop") val marginTop: CardVariable?,
        @SerializedName("padding") val padding: CardVariable?,
        @SerializedName("isReferenceMode") val isReferenceMode: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = childrenSchema,
        visibilityCondition = visibilityCondition,
    )


    /**
     * Adds only gap and marginTop to the four shared base fields, and keeps its action and
     * children.
     */
    data class ColumnSpaceLayout(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("children") override val childrenSchema: ElementSchema?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("gap") val gap: CardVariable?,
        @SerializedName("marginTop") val marginTop: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = childrenSchema,
        visibilityCondition = visibilityCondition,
    )

    /**
     * Its JSON has no action key, so the base action is always null. Repeated content comes from
     * dataList together with the children schema rather than from a fixed list.
     */
    data class LoopListLayout(
        @SerializedName("tag") override val tag: String,
        @SerializedName("children") override val childrenSchema: ElementSchema?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("dataList") val dataList: CardVariable?,
        @SerializedName("gap") val gap: CardVariable?,
        @SerializedName("marginTop") val marginTop: CardVariable?,
        @SerializedName("padding") val padding: CardVariable?,
        @SerializedName("direction") val direction: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = null,
        childrenSchema = childrenSchema,
        visibilityCondition = visibilityCondition,
    )


    // ============ User List Element ============
    data class User(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("contactId") val contactId: CardVariable?,
        @SerializedName("avatar") val avatar: CardVariable?,
        @SerializedName("name") val name: CardVariable?,
        @SerializedName("avatarTag") val avatarTag: CardVariable?,
        @SerializedName("showName") val showName: CardVariable?,
        @SerializedName("showAvatarLoading") val showAvatarLoading: CardVariable?,
        @SerializedName("status") val status: CardVariable? = null,
        @SerializedName("working") val working: CardVariable? = null,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    /**
     * Users are parsed straight into a typed List of User elements instead of going through
     * childrenSchema, which is fixed to null. So a tree walk over children never reaches these
     * users; they are read through the users property.
     */
    data class UserList(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("users") val users: List<User>?,
        @SerializedName("maxShowCount") val maxShowCount: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    // ============ Icon Element ============
    data class Icon(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("children") override val childrenSchema: ElementSchema?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("type") val type: CardVariable?,
        @SerializedName("color") val color: CardVariable?,
        @SerializedName("size") val size: CardVariable?,
    )  : CardElement(
        tag = tag,
        action = action,
        childrenSchema = childrenSchema,
        visibilityCondition = visibilityCondition,
    )

    // ============ Divider Element ============
    data class Divider(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("direction") val direction: CardVariable?,
        @SerializedName("marginTop") val marginTop: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    ) {
        // Falls back to "vertical" when the direction variable is absent or intoString returns
        // null for the given data. Any other string, such as "horizontal", is returned as is
        // without checking.
        fun resolveDirection(cardData: CardData?) = direction?.intoString(cardData) ?: "vertical"
    }

    /**
     * Has no action key; clicks are described by the actionLink and clickToPreview variables
     * instead, so the base action is always null.
     */
    data class Image(
        @SerializedName("tag") override val tag: String,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("url") val url: CardVariable?,
        @SerializedName("width") val width: CardVariable?,
        @SerializedName("height") val height: CardVariable?,
        @SerializedName("actionLink") val actionLink: CardVariable?,
        @SerializedName("showBorderRadius") val showBorderRadius: CardVariable?,
        @SerializedName("clickToPreview") val clickToPreview: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = null,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    // ============ Text Content Elements ============
    data class Link(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("link") val link: CardVariable?,
        @SerializedName("title") val title: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )


    /**
     * Carries only the content variable; action and children are both fixed to null.
     */
    data class CopyButton(
        @SerializedName("tag") override val tag: String,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("content") val content: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = null,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )


    /**
     * Unlike Image, it keeps the shared action and also has its own actionLink variable, so both
     * can be set on one element.
     */
    data class ImageText(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("imageUrl") val imageUrl: CardVariable?,
        @SerializedName("imageWidth") val imageWidth: CardVariable?,
        @SerializedName("imageHeight") val imageHeight: CardVariable?,
        @SerializedName("title") val title: CardVariable?,
        @SerializedName("text") val text: CardVariable?,
        @SerializedName("color") val color: CardVariable?,
        @SerializedName("actionLink") val actionLink: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    ) {
        // Turns the color variable into a resource color, with GrayColor as the value for every
        // case it cannot match.
        fun resolveColor(cardData: CardData?): Int {
            // A missing color variable, or one whose intoString returns null, returns GrayColor at
            // once without reaching the when.
            val colorString = color?.intoString(cardData) ?: return CardResources.GrayColor

            // Matching is exact and case-sensitive: "green" yields GreenColor, while "Green" or
            // "blue" falls to the else branch and yields GrayColor, the same as a missing color.
            return when (colorString) {
                "orange" -> CardResources.OrangeColor
                "red" -> CardResources.RedColor
                "gray" -> CardResources.GrayColor
                "black" -> CardResources.BlackColor
                "green" -> CardResources.GreenColor
                else -> CardResources.GrayColor
            }
        }
    }

    // ============ Form Elements ============
    data class Button(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("label") val label: CardVariable?,
        @SerializedName("disabled") val disabled: CardVariable?,
        @SerializedName("type") val type: CardVariable?,
        @SerializedName("widthMode") val widthMode: CardVariable?,
        @SerializedName("showArrow") val showArrow: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    ) {
        /**
         * Maps a button type name to a background color. The caller passes a resolved string, not
         * the type CardVariable. "text" returns null, so the result must be checked for a missing
         * background, and "default" and any unknown name share ThemeColorCardBg.
         */
        fun getTypeColor(theType: String): Int? {
            return when (theType) {
                "primaryDanger" -> CardThemeColors.ThemeColorDanger
                "primary" -> CardThemeColors.ThemeColor
                "text" -> null
                "default" -> CardThemeColors.ThemeColorCardBg
                else -> CardThemeColors.ThemeColorCardBg
            }
        }

        /**
         * Every branch returns a non-null color, and disabled state picks a separate color for
         * each type. "text" shares the disabled color of "default", as both sit on the card
         * background, but takes the theme color when enabled. Unrecognized types take the same
         * colors as "default".
         */
        fun getTypeTextColor(theType: String, disabled: Boolean): Int {
            // Matching is exact and case-sensitive, so a type of "Primary" falls to the else
            // branch and gets BlackColor when enabled rather than ThemeColorWhite.
            return when (theType) {
                "primaryDanger" -> if (disabled) {
                    CardResources.DangerTextColorDisabled
                } else {
                    CardResources.RedColor
                }

                "primary" -> if (disabled) {
                    CardResources.ThemeColorWhiteDisabled
                } else {
                    CardResources.ThemeColorWhite
                }

                "text" -> if (disabled) {
                    CardResources.PrimaryContentLoading
                } else {
                    CardResources.ThemeColor
                }

                "default" -> if (disabled) {
                    CardResources.PrimaryContentLoading
                } else {
                    CardResources.BlackColor
                }

                else -> if (disabled) {
                    CardResources.PrimaryContentLoading
                } else {
                    CardResources.BlackColor
                }
            }
        }
    }

    /**
     * Not a CardElement itself; RadioGroup and DropDown both hold lists of these. Each option's
     * label, value and disabled flag is its own CardVariable.
     */
    data class OptionItem(
        @SerializedName("label")
        val label: CardVariable?,

        @SerializedName("value")
        val value: CardVariable?,

        @SerializedName("disabled")
        val disabled: CardVariable?,
    )

    /**
     * Has no action key, so the base action is always null, while DropDown below keeps one. The
     * selected option is given by currentValue, not by a flag on each option.
     */
    data class RadioGroup(
        @SerializedName("tag") override val tag: String,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("currentValue") val currentValue: CardVariable?,
        @SerializedName("options") val options: List<OptionItem>?,
    ) : CardElement(
        tag = tag,
        action = null,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    // ============ Select Element ============
    data class DropDown(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("currentValue") val currentValue: CardVariable?,
        @SerializedName("options") val options: List<OptionItem>?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    /**
     * The tags list is typed as List of Any, so Gson fills it with whatever JSON values it finds,
     * without converting them to a card type.
     */
    data class Text(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("content") val content: CardVariable?,
        @SerializedName("color") val color: CardVariable?,
        @SerializedName("headingLevel") val headingLevel: CardVariable?,
        @SerializedName("tags") val tags: List<Any>?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    ) {
        // An explicit color always wins. Only when color is absent or resolves to null does the
        // heading level choose between black and gray.
        fun resolveColor(cardData: CardData?): Int {
            // The elvis applies to the whole chain, so a color variable whose intoString returns
            // null is treated the same as having no color and falls through to the heading rule.
            val colorString = color?.intoString(cardData) ?: if (headingLevel == null) {
                "gray"
            } else {
                // toInt truncates, so a heading level of 6.9 becomes 6 and is black, while 7.0 is
                // gray. A level that does not resolve to a number gives null and ends at the outer
                // "gray".
                headingLevel.intoNumber(cardData)?.toInt()?.let {
                    // Any level up to 6 counts, including 0 and negative values; for example, -1
                    // yields "black".
                    if (it <= 6) {
                        "black"
                    } else {
                        "gray"
                    }
                } ?: "gray"
            }

            // Uses the same name table as ImageText.resolveColor, so an unknown name, or "gray"
            // from the heading rule, ends as GrayColor.
            return when (colorString) {
                "orange" -> CardResources.OrangeColor
                "red" -> CardResources.RedColor
                "gray" -> CardResources.GrayColor
                "black" -> CardResources.BlackColor
                "green" -> CardResources.GreenColor
                else -> CardResources.GrayColor
            }
        }

        // Reads the heading level as a number and truncates it, so 5.5 becomes 5 and yields Large.
        // The size thresholds differ from those in resolveColor: level 6 is black but Normal size,
        // and level 7 is gray at Medium size.
        fun resolveTextSize(cardData: CardData?): Int {
            val level = headingLevel?.intoNumber(cardData)?.toInt()
            return if (level != null) {
                // Every value at or below 5, including 0 and negatives, is Large. Each of 6, 7 and
                // 8 has its own size, and 9 or more falls to Default.
                when (level) {
                    in Int.MIN_VALUE..5 -> TextSizeTokens.Large
                    6 -> TextSizeTokens.Normal
                    7 -> TextSizeTokens.Medium
                    8 -> TextSizeTokens.Small
                    else -> TextSizeTokens.Default
                }
            } else {
                // An absent headingLevel, or one that does not resolve to a number, gets the same
                // Default size as levels of 9 and above.
                TextSizeTokens.Default
            }
        }

        // The empty companion gives extension functions a Text.Companion receiver to be declared
        // on.
        companion object
    }

    // ============ User Data Element ============
    data class AddUsers(
        @SerializedName("tag") override val tag: String,
        @SerializedName("action") override val action: Action?,
        @SerializedName("visibilityCondition") override val visibilityCondition: CardVisibleCondition?,
        @SerializedName("title") val title: CardVariable?,
        @SerializedName("disabledUserIds") val disabledUserIds: CardVariable?,
        @SerializedName("selectedUserIds") val selectedUserIds: CardVariable?,
    ) : CardElement(
        tag = tag,
        action = action,
        childrenSchema = null,
        visibilityCondition = visibilityCondition,
    )

    /**
     * Carries only a tag, "notSupport" unless given. It has no Gson annotations, and its action,
     * children and visibility condition are all fixed to null, so a walk over the tree finds
     * nothing beneath it.
     */
    data class NotSupport(
        override val tag: String = "notSupport",
    ) : CardElement(
        tag = tag,
        action = null,
        childrenSchema = null,
        visibilityCondition = null,
    )
}
