package com.melrelix.gateway.mg7.http.server

import com.valnora.lib.common.http.manage.GatewayServer

/**
 * The module's default EasyHttp server: the one of the Wi-Fi gateway modules.
 */
class TestServer : GatewayServer()
