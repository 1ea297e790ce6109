package com.melrelix.gateway.mg7.http.model

import android.app.Application
import com.valnora.lib.common.http.manage.GatewayRequestHandler

/**
 * The module's EasyHttp request policy: the one of the Wi-Fi gateway modules.
 */
class RequestHandler(application: Application?) : GatewayRequestHandler()
