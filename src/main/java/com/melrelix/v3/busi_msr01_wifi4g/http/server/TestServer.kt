package com.melrelix.v3.busi_msr01_wifi4g.http.server

import com.valnora.lib.common.http.manage.GatewayServer

/**
 * The module's default EasyHttp server: the one of the Wi-Fi gateway modules.
 */
class TestServer : GatewayServer()
