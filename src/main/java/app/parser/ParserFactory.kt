/*
 * Builds a Yoga layout config with web defaults and classic errata, and creates Yoga nodes bound
 * to a given config, so createConfig's result is meant to be passed to createParser.
 */
package app.parser

import com.facebook.yoga.YogaConfig
import com.facebook.yoga.YogaConfigFactory
import com.facebook.yoga.YogaErrata
import com.facebook.yoga.YogaNode
import com.facebook.yoga.YogaNodeFactory

object ParserFactory {

    @JvmStatic
    fun createParser(config: YogaConfig): YogaNode {
        return YogaNodeFactory.create(config)
    }

    @JvmStatic
    fun createConfig(): YogaConfig {
        val flexmarkOptions = YogaConfigFactory.create().apply {
            setUseWebDefaults(true)
            setErrata(YogaErrata.CLASSIC)
        }
        return flexmarkOptions
    }
}
