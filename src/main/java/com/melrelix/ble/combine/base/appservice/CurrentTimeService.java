package com.melrelix.ble.combine.base.appservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Calendar;
import java.util.UUID;

/**
 * A GATT server on the phone offering the Bluetooth Current Time Service, so that a connected
 * device can read the phone's time (Current Time characteristic, Exact Time 256 format).
 */
public class CurrentTimeService {

    public static final UUID SERVICE_UUID = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
    public static final UUID CURRENT_TIME_UUID = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");

    /**
     * The one server of the process; start and stop are synchronized on the class, so it is opened
     * or closed only once at a time.
     */
    private static BluetoothGattServer gattServer;

    /**
     * Opens the server once; true when it runs (also when it already ran), false when the phone
     * has no Bluetooth or the server can't be opened.
     */
    public static synchronized boolean startServer(Context context) {
        // A repeated start keeps the running server instead of opening a second one.
        if (gattServer != null) {
            return true;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || manager.getAdapter() == null || !manager.getAdapter().isEnabled()) {
            return false;
        }
        // The callback reads gattServer, but read requests only arrive once the service is added
        // below, after this assignment.
        gattServer = manager.openGattServer(context, new BluetoothGattServerCallback() {
            @Override
            public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
                if (CURRENT_TIME_UUID.equals(characteristic.getUuid())) {
                    gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, currentTime(Calendar.getInstance()));
                } else {
                    // Any other characteristic is answered with GATT_FAILURE and no value.
                    gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, 0, null);
                }
            }
        });
        if (gattServer == null) {
            return false;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CURRENT_TIME_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ));
        return gattServer.addService(service);
    }

    public static synchronized void stopServer() {
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
    }

    /**
     * Exact Time 256: year (2 bytes, little-endian), month, day, hours, minutes, seconds, day of
     * week (1 = Monday), fractions of 1/256 s, adjust reason.
     */
    static byte[] currentTime(Calendar now) {
        int year = now.get(Calendar.YEAR);
        // Calendar counts Sunday = 1 to Saturday = 7; (d + 5) % 7 + 1 turns Monday (2) into 1 and
        // Sunday (1) into 7.
        int dayOfWeek = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // Year low byte first; Calendar months start at 0, hence + 1. Fractions: 500 ms * 256 /
        // 1000 = 128. The last byte, adjust reason, is always 0.
        return new byte[]{(byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND), (byte) dayOfWeek,
                (byte) (now.get(Calendar.MILLISECOND) * 256 / 1000), 0};
    }
}
