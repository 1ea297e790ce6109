/*
 * Stores and reads simple values in the default MMKV instance, keyed by the constants declared
 * below. Each method looks up the default instance again and uses `!!`, so a null instance throws
 * instead of being used. Values written with `putData` are read back with the getter of the same
 * type and key.
 */
package com.melrelix.v3.base.common.util.datastore

import android.os.Bundle
import com.tencent.mmkv.MMKV

object DataStoreUtil {

    /**
     * Key names shared by the put, get and remove calls.
     */
    const val ACCOUNT = "account"
    const val PASSWORD = "password"
    const val TOKEN = "token"
    const val DEVICE_SECRET_KEY = "device_secret_key"
    const val IP_ADDRESS = "ip_address"
    const val POLICY_IS_AGREE = "policy_is_agree"
    const val FIRST_START_UP = "FIRST_START_UP"

    /**
     * 存
     */
    fun putData(key: String, value: Int) {
        val kv = MMKV.defaultMMKV()!!
        kv.encode(key, value)
    }
    fun putData(key: String, value: Float) {
        val kv = MMKV.defaultMMKV()!!
        kv.encode(key, value)
    }
    fun putData(key: String, value: String) {
        val kv = MMKV.defaultMMKV()!!
        kv.encode(key, value)

    }

    fun putData(key: String, value: Boolean) {
        val kv = MMKV.defaultMMKV()!!
        kv.encode(key, value)

    }
    /**
     * 存 登录信息
     */
    fun putLoginData(bundle: Bundle) {
        val kv = MMKV.defaultMMKV()!!
        val keys = bundle.keySet()!!
        for (key in keys) {
            kv.encode(key, bundle[key] as String)
        }

    }

    /**
     * 清除key对应的数据
     */
    fun remove(key: String) {
        val kv = MMKV.defaultMMKV()!!
        kv.remove(key)
    }

    /**
     * 取
     */
    fun getIntData(key: String): Int {
        val kv = MMKV.defaultMMKV()!!
        // MMKV returns its default int, zero, when the key is absent.
        val value = kv.decodeInt(key)
        return value
    }

    fun getFloatData(key: String): Float {
        val kv = MMKV.defaultMMKV()!!
        val value = kv.decodeFloat(key)
        return value
    }

    fun getBoolData(key: String): Boolean {
        val kv = MMKV.defaultMMKV()!!
        // Returns false when the key is absent.
        return kv.decodeBool(key, false)
    }

    fun getStringData(key: String): String {
        val kv = MMKV.defaultMMKV()!!
        val value = kv.decodeString(key, "")
        // Turns a missing value into an empty string, so callers never get null.
        return value ?: ""
    }
}
