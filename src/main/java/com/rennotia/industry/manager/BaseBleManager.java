/*
 * Keeps one BluetoothGatt handle per uppercase MAC address and runs GATT reads and writes for all
 * devices through a single FIFO queue, one at a time. Callers connect with connectToDevice and
 * then queue operations by service and characteristic or descriptor UUID. A lookup that fails on
 * the way drops the call silently. A request starts on the main looper when it reaches the head of
 * the queue, and its completion in gattCallback removes it and starts the next. Disconnects,
 * replaced handles, failed starts and connection failures also advance the queue, so it does not
 * wait on a callback that cannot arrive.
 */
package com.rennotia.industry.manager;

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

import com.rennotia.industry.interfaces.BluetoothListener;
import com.rennotia.industry.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Used as a lazily created singleton. The queue, the handle map and the listener are shared by
 * every connected device.
 */
final class BaseBleManager {

    public static BaseBleManager instance;

    /**
     * Maps an uppercase MAC address to its BluetoothGatt. Every public operation uppercases its
     * address before the lookup, so keys match whatever case the caller used.
     */
    public static HashMap gattMap = new HashMap<>();

    /**
     * There is one listener for every device. Each connectToDevice call replaces it, so callbacks
     * from earlier connections also reach the newest listener.
     */
    public BluetoothListener listener;

    /**
     * The head is the request in flight. It stays queued until its completion callback or a skip
     * polls it, and the requests behind it wait.
     */
    public final Queue<Request> requestQueue = new LinkedList<>();

