/*
 * An empty abstract application base that adds nothing to BaseApplication.
 */
package com.melrelix.v3.base.platform.common.base

import com.melrelix.v3.base.common.base.BaseApplication

abstract class BaseV3PlatformApplication : BaseApplication() {

}
