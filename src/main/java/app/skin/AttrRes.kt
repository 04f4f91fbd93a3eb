package app.skin

import com.briravio.REDcity.redcity.R

/** The SVG colour attributes a skinned view may carry. */
object AttrRes {
    @JvmField val svgStrokeWidth = R.attr.xhs_theme_svg_stroke_width
    @JvmField val svgStrokeColor = R.attr.xhs_theme_svg_stroke_color
    @JvmField val svgStrokeColorNight = R.attr.xhs_theme_svg_stroke_color_night
    @JvmField val svgFillColor = R.attr.xhs_theme_svg_fill_color
    @JvmField val svgFillColorNight = R.attr.xhs_theme_svg_fill_color_night
}
