package com.melrelix.radar.manager;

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

import com.melrelix.radar.interfaces.BluetoothListener;
import com.melrelix.radar.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Low level class, handles the bluetooth connection and trans requests
 */
final class BaseBleManager {

    /**
     * Kinds of GATT operations that go through the request queue.
     */
    public enum RequestType {
        READ_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_CHARACTERISTIC,
        WRITE_DESCRIPTOR;

        public static RequestType[] getAll() {
            return new RequestType[]{READ_CHARACTERISTIC, READ_DESCRIPTOR, WRITE_CHARACTERISTIC, WRITE_DESCRIPTOR};
        }
    }

    /**
     * One queued GATT operation for one device address. Only a characteristic write carries a
     * value. A descriptor write uses the value already set on the descriptor.
     */
    public class Request {
        private final RequestType type;
        private BluetoothGattCharacteristic characteristic;
        private BluetoothGattDescriptor descriptor;
        private String address;
        private byte[] value;

        public Request(final RequestType t, final BluetoothGattCharacteristic chara, String address, final byte[] v) {
            type = t;
            characteristic = chara;
            this.address = address;
            value = v;
        }

        public Request(final RequestType t, final BluetoothGattDescriptor descr, String address) {
            type = t;
            descriptor = descr;
            this.address = address;
        }

        public static String getAddress(Request request) {
            return request.address;
        }

        public static byte[] getValue(Request request) {
            return request.value;
        }

