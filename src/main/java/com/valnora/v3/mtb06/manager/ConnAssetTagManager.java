/*
 * Serves as a GATT event listener and connection callback whose only real work is keeping the
 * secret key and handing its bytes to three crypto helpers; every event override here is empty.
 */
package com.valnora.v3.mtb06.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.valnora.v3.mtb06.interfaces.OnConnCallback;
import com.valnora.v3.mtb06.utils.AESUtil;
import com.valnora.v3.mtb06.utils.AssetTagSensorEncryptUtil;
import com.valnora.v3.mtb06.utils.CipherUtil;

import java.nio.charset.Charset;

class ConnAssetTagManager extends BluetoothListener implements OnConnCallback {
    private final String TAG = "ConnAssetTagManager";
    /**
     * Kept as the string for getSecretKey; the helpers get only the bytes.
     */
    private String mSecretKey;

    public ConnAssetTagManager() {
    }

    @Override
    public void setSecretKey(String secretKey) {
        this.mSecretKey = secretKey;
        // ISO-8859-1 maps each char below 256 to one byte, so a 16-char key gives 16 bytes; the
        // same array goes to all three helpers.
        byte[] secretKeyBytes = secretKey.getBytes(Charset.forName("ISO-8859-1"));
        AssetTagSensorEncryptUtil.setCbcKey(secretKeyBytes);
        AESUtil.getInstance().setAesIvKey(secretKeyBytes);
        CipherUtil.setCbcKey(secretKeyBytes);
    }

    @Override
    public String getSecretKey() {
        return mSecretKey;
    }

    /**
     * Connection, discovery, MTU, write and notification events are ignored here.
     */
    @Override
    public void onConnectStateChange(BluetoothGatt gatt, int status, int newState) {
    }

    @Override
    public void onServiceDiscover(BluetoothGatt gatt, int status) {
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
    }

    @Override
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }
}
