/*
 * Application entry point that registers this module's initializer with the platform base
 * application during appInit.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication:BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMBT02ConnectableAssetTagApplication::class.java)
    }
}
