/*
 * Registers ModulePolicyApplication as a start-up hook of the platform application base class.
 */
package com.melrelix.v3.busi_policy.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModulePolicyApplication::class.java)
    }
}
