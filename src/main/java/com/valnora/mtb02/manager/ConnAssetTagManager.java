/*
 * Receives BLE events as a listener but leaves every handler empty; its only working part is the
 * secret key. Setting the key stores the string and passes the same bytes to three cipher
 * utilities as their CBC or IV key, so all three use one key.
 */
package com.valnora.mtb02.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.valnora.mtb02.interfaces.OnConnCallback;
import com.valnora.mtb02.utils.AESUtil;
import com.valnora.mtb02.utils.AssetTagSensorEncryptUtil;
import com.valnora.mtb02.utils.CipherUtil;

import java.nio.charset.Charset;

/**
 * Implements both the listener callbacks and the key accessors of OnConnCallback.
 */
class ConnAssetTagManager extends BluetoothListener implements OnConnCallback{
    private final String TAG = "ConnAssetTagManager";

    public ConnAssetTagManager() {
    }
    /**
     * Kept as the original string; the derived bytes are not stored here.
     */
    private String mSecretKey;
    @Override
    public void setSecretKey(String secretKey) {
        mSecretKey = secretKey;
        // ISO-8859-1 turns each character from 0 to 255 into one byte, so "abc" becomes the three
        // bytes 0x61 0x62 0x63; a null key throws here after it has been stored.
        byte[] bytes = secretKey.getBytes(Charset.forName("ISO-8859-1"));
        AssetTagSensorEncryptUtil.setCbcKey(bytes);
        AESUtil.getInstance().setAesIvKey(bytes);
        CipherUtil.setCbcKey(bytes);
    }

    /**
     * 获取密钥
     *
     * @return
     */
    @Override
    public String getSecretKey() {
        // Returns the string last passed to setSecretKey, or null before any call.
        return mSecretKey;
    }

    /**
     * 连接状态发生变化
     *
     * @param gatt
     * @param status
     * @param newState
     */
    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {

    }

    /**
     * 发现新服务
     *
     * @param gatt
     * @param status
     */
    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {

    }

    /**
     * 特征值被更改
     *
     * @param gatt
     * @param characteristic
     */
    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    /**
     * 特征值被写入
     *
     * @param gatt
     * @param characteristic
     * @param status
     */
    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    /**
     * 获取到最新的mtu值
     *
     * @param gatt
     * @param mtu
     * @param status
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }
}
