package com.melrelix.gateway.busi_mg3_4.http.server

import com.valnora.lib.common.http.manage.GatewayServer

/**
 * The module's default EasyHttp server: the one of the Wi-Fi gateway modules.
 */
class TestServer : GatewayServer()
