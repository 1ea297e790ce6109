/*
 * Starts the app. As the platform Application subclass, its appInit hook hands the base class
 * module initializer classes through registerApplicationInit. The first is this app's own
 * ModuleMainApplication, and the other nineteen are separate device or gateway modules, each with
 * its own setup class. Classes rather than instances are passed, so creating each initializer is
 * left to the base class.
 */
package com.melrelix.v3.platform.app

import com.melrelix.busi.msp02.app.ModuleMSP02Application
import com.melrelix.gateway.busi_mg3_4.app.ModuleMg3Application
import com.melrelix.gateway.mg7.app.ModuleMg7Application
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication
import com.melrelix.v3.busi.gateway.mwc03.app.ModuleGateWayMWC03Application
import com.melrelix.v3.busi.mbt02.app.ModuleMBT02Application
import com.melrelix.v3.busi.mg8.app.ModuleMG8Application
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application
import com.melrelix.v3.busi.mwc01.app.ModuleMWC01Application
import com.melrelix.v3.busi.mwc03.app.ModuleMWC03Application
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.app.ModuleMBT02ConnectableAssetTagApplication
import com.melrelix.v3.busi_mg5.app.ModuleMG5Application
import com.melrelix.v3.busi_msr01.app.ModuleMSR01Application
import com.melrelix.v3.busi_msr01_wifi4g.app.ModuleMSR01WiFi4GApplication
import com.melrelix.v3.busi_mst01.app.ModuleMST01Application
import com.melrelix.v3.busi_s4.app.ModuleS4Application
import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.pt100.app.ModuleMst01Pt100Application
import com.valnora.v3.busi_mtb02.app.ModuleMTB02Application
import com.valnora.v3.busi_mtb06.app.ModuleMTB06Application

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        // Listed first. Its onCreate sets up DRouter routing, MMKV storage and DialogX, then fills
        // ModuleMainApplication.instance, which getApplication returns.
        this.registerApplicationInit(ModuleMainApplication::class.java)
        this.registerApplicationInit(ModuleMWC01Application::class.java)
        this.registerApplicationInit(ModuleMBT02Application::class.java)
        this.registerApplicationInit(ModuleMWC03Application::class.java)
        this.registerApplicationInit(ModuleMG5Application::class.java)
        this.registerApplicationInit(ModuleMG8Application::class.java)
        this.registerApplicationInit(ModuleGateWayMWC03Application::class.java)
        this.registerApplicationInit(ModuleS4Application::class.java)
        this.registerApplicationInit(ModuleMST03Application::class.java)
        this.registerApplicationInit(ModuleMst01Pt100Application::class.java)
        this.registerApplicationInit(ModuleMst01LoRaWANApplication::class.java)
        this.registerApplicationInit(ModuleMST01Application::class.java)
        this.registerApplicationInit(ModuleMSR01Application::class.java)
        this.registerApplicationInit(ModuleMTB02Application::class.java)
        this.registerApplicationInit(ModuleMSR01WiFi4GApplication::class.java)
        this.registerApplicationInit(ModuleMg7Application::class.java)
        this.registerApplicationInit(ModuleMBT02ConnectableAssetTagApplication::class.java)
        this.registerApplicationInit(ModuleMg3Application::class.java)
        this.registerApplicationInit(ModuleMSP02Application::class.java)
        // To add a device module, import its initializer class and register it here. A module
        // missing from this list gets no registerApplicationInit call.
        this.registerApplicationInit(ModuleMTB06Application::class.java)
    }
}
