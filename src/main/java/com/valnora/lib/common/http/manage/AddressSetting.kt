package com.valnora.lib.common.http.manage

import java.net.InetSocketAddress

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The one setting that points the fixed addresses the code names (the gateway's access-point address
 * 192.168.4.1, the discovery group 234.12.13.14:2345, the firmware and OTA hosts, RetrofitManager's host)
 * at other ones, for runs and tests on one machine. System property "valnora.address.map": comma-separated
 * entries "host=toHost:toPort" or "host:port=toHost:toPort" (the entry with the port wins). Unset, every
 * address is the code's own.
 */
object AddressSetting : Interceptor {
    const val PROPERTY = "valnora.address.map"

    /** Where host:port goes: the mapped address, or the same one. */
    fun resolve(host: String, port: Int): Pair<String, Int> {
        // The property is read on every call, so a change applies to the next request. Entries
        // without '=' are skipped, and a repeated key keeps the last entry.
        val map = System.getProperty(PROPERTY).orEmpty().split(',').filter { '=' in it }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        // "host:port" is tried before the bare host.
        val target = map["$host:$port"] ?: map[host] ?: return host to port
        return target.substringBeforeLast(':') to target.substringAfterLast(':').toInt()
    }

    fun socketAddress(host: String, port: Int): InetSocketAddress =
        resolve(host, port).let { InetSocketAddress(it.first, it.second) }

    fun rewrite(request: Request): Request {
        val url = request.url()
        val (host, port) = resolve(url.host(), url.port())
        // An unchanged address returns the same request, so nothing is rebuilt.
        if (host == url.host() && port == url.port()) return request
        return request.newBuilder().url(url.newBuilder().host(host).port(port).build()).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(rewrite(chain.request()))
}
