package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * Recommended topic content shown at onboarding login.
 */
data class JarvisOnboardingLoginRecommendTopicContent(

    var title: String? = null,

    var total: BigDecimal? = null,

    var ratio: BigDecimal? = null,

    var selectMin: BigDecimal? = null,

    var subTitle: String? = null,

    var tags: Array<JarvisOnboardingLoginRecommendTopicTag>? = null,

    var flag: Int? = null,

    var styleFlag: Int? = null
)
