package com.valnora.lib.common.http.manage

import com.hjq.http.config.IRequestServer

/**
 * The default server of the Wi-Fi gateway modules (each module's http.server.TestServer): the gateway on
 * its own access point. Every API descriptor names its own host, which wins over this one.
 */
open class GatewayServer : IRequestServer {
    /**
     * The gateway's access-point address; requestStart can still redirect it through
     * AddressSetting.
     */
    override fun getHost(): String = "http://192.168.4.1/"
}