    /**
     * Main-looper handler. Request starts and disconnects are posted here, so their GATT calls run
     * on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public enum RequestType {
        READ_CHARACTERISTIC, READ_DESCRIPTOR, WRITE_CHARACTERISTIC, WRITE_DESCRIPTOR;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static RequestType[] allTypes() {
            return new RequestType[] {
                    BaseBleManager.RequestType.READ_CHARACTERISTIC,
                    BaseBleManager.RequestType.READ_DESCRIPTOR,
                    BaseBleManager.RequestType.WRITE_CHARACTERISTIC,
                    BaseBleManager.RequestType.WRITE_DESCRIPTOR
            };
        }
    }

    public BaseBleManager() {}

    public static HashMap getGattMap() {
        return gattMap;
    }

    public static BaseBleManager getInstance() {
        if (instance == null) {
            instance = new BaseBleManager();
        }
        return instance;
    }

    /**
     * Opens an LE connection with autoConnect off and stores the handle under the uppercased
     * address; the result arrives later in gattCallback.onConnectionStateChange. For example,
     * "aa:bb:cc:dd:ee:ff" is stored and looked up as "AA:BB:CC:DD:EE:FF".
     */
    public void connectToDevice(Context context, String macAddress, BluetoothListener bluetoothListener) {
        // getRemoteDevice accepts only uppercase hex addresses, and gattMap keys use the same
        // form.
        macAddress = macAddress.toUpperCase();
        this.listener = bluetoothListener;
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);
        BluetoothGatt bluetoothGatt;
        // On API 26 and later the connection asks for the 2M PHY when the adapter supports it and
        // 1M otherwise. Older versions use the default PHY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isSupport2MPhy = bluetoothAdapter.isLe2MPhySupported();
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE, isSupport2MPhy ? BluetoothDevice.PHY_LE_2M_MASK : BluetoothDevice.PHY_LE_1M_MASK);
        } else {
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
        // Repeats the same PHY preference on the new handle, for both transmit and receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (bluetoothAdapter.isLe2MPhySupported()) {
                bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            } else {
                bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }
        }
        // Replaces any earlier handle stored for this address and closes it.
        BluetoothGatt oldGatt = (BluetoothGatt) gattMap.put(macAddress, bluetoothGatt);
        // The head request may have been issued on the closed handle. Its callback will not
        // arrive, so it is skipped to keep the queue moving.
        if (oldGatt != null && oldGatt != bluetoothGatt) {
            oldGatt.close();
            skipHeadOf(macAddress);
        }
        LogUtil.e("connect-----"+macAddress);
    }

    /**
     * The work runs later on the main looper, so the handle is closed after this method returns.
     * Requests queued behind the head for this address stay queued; cancelRequests removes them.
     */
    public void disconnectDevice(String macAddress) {
        Log.d("BaseBleManager", "disconnectDevice " + macAddress);
        String upperMacAddress = macAddress.toUpperCase();
        handler.post(new Runnable() {
            public void run() {
                BluetoothGatt gatt = (BluetoothGatt)BaseBleManager.getGattMap().get(upperMacAddress);
                if (gatt != null) {
                    gatt.disconnect();
                    // Clears the stack's cached services for this device through refresh before
                    // the handle is closed.
                    BaseBleManager.this.refreshGattCache(gatt);
                    gatt.close();
                    // With the entry gone, processNext4 also drops each later request for this
                    // address as it reaches the head.
                    BaseBleManager.getGattMap().remove(upperMacAddress);
                    BaseBleManager.this.skipHeadOf(upperMacAddress);
                }

            }
        });
    }

    /**
     * Resolves the service and characteristic on the stored handle; any missing step returns
     * without queuing anything or notifying the listener. getService finds services only after
     * discovery has completed on that handle.
     */
    public void readCharacteristic(String macAddress, UUID server, UUID characterUuid) {
        macAddress = macAddress.toUpperCase();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(macAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(server);
        if (service == null) return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characterUuid);
        if (characteristic == null) return;
        addCharacteristicRequest(RequestType.READ_CHARACTERISTIC, characteristic, macAddress, null);
    }

    /**
     * Uses the same lookup chain as readCharacteristic, going one level deeper to the descriptor.
     */
    public void readDescripter(String macAddress, UUID server, UUID charac, UUID
            descriptUuid) {
        macAddress = macAddress.toUpperCase();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(macAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(server);
        if (service == null) return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charac);
        if (characteristic == null) return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptUuid);
        if (descriptor == null) return;
        addDescriptorRequest(RequestType.READ_DESCRIPTOR, descriptor, macAddress);
    }

    public void writeCharacteristic(String macAddress, UUID server, UUID charac, byte[]
            value) {
        macAddress = macAddress.toUpperCase();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(macAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(server);
        if (service == null) return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charac);
        if (characteristic == null) return;
        // The write type is set on the shared characteristic object and stays for later writes to
        // it. The queue still advances in onCharacteristicWrite.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        addCharacteristicRequest(RequestType.WRITE_CHARACTERISTIC, characteristic, macAddress, value);
    }

    public void writeDescripter(String macAddress, UUID server, UUID charac, UUID
            descriptUuid, byte[] value) {
        macAddress = macAddress.toUpperCase();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(macAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(server);
        if (service == null) return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charac);
        if (characteristic == null) return;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptUuid);
        if (descriptor == null) return;
        // The value is carried by the request and set on the descriptor when the request runs.
        Request request = new Request(RequestType.WRITE_DESCRIPTOR, descriptor, macAddress);
        request.value = value;
        enqueueRequest(request);
    }

    /**
     * Called when the head request is finished: it drops the head and starts the next request. It
     * throws if the queue is empty, so each call must match one started request. If the next
     * request's handle is gone, it recurses to drop that one too. Example: with the queue
     * [A(dev1), B(dev2 closed), C(dev1)], completing A drops A, drops B and starts C.
     */
    public final synchronized void processNext4() {
        if (requestQueue.isEmpty()) {
            throw new RuntimeException("No active request in processNext()");
        }
        requestQueue.poll();
        if (!requestQueue.isEmpty()) {
            Request request = requestQueue.peek();
            String address = Request.getAddress(request);
            BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(address);
            if (bluetoothGatt == null) {
                processNext4();
            } else {
                request.start(bluetoothGatt);
            }
        }
    }

    /**
     * Starts the request at once only when the queue was empty; otherwise it waits for
     * processNext4. Example: enqueuing A starts A, and enqueuing B while A runs leaves B queued
     * until A's callback arrives.
     */
    public final synchronized void enqueueRequest(Request request) {
        requestQueue.add(request);
        Request peek;
        String address;
        BluetoothGatt gatt;
        if (requestQueue.size() == 1) {
            peek = requestQueue.peek();
            address = Request.getAddress(peek);
            gatt = (BluetoothGatt) gattMap.get(address);
            // There is no handle for the address, so the new request is dropped at once through
            // processNext4.
            if (gatt == null) {
                processNext4();
            } else {
                peek.start(gatt);
            }
        }
    }

    public final void addCharacteristicRequest(RequestType type, BluetoothGattCharacteristic
            characteristic, String macAddress, byte[] value) {
        enqueueRequest(new Request(type, characteristic, macAddress, value));
    }

    public final void addDescriptorRequest(RequestType type, BluetoothGattDescriptor descriptor,
                                      String macAddress) {
        enqueueRequest(new Request(type, descriptor, macAddress));
    }

    /**
     * Calls the hidden BluetoothGatt.refresh through reflection and returns its result. It returns
     * false when the method is not found or the call fails; exceptions are printed, not thrown.
     */
    public final boolean refreshGattCache(BluetoothGatt bluetoothGatt) {
        boolean isSuccess = false;
        try {
            Method refreshMethod = bluetoothGatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                refreshMethod.setAccessible(true);
                isSuccess = ((Boolean) refreshMethod.invoke(bluetoothGatt)).booleanValue();
                refreshMethod.setAccessible(false);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Advances the queue only when the head belongs to the given address, so a request in flight
     * on another device keeps running.
     */
    private synchronized void skipHeadOf(String address) {
        Request head = requestQueue.peek();
        if (head != null && address.equals(Request.getAddress(head))) {
            processNext4();
        }
    }

    /**
     * Compares by identity. If the request has already left the head by another path, the queue is
     * not advanced a second time.
     */
    private synchronized void skipIfHead(Request request) {
        if (requestQueue.peek() == request) {
            processNext4();
        }
    }

    /**
     * Removes queued requests whose address matches exactly, except the head, which is in flight.
     * The comparison is case-sensitive.
     */
    public synchronized void cancelRequests(String macAddress) {
        Iterator iterator = requestQueue.iterator();
        if (iterator.hasNext()) {
            iterator.next();
        }

        while (iterator.hasNext()) {
            Request request = (Request) iterator.next();
            if (Request.getAddress(request).equals(macAddress)) {
                iterator.remove();
            }
        }

    }

    /**
     * Forwards every event to the listener. After a completion of one of the four operations that
     * Request.start issues, it also advances the queue. Notification, RSSI, MTU and reliable-write
     * events are passed on without touching the queue.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            listener.onConnectStateChange(gatt, status, newState);
            // On any failure status or disconnect, this device's pending requests are dropped
            // because their completion callbacks will not arrive.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The address is uppercased to match queued request addresses. Cancelling first
                // means the processNext4 call in skipHeadOf cannot start another request for this
                // device.
                String address = gatt.getDevice().getAddress().toUpperCase();
                cancelRequests(address);
                skipHeadOf(address);
            }
        }

        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            listener.onServiceDiscover(gatt, status);
        }

        public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            listener.onCharacterRead(gatt, characteristic, status);
            // Waits 20 ms on the callback thread before the next request is started.
            SystemClock.sleep(20);
            processNext4();
        }

        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            listener.onCharacterWrite(gatt, characteristic, status);
            SystemClock.sleep(20);
            processNext4();
        }

        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            listener.onCharacterChanged(gatt, characteristic);
        }

        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorRead(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext4();
        }

        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorWrite(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext4();
        }

        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            listener.onReliableWriteCompleted(gatt, status);

        }

        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            listener.onReadRemoteRssi(gatt, rssi, status);
        }

        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            listener.onMtuChanged(gatt, mtu, status);
        }
    };

    /**
     * One queued GATT operation. Characteristic requests carry a value. Descriptor writes made by
     * writeDescripter carry a value that is set on the descriptor when the request starts.
     */
    public class Request {
        /**
         * characteristic is set only by the first constructor and descriptor only by the second,
         * so the other stays null. type decides which one start uses.
         */
        public final RequestType type;
        public BluetoothGattCharacteristic characteristic;
        public BluetoothGattDescriptor descriptor;
        public String address;
        public byte[] value;


        public Request(RequestType type, BluetoothGattCharacteristic characteristic, String address, byte[] value) {
            this.type = type;
            this.characteristic = characteristic;
            this.address = address;
            this.value = value;
        }

        /**
         * Leaves value null; writeDescripter sets it afterwards.
         */
        public Request(RequestType type, BluetoothGattDescriptor descriptor, String address) {
            this.type = type;
            this.descriptor = descriptor;
            this.address = address;
        }

        public static String getAddress(Request request) {
            return request.address;
        }

        public static byte[] getValue(Request request) {
            return request.value;
        }

        /**
         * The request is posted to the main looper. A false return from the GATT call is logged
         * and the request is dropped from the head, since no callback arrives to advance the queue.
         */
        public void start(BluetoothGatt bluetoothGatt) {
            // Uses the handle passed in when the request reached the head. By the time the
            // Runnable runs the queue may have moved on, which skipIfHead accounts for.
            handler.post(new Runnable() {
                public void run() {
                    switch (type) {
                        case READ_CHARACTERISTIC:
                            boolean isReadCharacteristicSuccess = bluetoothGatt.readCharacteristic(characteristic);
                            LogUtil.d("Request", "isReadCharacteristicSuccess=" + isReadCharacteristicSuccess);
                            if (isReadCharacteristicSuccess) {
                                return;
                            } else {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                                return;
                            }
                        case READ_DESCRIPTOR:
                            boolean isReadDescriptorSuccess = bluetoothGatt.readDescriptor(descriptor);
                            LogUtil.d("Request", "isReadDescriptorSuccess=" + isReadDescriptorSuccess);
                            if (isReadDescriptorSuccess) {
                                return;
                            } else {
                                LogUtil.e("Descriptor is not valid");
                                skipIfHead(Request.this);
                                return;
                            }
                        case WRITE_CHARACTERISTIC:
                            // The value is put on the characteristic only now, at the head of the
                            // queue, so queued writes to the same characteristic each send their
                            // own value.
                            characteristic.setValue(getValue(Request.this));
                            boolean isWriteCharacteristicSuccess = bluetoothGatt.writeCharacteristic(characteristic);
                            LogUtil.d("Request", "isWriteCharacteristicSuccess=" + isWriteCharacteristicSuccess);
                            if (isWriteCharacteristicSuccess) {
                                return;
                            } else {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                                return;
                            }
                        case WRITE_DESCRIPTOR:
                            // A null value leaves whatever value the descriptor already holds.
                            if (getValue(Request.this) != null) {
                                descriptor.setValue(getValue(Request.this));
                            }
                            boolean isWriteDescriptorSuccess = bluetoothGatt.writeDescriptor(descriptor);
                            LogUtil.d("Request", "isWriteDescriptorSuccess=" + isWriteDescriptorSuccess);
                            if (isWriteDescriptorSuccess) {
                                return;
                            } else {
                                LogUtil.e("descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                        default:
                            break;
                    }
                }
            });
        }
    }
}