        /**
         * Posts the operation to the main thread. If the stack rejects the call, the failure is
         * logged and the queue moves on to the next request.
         */
        public void start(final BluetoothGatt gatt) {
            // Run the GATT operation on the main thread
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case READ_CHARACTERISTIC:
                            if (!gatt.readCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                onRequestFailed(Request.this);
                            }
                            return;
                        case READ_DESCRIPTOR:
                            if (!gatt.readDescriptor(descriptor)) {
                                LogUtil.e("Descriptor is not valid");
                                onRequestFailed(Request.this);
                            }
                            return;
                        case WRITE_CHARACTERISTIC:
                            // The value is copied onto the characteristic only when the request
                            // starts. A characteristic object shared by several queued writes
                            // therefore holds each value just in time for its own write.
                            characteristic.setValue(getValue(Request.this));
                            if (!gatt.writeCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                onRequestFailed(Request.this);
                            }
                            return;
                        case WRITE_DESCRIPTOR:
                            if (!gatt.writeDescriptor(descriptor)) {
                                LogUtil.e("descriptor is not valid");
                                onRequestFailed(Request.this);
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Process-wide single instance, created lazily on first use.
     */
    private static BaseBleManager instance = null;

    public static BaseBleManager getInstance() {
        if (instance == null) {
            instance = new BaseBleManager();
        }
        return instance;
    }

    /**
     * Static map from upper-case address to its GATT client, shared by every operation. Keys are
     * always upper-cased when they are stored.
     */
    private static HashMap<String, BluetoothGatt> connectedGatts = new HashMap<>();
    /**
     * The head of the queue is the request currently in flight, and the rest wait behind it. The
     * queue is shared by all devices, so one device's operations delay another's.
     */
    private final Queue<Request> requestQueue = new LinkedList<>();
    private Handler mainHandler;
    /**
     * Only one listener is kept, the one from the most recent connectToDevice call. It receives
     * callbacks for every device.
     */
    private BluetoothListener listener;

    public BaseBleManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This method performs a connection to address.
     *
     * @param context  activity instance
     * @param address  address to be connected to
     * @param listener receives the GATT callbacks
     */
    public void connectToDevice(Context context, final String address, BluetoothListener listener) {
        // The address is upper-cased so it matches the keys of connectedGatts.
        final String upperAddress = address.toUpperCase();
        this.listener = listener;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothGatt gatt;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(upperAddress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Connects directly instead of with autoConnect, over LE transport, with 2M PHY when
            // the adapter supports it and 1M otherwise.
            gatt = device.connectGatt(context, false, gattCallback, device.TRANSPORT_LE, bluetoothAdapter.isLe2MPhySupported() ? BluetoothDevice.PHY_LE_2M_MASK : BluetoothDevice.PHY_LE_1M_MASK);
        } else {
            gatt = device.connectGatt(context, false, gattCallback, device.TRANSPORT_LE);
        }
        // Requested right after connectGatt, before the connection is established.
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	boolean is2M= Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&bluetoothAdapter.isLe2MPhySupported();
                if (is2M) {
            gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
                } else{
            gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
                }
        }

        // The client is stored before the connection completes. Until services are discovered,
        // getService finds nothing, so reads and writes return without queuing anything. A client
        // it replaces is closed, and its requests are dropped since no callback comes for them.
        BluetoothGatt oldGatt = connectedGatts.put(upperAddress, gatt);
        if (oldGatt != null) {
            oldGatt.close();
            dropRequests(upperAddress);
        }
        LogUtil.e("connect-----" + upperAddress);
    }

    /**
     * This method performs a disconnection with address.
     *
     * @param address address to be disconnected to
     */
    public void disconnectDevice(final String address) {
        Log.d("BaseBleManager", "disconnectDevice " + address);
        final String upperAddress = address.toUpperCase();
            // Runs on the main thread. The order is disconnect, clear the service cache, close,
            // then remove from the map and drop its queued requests, so that later calls find no
            // client that has already been closed.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothGatt gatt = connectedGatts.get(upperAddress);
                    if (gatt != null) {
                        gatt.disconnect();
                        refreshGattCache(gatt);
                        gatt.close();
                        connectedGatts.remove(upperAddress);
                        dropRequests(upperAddress);
                    }
                }
            });
    }

    /**
     * This method read a serial service's characteristic.
     *
     * @param address
     *         the device address
     * @param serviceUUID
     *         serial service's uuid
     * @param uuidChar
     *         characteristic uuid
     */
    public void readCharacteristic(String address, final UUID serviceUUID, final UUID uuidChar) {
        // Returns without queuing anything, and without a callback, if the device, service or
        // characteristic is missing.
        String upperAddress = address.toUpperCase();
        BluetoothGatt gatt = connectedGatts.get(upperAddress);

        if (gatt == null) return;

        BluetoothGattService mCustomService = gatt.getService(serviceUUID);
        if (mCustomService == null) return;

        BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(uuidChar);
        if (characteristic == null) return;

        enqueueCharacteristicRequest(RequestType.READ_CHARACTERISTIC, characteristic, upperAddress, null);

    }

    /**
     * This method read a service's characteristic's Descriptor.
     *
     * @param address
     *         the device address
     * @param serviceUUID
     *         serial service's uuid
     * @param uuidChar
     *         characteristic uuid
     * @param uuidDescriptor
     *         service characteristic descriptor uuid
     */

    public void readDescripter(String address, final UUID serviceUUID, final UUID uuidChar, final UUID uuidDescriptor) {

        // The address is upper-cased to match the stored keys, as in the characteristic methods.
        address = address.toUpperCase();
        BluetoothGatt gatt = connectedGatts.get(address);
        if (gatt == null) return;
        BluetoothGattService mCustomService = gatt.getService(serviceUUID);
        if (mCustomService == null) return;
        BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(uuidChar);
        if (characteristic == null) return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuidDescriptor);
        if (descriptor == null) return;

        enqueueDescriptorRequest(RequestType.READ_DESCRIPTOR, descriptor, address);

    }

    /**
     * This method write a service's characteristic.
     *
     * @param address
     *         the device address
     * @param serviceUUID
     *         serial service's uuid
     * @param uuidChar
     *         characteristic uuid
     * @param value
     *         characteristic value
     */
    public void writeCharacteristic(String address, final UUID serviceUUID, final UUID uuidChar, byte[] value) {

        String upperAddress = address.toUpperCase();

        BluetoothGatt gatt = connectedGatts.get(upperAddress);
        if (gatt == null) return;

        BluetoothGattService mCustomService = gatt.getService(serviceUUID);
        if (mCustomService == null) return;

        BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(uuidChar);
        if (characteristic == null) return;
        // Every write through this path is sent without a response.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        enqueueCharacteristicRequest(RequestType.WRITE_CHARACTERISTIC, characteristic, upperAddress, value);

    }

    /**
     * This method write a service's characteristic's Descriptor.
     *
     * @param address
     *         the device address
     * @param serviceUUID
     *         serial service's uuid
     * @param uuidChar
     *         characteristic uuid
     * @param uuidDescriptor
     *         service characteristic descriptor uuid
     * @param value
     *         Descriptor value
     */

    public void writeDescripter(String address, final UUID serviceUUID, final UUID uuidChar, final UUID uuidDescriptor, final byte[] value) {

        // The descriptor value is set now, at enqueue time, not when the request starts.
        address = address.toUpperCase();
        BluetoothGatt gatt = connectedGatts.get(address);
        if (gatt == null) return;
        BluetoothGattService mCustomService = gatt.getService(serviceUUID);
        if (mCustomService == null) return;
        BluetoothGattCharacteristic characteristic = mCustomService.getCharacteristic(uuidChar);
        if (characteristic == null) return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(uuidDescriptor);
        if (descriptor == null) return;
        descriptor.setValue(value);
        enqueueDescriptorRequest(RequestType.WRITE_DESCRIPTOR, descriptor, address);

    }

    /**
     * add a trans request and do it.
     *
     * @param request
     *         the request to queue
     */
    private synchronized void enqueueRequest(final Request request) {

        // A request starts immediately only when the queue was empty. Otherwise it is started by
        // the GATT callback that completes the request before it.
        requestQueue.add(request);
        // If there is no trans task in the requests before the current request is added,
        // (the request is just added, and the size is 1), just do it directly
        if (requestQueue.size() == 1) {
            Request mRequest = requestQueue.peek();
            BluetoothGatt blg = connectedGatts.get(Request.getAddress(mRequest));
            // If the device is no longer in the map, the request is dropped and the next one is
            // tried.
            if (blg == null) {
                processNext2();
                return;
            }
            mRequest.start(blg);
        }

    }

    /**
     * Add characteristic read/write to the request queue
     */
    private void enqueueCharacteristicRequest(final RequestType type, final BluetoothGattCharacteristic
            chara, final String address, final byte[] v) {
        enqueueRequest(new Request(type, chara, address, v));
    }

    /**
     * Add descriptor read/write to the request queue
     */
    private void enqueueDescriptorRequest(final RequestType type, final BluetoothGattDescriptor descr, final String address) {
        enqueueRequest(new Request(type, descr, address));
    }

    /**
     * Removes the finished head, then starts the next request. Requests whose device is gone are
     * skipped by recursing. With an empty queue it throws, so it may only run while a request is
     * in flight.
     */
    private synchronized void processNext2() {
        if (requestQueue.isEmpty()) {
            throw new RuntimeException("No active request in processNext()");
        }

        requestQueue.poll();

        if (!requestQueue.isEmpty()) {
            Request request = requestQueue.peek();
            String address = request.getAddress(request);
            BluetoothGatt blg = connectedGatts.get(address);
            if (blg == null) {
                processNext2();
            } else {
                request.start(blg);
            }
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        /**
         * Disconnect and connect callback
         * @param gatt GATT client
         * @param status Callback status, if status != GATT_SUCCESS, it may fail
         * @param newState Connection status, {@link android.bluetooth.BluetoothProfile}
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // On a failure status or a disconnect, pending requests for this gatt are dropped.
            listener.onConnectStateChange(gatt, status, newState);
            // Disconnect or connect failed to clear the transmission queue
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothGatt.STATE_DISCONNECTED) {
                dropRequests(gatt.getDevice().getAddress());
            }
        }

        /**
         * Discovery service callback
         * @param gatt GATT client
         * @param status Callback status, if status != GATT_SUCCESS, it may fail
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            listener.onServiceDiscover(gatt, status);

        }

        /**
         * Characteristic read callback
         * @param gatt GATT client
         * @param characteristic Read to characteristic
         * @param status Operation status returned by remote device
         */
        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            listener.onCharacterRead(gatt, characteristic, status);
            // Pauses the callback thread for 20 ms before the next operation starts, spacing
            // requests out on the link.
            SystemClock.sleep(20);

            runNextRequest();

        }

        /**
         * Characteristic write callback
         * @param gatt GATT client
         * @param characteristic Written characteristic
         * @param status Operation status returned by remote device
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The next request starts only after this callback, so a write that never gets a
            // callback stalls the whole queue.
            listener.onCharacterWrite(gatt, characteristic, status);

            SystemClock.sleep(20);

            runNextRequest();
        }

        /**
         * Descriptor read callback
         * @param gatt GATT client
         * @param descriptor Read to descriptor
         * @param status Operation status returned by remote device
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorRead(gatt, descriptor, status);
            SystemClock.sleep(20);

            runNextRequest();
        }

        /**
         * Descriptor write callback
         *
         * @param gatt GATT client
         * @param descriptor write to descriptor
         * @param status Write to  status returned by remote device
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorWrite(gatt, descriptor, status);
            SystemClock.sleep(20);

            runNextRequest();

        }

        /**
         * Remote characteristic change callback
         * @param gatt GATT client
         * @param characteristic Changed characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are not queued requests, so they do not advance the queue.
            listener.onCharacterChanged(gatt, characteristic);

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            listener.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            listener.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            listener.onReliableWriteCompleted(gatt, status);
        }
    };

    /**
     * Clear gatt refresh cache
     * @param gatt  gatt
     * @return true indicates success
     */
    private boolean refreshGattCache(BluetoothGatt gatt) {
        boolean success = false;
        try {
            // Calls the hidden refresh method by reflection. If that method is absent or the call
            // throws, this returns false and the disconnect continues.
            Method BA = gatt.getClass().getMethod("refresh");
            if (BA != null) {
                BA.setAccessible(true);
                success = (boolean) BA.invoke(gatt);
                BA.setAccessible(false);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return success;

    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Compares addresses exactly, so the caller must pass the upper-case form. The head request
     * is kept while it is in flight.
     */
    public synchronized void removeRequests(String address) {
        Iterator<Request> iterator = requestQueue.iterator();
        if (iterator.hasNext()) {
            iterator.next();
        }
        while (iterator.hasNext()) {
            Request request = iterator.next();
            if (request.getAddress(request).equals(address)) {
                iterator.remove();
            }
        }
    }

    private void runNextRequest() {
        processNext2();
    }

    private synchronized void dropRequests(String address) {
        removeRequests(address);
        Request head = requestQueue.peek();
        if (head != null && Request.getAddress(head).equals(address)) {
            processNext2();
        }
    }

    private synchronized void onRequestFailed(Request request) {
        if (requestQueue.peek() == request) {
            processNext2();
        }
    }

    /**
     * Returns the live shared map, not a copy.
     */
    public static HashMap<String, BluetoothGatt> getConnectedGatts() {
        return connectedGatts;
    }
}
