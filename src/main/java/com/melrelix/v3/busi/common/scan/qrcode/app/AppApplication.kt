/*
 * Boots the application by registering the QR-code module initializer from the platform's appInit
 * hook.
 */
package com.melrelix.v3.busi.common.scan.qrcode.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleQrCodeApplication::class.java)
    }

}
