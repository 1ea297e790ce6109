package com.melrelix.v3.busi_msr01_wifi4g.http.model

import android.app.Application
import com.valnora.lib.common.http.manage.GatewayRequestHandler

/**
 * The module's EasyHttp request policy: the one of the Wi-Fi gateway modules.
 */
class RequestHandler(application: Application?) : GatewayRequestHandler()
