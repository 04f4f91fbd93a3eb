/*
 * Holds the fields returned by the user activation call.
 */
package com.lorvodex.net.gen.model

/**
 * Every property is nullable and defaults to null, so it can be built with no arguments; the
 * generated equals compares onboardingFlow, an Array, by identity.
 */
data class LoginUserActivateResponse(
    var session: String? = null,
    var secureSession: String? = null,
    var userid: String? = null,
    var userToken: String? = null,
    var needShowTagGuide: Boolean? = null,
    var registerTime: String? = null,
    var appFirstTime: String? = null,
    var lastLoginType: String? = null,
    var lastLoginUser: LoginLastLoginUser? = null,
    var afterRegister: Boolean? = null,
    var onboardingFlow: Array<Int>? = null,
    var afterRegisterStrategy: Int? = null,
)
