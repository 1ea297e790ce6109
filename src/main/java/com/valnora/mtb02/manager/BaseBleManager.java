/*
 * Opens BLE GATT connections keyed by upper-cased MAC address and runs their reads and writes one
 * at a time through a single FIFO queue shared by all devices. The public read and write methods
 * look up the stored gatt, service, characteristic and descriptor, return silently if any is
 * missing, and enqueue a Request. The queue head is the request in flight: add starts it only when
 * the queue was empty, and each read or write completion callback waits 20 ms and calls
 * processNext, which drops the head and starts the next request on the main looper. Every GATT
 * event goes to one listener, which each connect replaces, and a disconnect or failed status
 * clears the whole queue.
 */
package com.valnora.mtb02.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.valnora.mtb02.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

final class BaseBleManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BaseBleManager single = null;

    private BaseBleManager() {
    }

    /**
     * Maps each upper-cased MAC address to its open gatt; every public method upper-cases its
     * input first, so "aa:bb:cc:dd:ee:ff" and "AA:BB:CC:DD:EE:FF" reach the same entry.
     */
    private static HashMap<String, BluetoothGatt> gattMap = new HashMap<String, BluetoothGatt>();

    public static BaseBleManager getInstance() {
        if (single == null) {
            single = new BaseBleManager();
        }
        return single;
    }

    /**
     * Receives the callbacks of every gatt, not just the last one, because all gatts share
     * mGattCallback and each connectToDevice call overwrites this field.
     */
    private BluetoothListener mBluetoothListener;

    /**
     * Connects over LE transport without auto-connect; on Android 8.0 and later it picks the 2M
     * PHY when the adapter supports it and 1M otherwise, and older versions use the overload
     * without a PHY argument.
     */
    public void connectToDevice(Context context, String macAddress, BluetoothListener mlistener) {
        final String newMacAddress = macAddress.toUpperCase();
        mBluetoothListener = mlistener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(newMacAddress);
        BluetoothGatt gatt;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (adapter.isLe2MPhySupported()) {
                //support phy feature,you can set preferredTxPhy is LE_2M or LE_1M
                gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M);
            } else {
                gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M);
            }
        } else {
            gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        // These requests go out on the returned gatt at once, without waiting for the
        // connection-state callback.
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (adapter.isLe2MPhySupported()) {
                gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M, BluetoothDevice.PHY_LE_2M, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            } else {
                gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M, BluetoothDevice.PHY_LE_1M, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }
        }
        // A second connect to the same address replaces the earlier gatt in the map and closes
        // it; its request in flight is dropped since no callback comes for it.
        BluetoothGatt oldGatt = gattMap.put(newMacAddress, gatt);
        if (oldGatt != null) {
            oldGatt.close();
            // Only a head request for this address is dropped; this address's requests further
            // back stay queued and will run on the new gatt.
            skipHeadOf(newMacAddress);
        }
        LogUtil.e("connect-----" + newMacAddress);
    }

    /**
     * The work is posted to the main looper, so the gatt is still in gattMap when this method
     * returns.
     */
    public void disconnectDevice(String macAddress) {
        Log.d("BaseBleManager", "disconnectDevice " + macAddress);
        String newAddress = macAddress.toUpperCase();
        disconnect(newAddress);
    }

    /**
     * The bytes are kept in the Request and set on the characteristic only when it reaches the
     * head, so queued writes to one characteristic each send their own data.
     */
    public void writeCharacteristic(String macAddress, UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        String newMacAddress = macAddress.toUpperCase();
        BluetoothGatt gatt = gattMap.get(newMacAddress);
        if (gatt == null) {
            return;
        }
        BluetoothGattService permission = gatt.getService(serviceUUID);
        if (permission == null) {
            return;
        }
        BluetoothGattCharacteristic face = permission.getCharacteristic(characteristicUUID);
        if (face == null) {
            return;
        }
        // Set on the shared characteristic object now, so it also applies to any queued write of
        // the same characteristic.
        face.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        add(RequestType.WRITE_CHARACTERISTIC, face, newMacAddress, data);
    }

    public void readCharacteristic(String macAddress, UUID serviceUUID, UUID characteristicUUID) {
        String newMacAddress = macAddress.toUpperCase();
        BluetoothGatt gatt = gattMap.get(newMacAddress);
        if (gatt == null) {
            return;
        }
        BluetoothGattService permission = gatt.getService(serviceUUID);
        if (permission == null) {
            return;
        }
        BluetoothGattCharacteristic face = permission.getCharacteristic(characteristicUUID);
        if (face == null) {
            return;
        }
        // A read carries no value, so null is stored in the Request.
        add(RequestType.READ_CHARACTERISTIC, face, newMacAddress, null);
    }

    public void writeDescripter(String macAddress, UUID serviceUUID, UUID characteristicUUID, UUID descripterUUID, byte[] data) {
        // As in the characteristic methods, the address is upper-cased to match gattMap.
        String newMacAddress = macAddress.toUpperCase();
        BluetoothGatt gatt = gattMap.get(newMacAddress);
        if (gatt == null) {
            return;
        }
        BluetoothGattService permission = gatt.getService(serviceUUID);
        if (permission == null) {
            return;
        }
        BluetoothGattCharacteristic face = permission.getCharacteristic(characteristicUUID);
        if (face == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = face.getDescriptor(descripterUUID);
        if (descriptor == null) {
            return;
        }
        // The descriptor value is stored on the descriptor object at enqueue time, not in the
        // Request.
        descriptor.setValue(data);
        add(RequestType.WRITE_DESCRIPTOR, descriptor, newMacAddress);
    }

    public void readDescripter(String macAddress, UUID serviceUUID, UUID characteristicUUID, UUID descripterUUID) {
        String newMacAddress = macAddress.toUpperCase();
        BluetoothGatt gatt = gattMap.get(newMacAddress);
        if (gatt == null) {
            return;
        }
        BluetoothGattService permission = gatt.getService(serviceUUID);
        if (permission == null) {
            return;
        }
        BluetoothGattCharacteristic face = permission.getCharacteristic(characteristicUUID);
        if (face == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = face.getDescriptor(descripterUUID);
        if (descriptor == null) {
            return;
        }
        // The lookups and silent returns mirror writeDescripter, and no value is set.
        add(RequestType.READ_DESCRIPTOR, descriptor, newMacAddress);
    }

    /**
     * Shared by every gatt; only the four read and write completions advance the queue, because
     * only they answer a request from it.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            mBluetoothListener.onConnectStateChange(gatt, status, newState);
            // Clears on a clean disconnect or on any non-success status, whatever the new state;
            // the clear removes every device's requests, including the one in flight.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    mQueue.clear();
                }
            } else {
                mQueue.clear();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mBluetoothListener.onServiceDiscover(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            mBluetoothListener.onCharacterRead(gatt, characteristic, status);
            // Sleeps 20 ms on the callback thread before the next request is started.
            SystemClock.sleep(20);
            // Assumes this completion belongs to the head request; neither the gatt nor the
            // characteristic is compared with it.
            processNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            mBluetoothListener.onCharacterWrite(gatt, characteristic, status);
            SystemClock.sleep(20);
            processNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are not queue requests, so they leave the queue alone.
            mBluetoothListener.onCharacterChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorRead(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorWrite(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext();
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            mBluetoothListener.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            mBluetoothListener.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mBluetoothListener.onMtuChanged(gatt, mtu, status);
        }

    };

    /**
     * Wraps a descriptor operation in a Request; the descriptor value must already be set.
     */
    private void add(RequestType RType, BluetoothGattDescriptor descriptor, String macAddress) {
        Request r = new Request(RType, descriptor, macAddress);
        add(r);
    }

    private void add(RequestType RType, BluetoothGattCharacteristic characteristic, String macAddress, byte[] value) {
        Request r = new Request(RType, characteristic, macAddress, value);
        add(r);
    }

    /**
     * Removes the queued requests for the address; the head is kept, since it is in flight and
     * its callback removes it.
     */
    synchronized void removeDeviceTask(String macAddress) {
        Iterator<Request> iterator = mQueue.iterator();
        // Steps past the head without checking it, so with queue [A1, B1, A2] and address A the
        // result is [A1, B1].
        if (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasNext()) {
            Request request = iterator.next();
            // Request.mac holds the upper-cased address, so the argument must be upper-cased too
            // or nothing matches.
            if (request.mac.equals(macAddress)) {
                iterator.remove();
            }
        }
    }

    /**
     * FIFO of pending requests across all devices; the head is the one started and not yet
     * completed, and the synchronized methods guard it with this object's lock.
     */
    private final Queue<Request> mQueue = new LinkedList<>();

    /**
     * Starts the request only if it is now the sole entry, meaning nothing was in flight: adding A
     * to an empty queue starts A, and a following B just waits for A's completion to call
     * processNext.
     */
    private synchronized void add(Request r) {
        mQueue.add(r);
        if (mQueue.size() == 1) {
            Request next = mQueue.peek();
            String macAddress = next.mac;
            BluetoothGatt gatt = gattMap.get(macAddress);
            // The device has no gatt any more, so processNext drops this request and tries the
            // next one.
            if (gatt == null) {
                processNext();
                return;
            }
            next.start(gatt);
        }
    }

    /**
     * Removes the head and starts the new head; each head whose device has no gatt is skipped by
     * one more recursive call until a startable request or an empty queue is reached.
     */
    private synchronized void processNext() {
        // Reaching here with an empty queue means a completion arrived with no request recorded,
        // and that is ignored.
        if (mQueue.isEmpty()) {
            return;
        }
        // The polled entry is taken to be the request that just finished or was abandoned.
        mQueue.poll();
        if (!mQueue.isEmpty()) {
            Request next = mQueue.peek();
            String macAddress = next.mac;
            BluetoothGatt gatt = gattMap.get(macAddress);
            if (gatt == null) {
                processNext();
                return;
            }
            next.start(gatt);
        }
    }

    /**
     * Used after a gatt is closed, when no callback will come; only the head is checked, since
     * only the head can be waiting for one.
     */
    private synchronized void skipHeadOf(String macAddress) {
        Request head = mQueue.peek();
        if (head != null && head.mac.equals(macAddress)) {
            processNext();
        }
    }

    /**
     * A request whose GATT call failed gets no callback, so it is dropped here if it is still the
     * head.
     */
    private synchronized void skipIfHead(Request request) {
        // Compares by identity, so nothing happens if the queue has already moved past this
        // request.
        if (mQueue.peek() == request) {
            processNext();
        }
    }

    /**
     * Main-looper handler that runs every GATT call and disconnect in the order posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Selects which GATT call Request.start makes and which Request field it uses.
     */
    public enum RequestType {
        /**
         * Characteristic read request
         **/
        READ_CHARACTERISTIC,
        /**
         * Descriptor read request
         **/
        READ_DESCRIPTOR,
        /**
         * Characteristic write request
         **/
        WRITE_CHARACTERISTIC,
        /**
         * Descriptor write request
         **/
        WRITE_DESCRIPTOR,
    }

    ;

    /**
     * Holds either a characteristic with its value or a descriptor, depending on the constructor;
     * the other field stays null, so the request type must match the constructor used.
     */
    public class Request {
        final RequestType requestType;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;
        /**
         * Upper-cased address used to find the gatt when this request reaches the head.
         */
        private String mac;
        private byte[] value;

        public Request(RequestType requestType, BluetoothGattCharacteristic characteristic, String mac, byte[] value) {
            this.requestType = requestType;
            this.characteristic = characteristic;
            this.mac = mac;
            this.value = value;
        }

        public Request(RequestType requestType, BluetoothGattDescriptor descriptor, String mac) {
            this.requestType = requestType;
            this.descriptor = descriptor;
            this.mac = mac;
        }

        /**
         * The GATT call runs later on the main looper, not on the caller's thread; a false return
         * is logged and the queue advances to the next request.
         */
        public void start(final BluetoothGatt bluetoothGatt) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (requestType) {
                        case READ_CHARACTERISTIC:
                            if (!bluetoothGatt.readCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                            }
                            break;
                        case WRITE_CHARACTERISTIC:
                            // The stored bytes are applied only now, just before the write.
                            characteristic.setValue(value);
                            if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                            }
                            break;
                        case READ_DESCRIPTOR:
                            if (!bluetoothGatt.readDescriptor(descriptor)) {
                                LogUtil.e("Descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                        case WRITE_DESCRIPTOR:
                            if (!bluetoothGatt.writeDescriptor(descriptor)) {
                                LogUtil.e("descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Runs on the main looper: disconnect, cache refresh and close, then removal from gattMap so
     * later requests for this address are skipped.
     */
    private void disconnect(final String macAddress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothGatt bluetoothGatt = gattMap.get(macAddress);
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    // Runs on the gatt before it is closed; its boolean result is ignored.
                    refreshDeviceCache(bluetoothGatt);
                    bluetoothGatt.close();
                    gattMap.remove(macAddress);
                    // The closed gatt gives no callback, so its request in flight is dropped.
                    skipHeadOf(macAddress);
                }
            }
        });
    }

    /**
     * Invokes a public method named refresh on the gatt by reflection and returns its Boolean
     * result, or false when the lookup or call throws one of the caught exceptions.
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                localMethod.setAccessible(true);
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                localMethod.setAccessible(false);
                return bool;
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
}
