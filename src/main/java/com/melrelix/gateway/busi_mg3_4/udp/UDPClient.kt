/*
 * Holds one shared UDP socket that sends a text datagram and collects JSON replies, parsing each
 * into a MultiCastBean. One of the init overloads must run first. Init closes any previous socket,
 * then creates and binds a new one with address reuse enabled. sendMessage and both
 * receiverMessage overloads throw NullPointerException when no socket exists. Each receive closes
 * the socket when it finishes, so init must run again before the next exchange. All calls block
 * and report through the listener interfaces rather than through return values.
 */
package com.melrelix.gateway.busi_mg3_4.udp

import android.util.Log
import com.google.gson.Gson
import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean
import com.valnora.lib.common.http.manage.AddressSetting
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

object UDPClient {
    private const val TAG = "UDPClient"
    /**
     * One 1024-byte buffer is shared by every receive, and DatagramPacket truncates any longer
     * datagram to this size.
     */
    private val receiveData = ByteArray(1024)
    private var socket: DatagramSocket? = null

    @Throws(SocketException::class)
    fun init(ip: String, port: Int) {
        // Closing the old socket first frees its port, so the bind below can reuse the same
        // address.
        if (socket != null) {
            Log.d(TAG, "clean socket")
            socket!!.close()
            socket = null
        }
        Log.d(TAG, "init")
        // The socket is created unbound (null address) so that reuseAddress can be set before
        // binding, because Java leaves its effect undefined once the socket is bound.
        socket = DatagramSocket(null)
        socket!!.reuseAddress = true
        socket!!.bind(InetSocketAddress(ip, port))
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
        socket!!.reuseAddress = true
        // The socket is not bound yet, so this port is 0 and an ephemeral port gets picked
        val sourcePort = socket!!.localPort
        socket!!.bind(InetSocketAddress(ip, sourcePort))
        Log.d(TAG, "init success")
    }

    fun sendMessage(ip: String, port: Int, message: String = "mgx", listener: ISendMessageListener) {
        Log.d(TAG, "sendMessage")
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        try {
            // Kotlin's toByteArray encodes as UTF-8 by default, including the default message.
            val sendData = message.toByteArray()
            val sendPacket = DatagramPacket(sendData, sendData.size, AddressSetting.socketAddress(ip, port))
            socket!!.send(sendPacket)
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
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        // soTimeout limits each blocking receive, in milliseconds. A value of 0 would wait
        // indefinitely.
        socket!!.soTimeout = timeout
        val result = ArrayList<MultiCastBean>()
        try {
            val receivePacket = DatagramPacket(receiveData, receiveData.size)
            socket!!.receive(receivePacket)
            // Only the first length bytes belong to this datagram, because the shared buffer may
            // still hold bytes from an earlier, longer one.
            val receivedMessage = String(receivePacket.data, 0, receivePacket.length)
            Log.d(TAG, "Message received: $receivedMessage")
            val multiCastBean = Gson().fromJson(receivedMessage, MultiCastBean::class.java)
            // Gson returns null for empty input, and !! turns that into an exception that the
            // generic catch below handles.
            result.add(multiCastBean!!)
        } catch (e: SocketTimeoutException) {
            listener.receiverFail()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            listener.receiverFail()
        } finally {
            // The socket is closed after this single receive whatever its outcome, so the next use
            // needs a fresh init.
            socket?.close()
            listener.receiverSuccess(result)
        }
    }

    /**
     * Keeps receiving until duration milliseconds have passed and adds one bean per datagram. The
     * clock is checked only between receives, so a receive that starts just before endTime can
     * block for up to timeout more. For example, with duration 3000 and timeout 1000, the last
     * wait can end near 4000 ms.
     */
    fun receiverMessage(timeout: Int,duration:Long, listener: IReceiverMessageListener) {
        Log.d(TAG, "start receiverMessage")
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        socket!!.soTimeout = timeout
        val result = ArrayList<MultiCastBean>()
        try {
            val receivePacket = DatagramPacket(receiveData, receiveData.size)
            // A single Gson instance parses every datagram in the loop.
            val gson = Gson()
            val endTime = System.currentTimeMillis() + duration
            while (System.currentTimeMillis() < endTime) {
                socket!!.receive(receivePacket)
                val receivedMessage = String(receivePacket.data, 0, receivePacket.length)
                Log.d(TAG, "Message received: $receivedMessage")
                val multiCastBean = gson.fromJson(receivedMessage, MultiCastBean::class.java)
                result.add(multiCastBean!!)
            }
            Log.d(TAG, "finish receiverMessage")
        } catch (e: SocketTimeoutException) {
            Log.d(TAG, "receiverMessage SocketTimeoutException")
            listener.receiverFail()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d(TAG, "receiverMessage Exception")
            listener.receiverFail()
        } finally {
            Log.d(TAG, "finally close")
            socket?.close()
            listener.receiverSuccess(result)
        }
    }
}
