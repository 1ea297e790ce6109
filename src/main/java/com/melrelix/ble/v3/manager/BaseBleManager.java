/*
 * Keeps one BluetoothGatt per upper-cased MAC address and runs GATT reads and writes for all
 * devices through a single FIFO queue. The public read/write methods resolve the service,
 * characteristic or descriptor and enqueue a Request. Only the head request runs, started on the
 * main-thread handler, and the matching read or write callback in mGattCallback pops it and starts
 * the next. Requests whose device has no GATT are skipped. A disconnect, a failed connection
 * state, or a platform call that returns false removes the affected requests so the queue keeps
 * moving. All GATT events go to the listener given to the latest connectToDevice call.
 */
package com.melrelix.ble.v3.manager;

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
import android.util.Log;

import com.melrelix.ble.v3.interfaces.BluetoothListener;
import com.melrelix.ble.v3.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public final class BaseBleManager {
    private BluetoothListener mBluetoothListener;
    private Handler mHandler;
    /**
     * The head is the request in flight, and the entries behind it wait until its completion
     * callback or a skip advances the queue. The queue is shared by every connected device.
     */
    private final Queue<Request> mQueue = new LinkedList<>();
    private static BaseBleManager single = null;

    private BaseBleManager() {
        // Main-looper handler on which queued GATT calls and disconnects are run.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static BaseBleManager getInstance() {
        if (single == null) {
            single = new BaseBleManager();
        }
        return single;
    }

    /**
     * Open GATT per device, keyed by the upper-cased MAC. A missing key makes the public
     * read/write methods return without queuing, and queued requests for that MAC are skipped.
     */
    private static HashMap<String, BluetoothGatt> gattMap = new HashMap<>();

    public void connectToDevice(Context context, String mac, BluetoothListener bluetoothListener) {
        // Upper-casing is required because getRemoteDevice rejects lower-case addresses, and
        // because every gattMap lookup uses the upper-case key.
        final String macUp = mac.toUpperCase();
        // Replaces the listener for all devices, not only this one, because a single callback
        // object serves every connection.
        this.mBluetoothListener = bluetoothListener;

        BluetoothDevice device;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(macUp);
        BluetoothGatt bluetoothGatt;
        // Above API 26 the overload taking a Handler is used, so callbacks arrive on the main
        // looper, and 2M PHY is offered alongside 1M when the adapter supports it. autoConnect is
        // false in every branch, so the connection is attempted directly.
        if (Build.VERSION.SDK_INT > 26) {
            if (adapter.isLe2MPhySupported())
                bluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK | BluetoothDevice.PHY_LE_1M_MASK, new Handler(Looper.getMainLooper()));
            else
                bluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK, new Handler(Looper.getMainLooper()));
        } else if (Build.VERSION.SDK_INT == 26) {
            // On API 26 the PHY overload without a Handler is used, and 2M alone is requested when
            // supported.
            if (adapter.isLe2MPhySupported())
                bluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
            else
                bluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        } else {
            // Below API 26 only the LE transport can be chosen.
            bluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        if (Build.VERSION.SDK_INT >= 26)
            if (adapter.isLe2MPhySupported()) {
                // Asks for 2M PHY in both directions when supported, otherwise 1M, with no
                // coded-PHY option.
                bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            } else {
                bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }
        // A second connect to the same MAC replaces the map entry and closes the earlier GATT.
        BluetoothGatt oldGatt = gattMap.put(macUp, bluetoothGatt);
        // releaseHead then frees the queue if the running request belonged to the GATT just
        // closed, whose callback is no longer awaited.
        if (oldGatt != null) {
            oldGatt.close();
            releaseHead(macUp);
        }

    }

    /**
     * Runs on the main handler so teardown is ordered with queued GATT calls. It disconnects,
     * clears the cached services, closes the GATT and removes the map entry, then releases a
     * running request of this device. Other queued requests for this MAC stay queued and are
     * skipped when they reach the head, because the map entry is gone.
     */
    public void disconnectDevice(final String mac) {
        Log.d("MinewLog", "disconnectDevice " + mac);
        final String macUp = mac.toUpperCase();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothGatt gatt = gattMap.get(macUp);
                if (gatt != null) {
                    gatt.disconnect();
                    refreshDeviceCache(gatt);
                    gatt.close();
                    gattMap.remove(macUp);
                    releaseHead(macUp);
                }
            }
        });
    }

    /**
     * One callback object serves every connection. It forwards each event to mBluetoothListener
     * and, for the four queued operation kinds, completes the head request.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mBluetoothListener.onConnectStateChange(gatt, status, newState);
            // Any failed status, or a clean disconnect, drops the requests meant for that device.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED)
                    dropDeviceRequests(gatt.getDevice().getAddress());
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
            // Completion of the running request: processNext pops it and starts the next one. The
            // descriptor callbacks below do the same.
            BaseBleManager.this.processNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mBluetoothListener.onCharacterWrite(gatt, characteristic, status);
            BaseBleManager.this.processNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications are not queued requests, so they do not advance the queue. The same
            // holds for the reliable-write, RSSI and MTU events below.
            mBluetoothListener.onCharacterChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorRead(gatt, descriptor, status);
            BaseBleManager.this.processNext();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mBluetoothListener.onDescriptorWrite(gatt, descriptor, status);
            BaseBleManager.this.processNext();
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
     * Each kind maps to one GATT call in Request.start. The read kinds carry no value.
     */
    public enum RequestType {
        READ_CHARACTERISTIC, READ_DESCRIPTOR, WRITE_CHARACTERISTIC, WRITE_DESCRIPTOR
    }

    /**
     * Returns silently, queuing nothing, when the device, service or characteristic is missing.
     * The value is kept on the request and set on the characteristic only when the request runs.
     */
    public void writeCharacteristic(String mac, UUID service, UUID characteristic, byte[] value) {
        final String macUp = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(macUp);
        if (gatt == null)
            return;
        BluetoothGattService gattService = gatt.getService(service);
        if (gattService == null)
            return;
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristic);
        if (gattCharacteristic == null)
            return;
        // Set at enqueue time on the characteristic object, so it also applies to any other
        // request later run on the same characteristic.
        gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        add(RequestType.WRITE_CHARACTERISTIC, gattCharacteristic, macUp, value);
    }

    public void readCharacteristic(String mac, UUID service, UUID characteristic) {
        final String macUp = mac.toUpperCase();

        BluetoothGatt gatt = gattMap.get(macUp);
        if (gatt == null)
            return;
        BluetoothGattService gattService = gatt.getService(service);
        if (gattService == null)
            return;
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristic);
        if (gattCharacteristic == null)
            return;
        // The value is null because reads carry none.
        add(RequestType.READ_CHARACTERISTIC, gattCharacteristic, macUp, null);
    }

    public void writeDescripter(String mac, UUID service, UUID characteristic, UUID descripter, byte[] value) {
        // mac is upper-cased here, as in the characteristic methods, to match the stored key.
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null)
            return;
        BluetoothGattService gattService = gatt.getService(service);
        if (gattService == null)
            return;
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristic);
        if (gattCharacteristic == null)
            return;
        BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(descripter);
        if (gattDescriptor == null)
            return;
        // Unlike a characteristic write, the descriptor value is set now, at enqueue time.
        gattDescriptor.setValue(value);
        add(RequestType.WRITE_DESCRIPTOR, gattDescriptor, mac);
    }

    public void readDescripter(String mac, UUID service, UUID characteristic, UUID descripter) {
        mac = mac.toUpperCase();
        BluetoothGatt gatt = gattMap.get(mac);
        if (gatt == null)
            return;
        BluetoothGattService gattService = gatt.getService(service);
        if (gattService == null)
            return;
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characteristic);
        if (gattCharacteristic == null)
            return;
        BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(descripter);
        if (gattDescriptor == null)
            return;
        add(RequestType.READ_DESCRIPTOR, gattDescriptor, mac);
    }

    private void add(RequestType requestType, BluetoothGattDescriptor descriptor, String mac) {
        add(new Request(requestType, descriptor, mac));
    }

    private void add(RequestType requestType, BluetoothGattCharacteristic characteristic, String mac, byte[] value) {
        add(new Request(requestType, characteristic, mac, value));
    }

    /**
     * Not synchronised; the head request is kept, since it is running and processNext removes it
     * when its callback arrives.
     */
    public void removeDeviceTask(String mac) {
        Iterator<Request> iterator = mQueue.iterator();
        if (iterator.hasNext())
            iterator.next();
        // Example: for the queue [A1 running, B, A2, A3] and mac A, the result is [A1, B].
        while (iterator.hasNext()) {
            Request request = iterator.next();
            if (request.mac.equals(mac)) {
                iterator.remove();
            }
        }
    }

    /**
     * A request is started only if the queue was empty before it, that is, if it became the head;
     * otherwise it waits for the running one to finish. If its device has no GATT, processNext
     * drops it at once.
     */
    private synchronized void add(Request request) {
        mQueue.add(request);
        if (mQueue.size() == 1) {
            Request temp = mQueue.peek();
            String mac = temp.mac;
            BluetoothGatt gatt = gattMap.get(mac);
            if (gatt == null) {
                processNext();
            } else {
                temp.start(gatt);
            }
        }
    }

    /**
     * Pops the finished head and starts the new head; a head whose device has no GATT is popped by
     * the recursive call. Example: [A running, B with no GATT, C] becomes [C] with C started.
     * Throws on an empty queue, so each call must match a request that was started.
     */
    private synchronized void processNext() {
        if (mQueue.isEmpty()) {
            throw new RuntimeException("No active request in processNext()");
        }
        mQueue.poll();
        if (!mQueue.isEmpty()) {
            Request temp = mQueue.peek();
            String mac = temp.mac;
            BluetoothGatt gatt = gattMap.get(mac);
            if (gatt == null) {
                processNext();
            } else {
                temp.start(gatt);
            }
        }
    }

    /**
     * Called after a GATT is closed or its device drops. If the running request belongs to that
     * device, its callback is not awaited, so the request is completed here and the queue moves
     * on.
     */
    private synchronized void releaseHead(String mac) {
        Request head = mQueue.peek();
        if (head != null && head.mac.equals(mac))
            processNext();
    }

    /**
     * Non-head requests are removed first, so that the processNext inside releaseHead cannot start
     * another request for this device while its GATT is still in gattMap.
     */
    private synchronized void dropDeviceRequests(String mac) {
        removeDeviceTask(mac);
        releaseHead(mac);
    }

    /**
     * Advances only if the request is still the head. If a disconnect has already released it,
     * popping again would discard an unrelated request.
     */
    private synchronized void skipFailed(Request request) {
        if (mQueue.peek() == request)
            processNext();
    }

    /**
     * Calls the hidden BluetoothGatt.refresh method by reflection to clear the cached service
     * table. Returns its result, or false when the method is missing or the call throws.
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

    /**
     * A queued GATT operation. The characteristic or the descriptor is set depending on which
     * constructor was used, value only for characteristic writes, and mac identifies the device
     * whose GATT runs it.
     */
    public class Request {
        final RequestType requestType;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;
        private byte[] value;
        private String mac;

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
         * Posts the GATT call to the main handler instead of calling it directly, so it runs on
         * the main thread whatever thread add or processNext ran on.
         */
        public void start(final BluetoothGatt bluetoothGatt) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (requestType) {
                        case WRITE_DESCRIPTOR:
                            boolean isWriteDescriptorSuccess = bluetoothGatt.writeDescriptor(descriptor);
                            LogUtil.d("MinewLog", "isWriteDescriptorSuccess=" + isWriteDescriptorSuccess);
                            // When the platform refuses the call, no callback follows, so the
                            // request is skipped here.
                            if (!isWriteDescriptorSuccess) {
                                LogUtil.e("descriptor is not valid");
                                skipFailed(Request.this);
                            }
                            break;
                        case READ_CHARACTERISTIC:
                            boolean isReadCharacteristicSuccess = bluetoothGatt.readCharacteristic(characteristic);
                            LogUtil.d("MinewLog", "isReadCharacteristicSuccess=" + isReadCharacteristicSuccess);
                            if (!isReadCharacteristicSuccess) {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                skipFailed(Request.this);
                            }
                            break;
                        case READ_DESCRIPTOR:
                            boolean isReadDescriptorSuccess = bluetoothGatt.readDescriptor(descriptor);
                            LogUtil.d("MinewLog", "isReadDescriptorSuccess=" + isReadDescriptorSuccess);
                            if (!isReadDescriptorSuccess) {
                                LogUtil.e("Descriptor is not valid");
                                skipFailed(Request.this);
                            }
                            break;
                        case WRITE_CHARACTERISTIC:
                            // The value is placed on the characteristic only now, just before the
                            // write. A write queued earlier on the same characteristic has
                            // therefore already sent its own value.
                            characteristic.setValue(value);
                            boolean isWriteCharacteristicSuccess = bluetoothGatt.writeCharacteristic(characteristic);
                            LogUtil.d("MinewLog", "isWriteCharacteristicSuccess=" + isWriteCharacteristicSuccess);
                            if (!isWriteCharacteristicSuccess) {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipFailed(Request.this);
                            }
                            break;
                    }

                }
            });
        }
    }
}
