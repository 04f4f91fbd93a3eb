/*
 * Checks the skin handlers with a SkinContext installed as the global one before each test and
 * cleared after. The tests cover attribute bindings applied through ThemeUtils, the case with no
 * context, colour versus drawable labels, parsing of the svg skin tag into attr ids, and relative
 * compound drawables.
 */
package app.skin

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.skin.attr.BackgroundSkinHandler
import app.skin.attr.CompoundDrawableSkinHandler
import app.skin.attr.ImageSkinHandler
import app.theme.ThemeUtils
import com.briravio.REDcity.redcity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.view.IndexedLabel
import ui.view.SkinTheme
import ui.view.ViewAttributeBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkinHandlersTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var skin: SkinContext

    @Before
    fun startSkin() {
        // Uses the default skin theme index; SkinContext.init makes this the context that the
        // handlers and ThemeUtils use.
        skin = SkinContext(app, SkinContext.SkinConfig(SkinTheme.SKIN_THEME_DEFAULT.skinIndex, 1))
        SkinContext.init(skin)
    }

    @After
    fun stopSkin() = SkinContext.init(null)

    @Test
    fun boundSkinAttributesAreAppliedToTheView() {
        val view = TextView(app)
        ThemeUtils.bindSkin(view, ViewAttributeBuilder.obtain()
            .setTextColor(R.color.card_red, "card_red")
            .setAndroidBackground(R.color.card_green, "card_green")
            .setAndroidDrawableLeft(R.drawable.card_circle_background, "card_circle_background"))
        assertEquals(app.getColor(R.color.card_red), view.currentTextColor)
        assertEquals(app.getColor(R.color.card_green), (view.background as ColorDrawable).color)
        // The drawableLeft binding shows up as the inflated GradientDrawable in the left slot; the
        // right slot, never bound, stays empty.
        assertTrue(view.compoundDrawables[0] is GradientDrawable)
        assertNull(view.compoundDrawables[2])
        assertNotNull(SkinContext.getSkinState(view))
    }

    @Test
    fun withoutASkinContextTheViewIsNeitherTaggedNorSkinned() {
        SkinContext.init(null)
        val view = TextView(app)
        val before = view.currentTextColor
        // The name string is attribute, colon, resource id, dash, resource name.
        ThemeUtils.applySkinName(view, "textColor:${R.color.card_red}-card_red")
        assertNull(SkinContext.getSkinState(view))
        assertEquals(before, view.currentTextColor)
    }

    @Test
    fun colourLabelsGiveColoursAndDrawableLabelsDrawables() {
        val image = ImageView(app)
        // The label's second part picks the resource kind: color yields a ColorDrawable even for
        // an image source, while drawable inflates the shape.
        ImageSkinHandler().apply(skin, image, app.theme, "src", IndexedLabel(R.color.card_red, "color"))
        assertEquals(app.getColor(R.color.card_red), (image.drawable as ColorDrawable).color)
        val view = View(app)
        BackgroundSkinHandler().apply(skin, view, app.theme, "background",
            IndexedLabel(R.drawable.card_circle_background, "drawable"))
        assertTrue(view.background is GradientDrawable)
    }

    @Test
    fun svgTagKeepsOnlyPairsNamingAnAttrAndIsClearedForTheNextView() {
        val view = View(app)
        // Pairs are split on |, and only the first pair, with its space trimmed, names a real
        // attr; bad, x:no_such_attr and a:b:c add no entry.
        view.setTag(IdRes.skinTag, "xhs_theme_svg_fill_color: xhs_theme_svg_fill_color|bad|x:no_such_attr|a:b:c")
        val handler = BackgroundSkinHandler()
        handler.cacheAttrIds(view)
        assertEquals(R.attr.xhs_theme_svg_fill_color, handler.getAttrId("xhs_theme_svg_fill_color"))
        // A name not in the map gives -1.
        assertEquals(-1, handler.getAttrId("x"))
        assertEquals(1, handler.attrIdMap.size)
        // Caching for a view without the tag empties the map, so ids do not carry over from one
        // view to the next.
        handler.cacheAttrIds(View(app))
        assertTrue(handler.attrIdMap.isEmpty())
    }

    @Test
    fun compoundDrawablesStayRelativeWhenAStartDrawableIsSet() {
        val text = TextView(app)
        val start = ColorDrawable(0)
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, null, null)
        val handler = CompoundDrawableSkinHandler()
        val label = IndexedLabel(R.drawable.card_circle_background, "drawable")
        // A relative start drawable is present, so a left binding leaves it in place, and the end
        // binding below lands in relative slot 2 beside it.
        handler.apply(skin, text, app.theme, "android_drawableLeft", label)
        assertSame(start, text.compoundDrawablesRelative[0])
        handler.apply(skin, text, app.theme, "android_drawableEnd", label)
        assertSame(start, text.compoundDrawablesRelative[0])
        assertTrue(text.compoundDrawablesRelative[2] is GradientDrawable)
    }
}
