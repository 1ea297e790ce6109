/*
 * Wraps one shared UDP socket: init creates and binds it, sendMessage sends a text datagram
 * through it, and the receiverMessage variants wait for replies, parse each one as JSON into
 * MultiCastBean and hand the list to a listener. Every method blocks and runs on the caller's
 * thread, and each reports through its listener before returning. Both receive variants close the
 * socket when they finish, so init must be called again before the next send or receive.
 */
package com.melrelix.gateway.mg7.udp

import android.util.Log
import com.google.gson.Gson
import com.melrelix.gateway.mg7.bean.MultiCastBean
import com.valnora.lib.common.http.manage.AddressSetting
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

object UDPClient {
    /**
     * Shared by all methods; it stays non-null after a receive closes it, so the null checks below
     * do not detect a closed socket.
     */
    private var socket: DatagramSocket? = null
    /**
     * One 1024-byte buffer is reused for every packet, so a longer datagram is cut to 1024 bytes
     * before JSON parsing.
     */
    private var receiveData = ByteArray(1024)
    private val TAG = "UDPClient"

    @Throws(SocketException::class)
    fun init(ip: String,port:Int) {
        // Closes any earlier socket first, so a repeated init releases the old binding before
        // binding again.
        if(socket!=null){
            Log.d(TAG, "clean socket")
            socket!!.close()
            socket=null
        }
        Log.d(TAG, "init")
        // Created unbound so that reuseAddress can be set before bind, which is the only point
        // where that option has a defined effect.
        socket = DatagramSocket(null)
        socket!!.reuseAddress=true
        val localAddress = InetSocketAddress(ip, port)
        // Throws SocketException if the address cannot be bound, and the socket is then left
        // unbound.
        socket!!.bind(localAddress)
        Log.d(TAG, "init success")
    }

    fun init(ip: String) {
        if(socket!=null){
            Log.d(TAG, "clean socket")
            socket!!.close()
            socket=null
        }
        Log.d(TAG, "init")
        socket = DatagramSocket(null)
        socket!!.reuseAddress=true
        // the socket is not bound yet, so its local port is 0 and the system picks one
        val localAddress = InetSocketAddress(ip, socket!!.localPort)
        socket!!.bind(localAddress)
        Log.d(TAG, "init success")
    }

    fun sendMessage(ip: String, port: Int, message:String="mgx", listener: ISendMessageListener) {
        Log.d(TAG, "sendMessage")
        // This check sits outside the try, so a missing init throws instead of calling sendFail.
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        try {
            val data: ByteArray = message.toByteArray()
            val packet = DatagramPacket(data, data.size, AddressSetting.socketAddress(ip, port))
            // SEND A PACKET
            socket!!.send(packet)
            Log.d(TAG, "Message sent: $message")
            listener.sendSuccess()
        } catch (e: IOException) {
            e.printStackTrace()
            listener.sendFail()
        } finally {
        }
    }

    /**
     * @param timeout receive timeout in ms
     */
    @Throws(SocketException::class)
    fun receiverMessage(timeout: Int, listener: IReceiverMessageListener) {
        Log.d(TAG, "start receiverMessage")
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        // Applies to the blocking receive below; a value of 0 waits without limit.
        socket!!.soTimeout = timeout
        val list = mutableListOf<MultiCastBean>()
        try { // Receive one UDP packet
            val receivePacket = DatagramPacket(
                receiveData,
                receiveData.size
            )
            socket!!.receive(receivePacket)
            val message = String(
                receivePacket.data,
                0, receivePacket.length
            )
            Log.d(TAG, "Message received: $message")
            val bean =  Gson().fromJson(message,MultiCastBean::class.java)
            list.add(bean)
        } catch (ignored: SocketTimeoutException) {
            listener.receiverFail()
        } catch (e: Exception) {
            e.printStackTrace()
            listener.receiverFail()
        } finally {
            if (socket != null) {
                socket!!.close()
            }
            // This runs on every path; here the list holds at most one bean.
            listener.receiverSuccess(list)
        }
    }


    /**
     * @param timeout receive timeout for each packet in ms
     * @param duration willing to receive data in xx ms
     */
    fun receiverMessage(timeout: Int, duration: Long,listener: IReceiverMessageListener) {
        Log.d(TAG, "start receiverMessage")
        if (socket == null) {
            throw NullPointerException("socket is null,please invoke init()")
        }
        socket!!.soTimeout = timeout
        val list = mutableListOf<MultiCastBean>()
        try { // Receive some UDP packets
            val receivePacket = DatagramPacket(
                receiveData,
                receiveData.size
            )
            val gson=Gson()
            // The deadline is only checked between packets: with timeout 500 and duration 3000, a
            // receive that starts at 2900 ms can block until about 3400 ms.
            val endWillTime=System.currentTimeMillis()+duration
            // If packets keep arriving, the loop ends at the deadline without receiverFail. If any
            // wait exceeds timeout, the SocketTimeoutException ends it early, and receiverFail
            // runs before receiverSuccess gets the beans collected so far.
            while (System.currentTimeMillis()<endWillTime) {
                socket!!.receive(receivePacket)
                val message = String(
                    receivePacket.data,
                    0, receivePacket.length
                )
                Log.d(TAG, "Message received: $message")
                // A packet that is not valid JSON throws and ends the whole receive, and only the
                // beans parsed before it are kept.
                val bean =  gson.fromJson(message,MultiCastBean::class.java)
                list.add(bean)
            }
            Log.d(TAG, "finish receiverMessage")
        } catch (ignored: SocketTimeoutException) {
            Log.d(TAG, "receiverMessage SocketTimeoutException")
            listener.receiverFail()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "receiverMessage Exception")
            listener.receiverFail()
        } finally {
            Log.d(TAG, "finally close")
            if (socket != null) {
                socket!!.close()
            }
            listener.receiverSuccess(list)
        }
    }
}
