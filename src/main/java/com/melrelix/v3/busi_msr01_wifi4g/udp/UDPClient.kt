/*
 * Sends and receives UDP datagrams through one DatagramSocket shared in a singleton. A caller
 * first runs an init overload, which replaces any open socket with a newly bound one. sendMessage
 * then writes a string to a target, and a receiverMessage overload reads JSON datagrams into
 * MultiCastBean objects. Both receive overloads close the socket but leave it in the field, so
 * init must run again before the next send or receive.
 */
package com.melrelix.v3.busi_msr01_wifi4g.udp

import android.util.Log
import com.google.gson.Gson
import com.valnora.lib.common.http.manage.AddressSetting
import com.melrelix.v3.busi_msr01_wifi4g.bean.MultiCastBean
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

object UDPClient {
    private const val TAG="UDPClient"
    private var socket: DatagramSocket? = null
    /**
     * Shared receive buffer; longer datagrams are cut to 1024 bytes before parsing.
     */
    private var receiveData: ByteArray = ByteArray(1024)

    @Throws(SocketException::class)
    fun init(ip: String, port: Int) {
        if (socket != null) {
            Log.d(TAG, "clean socket")
            socket!!.close()
            socket = null
        }
        Log.d(TAG, "init")
        // Created unbound so that reuseAddress can be set first, because the option has to be set
        // before bind to take effect.
        socket = DatagramSocket(null)
        socket?.reuseAddress = true
        socket?.bind(InetSocketAddress(ip, port))
        Log.d(TAG, "init success")
    }

    fun init(ip: String) {
        if (socket != null) {
            Log.d(TAG, "clean socket")
            socket!!.close()
            socket = null
        }
        Log.d(TAG, "init")
        socket = DatagramSocket(null)
        socket?.reuseAddress = true
        // The socket is still unbound here, so this binds to an ephemeral port
        val port = socket!!.localPort
        socket?.bind(InetSocketAddress(ip, port))
        Log.d(TAG, "init success")
    }

    fun sendMessage(
        ip: String,
        port: Int,
        message: String = "mgx",
        listener: ISendMessageListener
    ) {
        Log.d(TAG, "sendMessage")
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        try {
            val messageData = message.toByteArray()
            val packet =
                DatagramPacket(messageData, messageData.size, AddressSetting.socketAddress(ip, port))
            socket!!.send(packet)
            Log.d(TAG, "Message sent: $message")
            listener.sendSuccess()
        } catch (e: IOException) {
            e.printStackTrace()
            listener.sendFail()
        }
    }

    @Throws(SocketException::class)
    fun receiverMessage(timeout: Int, listener: IReceiverMessageListener) {
        Log.d(TAG, "start receiverMessage")
        val socket = socket ?: throw NullPointerException("socket is null,please invoke init()")
        // This setter is outside the try, so a SocketException here reaches the caller with no
        // listener call, for example on a socket closed by an earlier receive; 0 means wait
        // indefinitely.
        socket.soTimeout = timeout
        val result = mutableListOf<MultiCastBean>()
        try {
            val packet = DatagramPacket(receiveData, receiveData.size)
            socket.receive(packet)
            val message = String(packet.data, 0, packet.length)
            Log.d(TAG, "Message received: $message")
            // An empty payload makes fromJson return null, so the !! throws and the generic catch
            // reports receiverFail.
            val bean = Gson().fromJson(message, MultiCastBean::class.java)
            result.add(bean!!)
        } catch (e: SocketTimeoutException) {
            listener.receiverFail()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.receiverFail()
        } finally {
            // Runs after every outcome, so a failure gives receiverFail and then receiverSuccess
            // with an empty list.
            socket.close()
            listener.receiverSuccess(result)
        }
    }

    fun receiverMessage(timeout: Int, duration: Long, listener: IReceiverMessageListener) {
        Log.d(TAG, "start receiverMessage")
        val socket = socket ?: throw NullPointerException("socket is null,please invoke init()")
        socket.soTimeout = timeout
        val result = mutableListOf<MultiCastBean>()
        try {
            val packet = DatagramPacket(receiveData, receiveData.size)
            val gson = Gson()
            val end = System.currentTimeMillis() + duration
            // The end time is checked only between receives: with duration 3000 and timeout 1000,
            // a wait starting at 2900 can run to about 3900.
            while (System.currentTimeMillis() < end) {
                socket.receive(packet)
                val message = String(packet.data, 0, packet.length)
                Log.d(TAG, "Message received: $message")
                val bean = gson.fromJson(message, MultiCastBean::class.java)
                result.add(bean!!)
            }
            Log.d(TAG, "finish receiverMessage")
        } catch (e: SocketTimeoutException) {
            Log.d(TAG, "receiverMessage SocketTimeoutException")
            listener.receiverFail()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "receiverMessage Exception")
            listener.receiverFail()
        } finally {
            Log.d(TAG, "finally close")
            socket.close()
            listener.receiverSuccess(result)
        }
    }
}
