/*
 * Keeps one GATT connection per upper-cased MAC and runs reads and writes for all devices through
 * one shared FIFO queue, so only one GATT operation is outstanding at a time. connectToDevice
 * opens the link and stores the gatt. The read and write methods look up the service,
 * characteristic or descriptor and queue a Request. The queue head is started on the main looper,
 * and the matching GATT callback waits 20 ms, polls it and starts the next one. A failed or closed
 * connection, or a replaced gatt, drops that device's queued requests, and each overridden GATT
 * callback is forwarded to the listener given at connect time.
 */
package com.valnora.v3.mtb06.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.valnora.v3.mtb06.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * @Description : BLE
 */
final class BaseBleManager {
    /**
     * Static and keyed by the upper-cased MAC; entries are removed only in disconnectDevice, so a
     * link that drops on its own stays in the map.
     */
    private static HashMap<String, BluetoothGatt> gattMap = new HashMap<>();
    /**
     * Main-looper handler; every GATT operation a Request starts, and every disconnect, is posted
     * here, so they run in posting order.
     */
    private Handler mHandler;
    /**
     * Shared by all devices; the head is the request in flight and stays queued until its callback
     * or a failure polls it; every access goes through synchronized methods.
     */
    private final Queue<Request> mQueue = new LinkedList<>();
    private static BaseBleManager single;

    public enum RequestType {
        READ_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_CHARACTERISTIC,
        WRITE_DESCRIPTOR
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static BaseBleManager getInstance() {
        if (single == null)
            single = new BaseBleManager();
        return single;
    }

    /**
     * Replaced on each connectToDevice call, so callbacks for every device go to the listener
     * passed to the latest connect.
     */
    private BluetoothListener mBluetoothListener;

    private BaseBleManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void connectToDevice(Context context, String mac, BluetoothListener bluetoothListener) {
        // Upper-cased so it matches the map keys used by every other method; getRemoteDevice also
        // rejects lower-case hex addresses.
        mac = mac.toUpperCase();
        mBluetoothListener = bluetoothListener;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        BluetoothGatt gatt;
        // From API 26 the link asks for the 2M PHY when the adapter supports it, otherwise 1M;
        // older versions use the overload with no PHY choice, and autoConnect false means a direct
        // connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (adapter.isLe2MPhySupported()) {
                gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
            } else {
                gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
            }
        } else {
            gatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }

        // Requested right away, before any connection callback has arrived.
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (adapter.isLe2MPhySupported()) {
                gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK
                        , BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            } else {
                gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK
                        , BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }
        }
        // Stored at once so requests can be queued before the connection callback arrives. A gatt
        // it replaces is closed, and its requests are dropped since no callback comes for them.
        BluetoothGatt oldGatt = gattMap.put(mac, gatt);
        if (oldGatt != null) {
            oldGatt.close();
            dropDeviceRequests(mac);
        }
        LogUtil.e("connect-----" + mac);
    }

    /**
     * One callback object serves every connection and tells devices apart only by the gatt
     * argument.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mBluetoothListener.onConnectStateChange(gatt, status, newState);
            // A failing status or a clean disconnect drops the pending requests of this device.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    dropDeviceRequests(gatt.getDevice().getAddress());
                }
            } else {
                dropDeviceRequests(gatt.getDevice().getAddress());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mBluetoothListener.onServiceDiscover(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mBluetoothListener.onCharacterRead(gatt, characteristic, status);
            // Blocks the callback thread for 20 ms before the next queued request starts, spacing
            // consecutive operations apart.
            SystemClock.sleep(20);
            // Assumes the queue head is the request this callback answers, so every read or write
            // must go through the queue.
            processNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mBluetoothListener.onCharacterWrite(gatt, characteristic, status);
            SystemClock.sleep(20);
            processNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are not queued requests, so they leave the queue alone.
            mBluetoothListener.onCharacterChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorRead(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorWrite(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext();
        }

        // Reliable-write, RSSI and MTU results are passed on without advancing the queue.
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
     * Teardown runs on the main looper so it stays in order with posted request starts; a MAC with
     * no stored gatt is ignored.
     */
    public void disconnectDevice(String mac) {
        Log.d("BaseBleManager", "disconnectDevice " + mac);
        String macUp = mac.toUpperCase();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothGatt gatt = gattMap.get(macUp);
                if (gatt != null) {
                    gatt.disconnect();
                    // Called while the gatt is still open, before close; its result is ignored.
                    refreshDeviceCache(gatt);
                    gatt.close();
                    // Pending requests for this MAC are dropped, and an in-flight one is passed
                    // over because the closed gatt reports no callback.
                    gattMap.remove(macUp);
                    dropDeviceRequests(macUp);
                }
            }
        });
    }

    /**
     * A missing gatt, service or characteristic returns with nothing queued and no callback;
     * services exist only after discovery has run on this gatt.
     */
    public void writeCharacteristic(String mac, UUID servUUID, UUID characterUUID, byte[] data) {
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(servUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characterUUID);
        if (characteristic == null) {
            return;
        }
        // The write type is set on the shared characteristic object, so it stays in force for any
        // later write of it.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        // The data stays in the Request and is copied into the characteristic only when the
        // request starts.
        add(RequestType.WRITE_CHARACTERISTIC, characteristic, mac, data);
    }

    /**
     * The value arrives later through the listener's onCharacterRead, once the queue reaches this
     * request.
     */
    public void readCharacteristic(String mac, UUID servUUID, UUID characterUUID) {
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(servUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characterUUID);
        if (characteristic == null) {
            return;
        }
        add(RequestType.READ_CHARACTERISTIC, characteristic, mac, null);
    }

    /**
     * The MAC is upper-cased here, as in the characteristic methods, to match the gattMap key.
     */
    public void writeDescripter(String mac, UUID servUUID, UUID characterUUID, UUID descriptorUUID, byte[] data) {
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(servUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characterUUID);
        if (characteristic == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            return;
        }
        // Unlike a characteristic write, the value goes onto the descriptor now, so a later call
        // for the same descriptor changes what an earlier queued write sends.
        descriptor.setValue(data);
        add(RequestType.WRITE_DESCRIPTOR, descriptor, mac);
    }

    /**
     * The MAC is upper-cased, as with writeDescripter.
     */
    public void readDescripter(String mac, UUID servUUID, UUID characterUUID, UUID descriptorUUID) {
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(servUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characterUUID);
        if (characteristic == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            return;
        }
        add(RequestType.READ_DESCRIPTOR, descriptor, mac);
    }

    private void add(RequestType type, BluetoothGattDescriptor descriptor, String mac) {
        add(new Request(type, descriptor, mac));
    }

    private void add(RequestType type, BluetoothGattCharacteristic characteristic, String mac, byte[] data) {
        add(new Request(type, characteristic, mac, data));
    }

    /**
     * Keeps the head request, which is in flight and is polled by its own callback.
     */
    synchronized void removeDeviceTask(String mac) {
        Iterator<Request> it = mQueue.iterator();
        // Skipping the first element leaves the head even when it matches; with [A1, B1, A2] and
        // mac A the queue becomes [A1, B1].
        if (it.hasNext()) {
            it.next();
        }
        while (it.hasNext()) {
            Request request = it.next();
            if (request.mac.equals(mac)) {
                it.remove();
            }
        }
    }

    /**
     * Also moves past the head when it belongs to mac, since that device sends no callback for it;
     * with [A1, B1, A2] and mac A, A2 is removed, A1 is polled and B1 starts.
     */
    private synchronized void dropDeviceRequests(String mac) {
        Request head = mQueue.peek();
        removeDeviceTask(mac);
        if (head != null && head.mac.equals(mac)) {
            processNext();
        }
    }

    /**
     * Compares by identity, so a failure reported after the request was already dropped does not
     * poll another device's request.
     */
    private synchronized void skipIfHead(Request request) {
        if (mQueue.peek() == request) {
            processNext();
        }
    }

    /**
     * Starts the request only when it is the only entry; otherwise it waits until callbacks for
     * earlier requests poll them off.
     */
    private synchronized void add(Request request) {
        mQueue.add(request);
        // If there is only one request in the queue start it.
        if (mQueue.size() == 1) {
            final Request newRequest = mQueue.peek();
            final String macId = newRequest.mac;
            final BluetoothGatt gatt = gattMap.get(macId);
            // With no gatt stored for the device, processNext polls this request off at once.
            if (gatt == null) {
                processNext();
                return;
            }
            newRequest.start(gatt);
        }
    }

    /**
     * Must run only when the head has finished or failed; it polls the head and starts the next,
     * recursing past requests with no gatt, so [A1, B1, C1] with B gone polls A1 and B1 and starts
     * C1.
     */
    private synchronized void processNext() {
        if (mQueue.isEmpty()) {
            throw new RuntimeException("No active request in processNext()");
        }
        // The current request has been processed, remove the request from the queue.
        mQueue.poll();
        //  If the queue is not empty process the next request.
        if (!mQueue.isEmpty()) {
            final Request newRequest = mQueue.peek();
            final String macId = newRequest.mac;
            final BluetoothGatt gatt = gattMap.get(macId);
            if (gatt == null) {
                processNext();
                return;
            }
            newRequest.start(gatt);
        }
    }

    /**
     * Calls the gatt's refresh method by reflection and returns its result, or false when the
     * method is missing or the call throws.
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            final Method cache = gatt.getClass().getMethod("refresh");
            if (cache != null) {
                cache.setAccessible(true);
                final boolean result = (boolean) cache.invoke(gatt);
                cache.setAccessible(false);
                return result;
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One queued operation; a characteristic request carries its own value, while a descriptor
     * request relies on the value already set on the descriptor.
     */
    public class Request {
        /**
         * Key used to find the device's gatt and to drop this request.
         */
        private String mac;
        /**
         * Null for reads.
         */
        private byte[] value;
        final RequestType requestType;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;

        public Request(final RequestType requestType, final BluetoothGattCharacteristic characteristic, String mac, byte[] byteArray) {
            this.requestType = requestType;
            this.characteristic = characteristic;
            this.mac = mac;
            this.value = byteArray;

        }

        public Request(final RequestType requestType, final BluetoothGattDescriptor descriptor, String mac) {
            this.requestType = requestType;
            this.descriptor = descriptor;
            this.mac = mac;
        }

        /**
         * The operation runs later on the main looper; a false return is logged and, since no
         * callback arrives, the queue advances past it.
         */
        public void start(final BluetoothGatt bluetoothGatt) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (requestType) {
                        case READ_CHARACTERISTIC: {
                            if (!bluetoothGatt.readCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                // skipIfHead rather than processNext, because the request may have
                                // been dropped between posting and running.
                                skipIfHead(Request.this);
                            }
                            break;
                        }
                        case READ_DESCRIPTOR: {
                            if (!bluetoothGatt.readDescriptor(descriptor)) {
                                LogUtil.e("Descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                        }
                        case WRITE_CHARACTERISTIC: {
                            // Copied only now, so writes queued for the same characteristic each
                            // send their own data.
                            characteristic.setValue(value);
                            if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                            }
                            break;
                        }
                        case WRITE_DESCRIPTOR: {
                            // Sends the value set by writeDescripter.
                            if (!bluetoothGatt.writeDescriptor(descriptor)) {
                                LogUtil.e("descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }
}
