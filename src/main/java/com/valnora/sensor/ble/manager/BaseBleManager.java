/*
 * Keeps one GATT connection per device address and runs all characteristic and descriptor reads
 * and writes, for every device, through a single FIFO queue. A request is started only when it
 * becomes the head of that queue. The public read/write methods resolve the gatt, service,
 * characteristic and descriptor, and return silently if any is missing; otherwise they enqueue a
 * Request. The head request runs its GATT call on the handler thread. The matching gattCallback
 * completion, or a false return from the GATT call, removes it and starts the next. Connection
 * state changes purge that device's pending requests, and the queue methods are synchronized on
 * the singleton.
 */
package com.valnora.sensor.ble.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.valnora.sensor.ble.interfaces.inside.BluetoothListener;
import com.melrelix.ble.v3.utils.LogUtil;
import com.valnora.sensor.ble.utils.Tools;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BaseBleManager {
    private BluetoothListener listener;
    /**
     * Maps device address to its BluetoothGatt. It is static, so every caller of the singleton
     * shares it. A missing entry makes every read or write for that address return without
     * queueing anything.
     */
    private static ConcurrentHashMap gattMap = new ConcurrentHashMap<>();
    /**
     * Pending GATT operations for all devices, oldest first. The head is the request that has been
     * started. Only processNext3, skipIfHead or removeDeviceTask remove entries, and only inside
     * synchronized methods.
     */
    private final Queue<Request> requestQueue = new LinkedList<>();
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that first calls
     * getInstance. Request.start runs every GATT call there.
     */
    private Handler handler = new Handler();

    private BaseBleManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance once, lazily, on the first getInstance call.
     */
    private static final class Holder {
        private static BaseBleManager instance = new BaseBleManager();
    }

    public static BaseBleManager getInstance() {
        return Holder.instance;
    }

    /** 连接远程设备
     * @param deviceAddress  :设备 address,  48 bits in hex
     * @param listener :  gatt连接回调
     */
    public void connectToDevice(Context context, String deviceAddress, BluetoothListener listener) {
        // The listener is a single field, so each connect replaces the one that receives events
        // for every device.
        this.listener = listener;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice throws IllegalArgumentException if the address is not a valid
        // colon-separated hex MAC string.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

        BluetoothGatt gatt;
        BluetoothGatt oldGatt = (BluetoothGatt) gattMap.get(deviceAddress);
        // An earlier GATT for the same address is closed before a new one is opened, so two
        // clients never coexist for one device.
        if (oldGatt != null) {
            oldGatt.close();
        }

        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces LE on
        // dual-mode devices. The outcome arrives through gattCallback.onConnectionStateChange.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // A second connect to the same address replaces the map entry after closing the earlier
        // GATT.
        gattMap.put(deviceAddress, gatt);
        LogUtil.e("connect-----"+deviceAddress);
    }

    /**  断开连接
     * @param deviceAddress    :设备 address,  48 bits in hex
     */
    public void disconnectDevice(String deviceAddress) {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(deviceAddress);
        // An unknown address is a no-op.
        if (bluetoothGatt == null) {
            return;
        }
        // The refresh happens while the gatt is still open, before disconnect and close.
        Tools.refreshDeviceCache(bluetoothGatt);
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        // Removing the entry makes later read/write calls for this address return early. Requests
        // already queued for it are left in place; removeDeviceTask deals with those.
        gattMap.remove(deviceAddress);
    }

    /**  移除该设备的所有排队任务
     * @param deviceAddress    :设备 address,  48 bits in hex
     */
    public synchronized void removeDeviceTask(String deviceAddress) {
        // Also removes the head request if it matches, and then starts the new head.
        Request head = requestQueue.peek();
        Iterator<Request> iterator = requestQueue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().deviceAddress.equals(deviceAddress)) {
                iterator.remove();
            }
        }
        Request newHead = requestQueue.peek();
        // The identity comparison starts only a head that changed, so a running request that
        // survived is never started a second time.
        if (newHead != null && newHead != head) {
            BluetoothGatt gatt = (BluetoothGatt) gattMap.get(newHead.deviceAddress);
            if (gatt == null) {
                // processNext3 polls this head, whose device has no GATT, and tries the one after
                // it.
                processNext3();
            } else {
                newHead.start(gatt);
            }
        }
    }

    /**  读取characteristic
     * @param deviceAddress : 设备 address,  48 bits in hex
     * @param serviceUUID    : 服务 uuid
     * @param characteristicUUID     :  characteristic UUID
     */
    public void readCharacteristic(String deviceAddress, UUID serviceUUID,UUID characteristicUUID) {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gattMap.get(deviceAddress);
        // Each missing gatt, service or characteristic ends the call silently. getService returns
        // null until service discovery has finished on this gatt.
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        // Reads carry a null value. Completion arrives through onCharacteristicRead, which
        // advances the queue.
        enqueueCharacteristic(RequestType.READ_CHARACTERISTIC, characteristic,deviceAddress,null);
    }

    /** 写入 characteristic
     * @param deviceAddress : 设备 address,  48 bits in hex
     * @param serviceUUID    : 服务 uuid
     * @param characteristicUUID     :  characteristic UUID
     * @param value     :  数据包
     */
    public void writeCharacteristic(String deviceAddress, UUID serviceUUID,UUID characteristicUUID, byte[] value) {
        Log.i("BaseBleManager", "writeCharacteristic " + Arrays.toString(value));
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gattMap.get(deviceAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        // The write type is set on the shared characteristic object now. The data itself is placed
        // on it only when the request starts, so several queued writes to the same characteristic
        // keep their own values.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        enqueueCharacteristic(RequestType.WRITE_CHARACTERISTIC, characteristic, deviceAddress,value);
    }

    /** 读取描述者
     * @param deviceAddress : 设备 address,  48 bits in hex
     * @param serviceUUID    : 服务 uuid
     * @param characteristicUUID     :  characteristic UUID
     * @param descriptorUUID     :  descriptor UUID
     */
    public void readDescripter(String deviceAddress,UUID serviceUUID,UUID characteristicUUID,UUID descriptorUUID){
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gattMap.get(deviceAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            return;
        }
        enqueueDescriptor(RequestType.READ_DESCRIPTOR, descriptor, deviceAddress);
    }

    /** 写入描述者
     * @param deviceAddress : 设备 address,  48 bits in hex
     * @param serviceUUID    : 服务 uuid
     * @param characteristicUUID     :  characteristic UUID
     * @param descriptorUUID     :  descriptor UUID
     * @param value     :  数据包
     */
    public void writeDescripter(String deviceAddress,UUID serviceUUID,UUID characteristicUUID,UUID descriptorUUID,byte[] value){
        BluetoothGatt bluetoothGatt = (BluetoothGatt) gattMap.get(deviceAddress);
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            return;
        }
        // For descriptors, the value is stored on the descriptor object at enqueue time rather
        // than in the Request, which carries no value for this kind.
        descriptor.setValue(value);
        enqueueDescriptor(RequestType.WRITE_DESCRIPTOR, descriptor, deviceAddress);
    }

    /**
     * Chooses which GATT call Request.start makes.
     */
    public enum RequestType {
        READ_CHARACTERISTIC,
        READ_DESCRIPTOR,
        WRITE_CHARACTERISTIC,
        WRITE_DESCRIPTOR
    }

    /**
     * value is used only by WRITE_CHARACTERISTIC.
     */
    private void enqueueCharacteristic(BaseBleManager.RequestType type, BluetoothGattCharacteristic characteristic,String deviceAddress,byte[] value) {
        this.enqueue(new Request(type, characteristic,deviceAddress,value));
    }

    private void enqueueDescriptor(BaseBleManager.RequestType type, BluetoothGattDescriptor descriptor,String deviceAddress) {
        this.enqueue(new Request(type, descriptor,deviceAddress));
    }

    /**
     * Starts the request only if it is now the sole entry. Otherwise it waits until completion
     * callbacks for the earlier requests bring it to the head.
     */
    private synchronized void enqueue(Request request) {
        this.requestQueue.add(request);
        if (this.requestQueue.size() == 1) {//第一个任务
            Request activeRequest = (Request) requestQueue.peek();
            String deviceAddress = activeRequest.deviceAddress;
            BluetoothGatt gatt = (BluetoothGatt) gattMap.get(deviceAddress);
            // With no GATT for the address, processNext3 drops this request and moves on to the
            // next.
            if (gatt == null) {
                this.processNext3();
            } else {
                activeRequest.start(gatt);
            }
        }

    }

    /**
     * Removes the head (the finished or unusable request) and starts the next one, recursing past
     * requests whose device has no GATT. Example: the queue is [A1, B1, C1] with no gatt for B. A1
     * is polled, B1 is polled in the recursive call, and C1 starts. An empty queue is left
     * unchanged.
     */
    private synchronized void processNext3() {
        if (this.requestQueue.isEmpty()) {
            return;
        } else {
            this.requestQueue.poll();//移除第一个任务
            if (!this.requestQueue.isEmpty()) {
                Request request = (Request) requestQueue.peek();
                String deviceAddress = request.deviceAddress;
                BluetoothGatt gatt = (BluetoothGatt) gattMap.get(deviceAddress);
                if (gatt == null) {
                    processNext3();
                } else {
                    request.start(gatt);
                }
            }
        }
    }

    /**
     * A request whose GATT call failed gets no callback, so it is dropped here if it is still the
     * head.
     */
    private synchronized void skipIfHead(Request request) {
        // The identity check means a request that removeDeviceTask already dropped cannot remove a
        // different, newer head.
        if (this.requestQueue.peek() == request) {
            processNext3();
        }
    }

    /**
     * The platform calls these methods on its own binder thread, not on the handler's thread. Each
     * 20 ms sleep below blocks that thread.
     */
    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any connect or disconnect of a device clears the requests queued for that device.
            listener.onConnectStateChange(gatt, status, newState);
            // Runs for connects and disconnects alike, after the listener has seen the event.
            removeDeviceTask(gatt.getDevice().getAddress());
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            listener.onServiceDiscover(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            listener.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            listener.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            listener.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            listener.onCharacterChanged(gatt, characteristic);
            // Notifications are not queued requests, so the queue is not advanced here.
            SystemClock.sleep(20);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // status is not checked: a failed read still completes the head request and starts the
            // next one.
            listener.onCharacterRead(gatt, characteristic, status);
            SystemClock.sleep(20);
            // The callback carries no Request reference, so the request it completes is matched by
            // queue position only, as the current head.
            processNext3();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            listener.onCharacterWrite(gatt, characteristic, status);
            SystemClock.sleep(20);
            // Like the read, a write with a failing status still advances the queue.
            processNext3();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorRead(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext3();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            listener.onDescriptorWrite(gatt, descriptor, status);
            SystemClock.sleep(20);
            processNext3();
        }
    };

    /**
     * Holds either a characteristic (plus a value for writes) or a descriptor. Each constructor
     * sets only one of them, leaving the other null.
     */
    public class Request {
        final BaseBleManager.RequestType type;
        BluetoothGattCharacteristic characteristic;
        BluetoothGattDescriptor descriptor;
        private String deviceAddress;
        private byte[] value;
        public Request(BaseBleManager.RequestType type, BluetoothGattCharacteristic characteristic,String deviceAddress,byte[] value) {
            this.type = type;
            this.characteristic = characteristic;
            this.deviceAddress = deviceAddress;
            this.value = value;
        }

        public Request(BaseBleManager.RequestType type, BluetoothGattDescriptor descriptor,String deviceAddress) {
            this.type = type;
            this.descriptor = descriptor;
            this.deviceAddress = deviceAddress;
        }

        /**
         * The GATT call is posted to handler and runs on that handler's thread. The caller looks
         * up gatt from gattMap at start time; it is not stored in the request.
         */
        public void start(final BluetoothGatt gatt) {
            handler.post(new Runnable() {
                public void run() {
                    switch (type) {
                        case READ_CHARACTERISTIC:
                            boolean result = gatt.readCharacteristic(characteristic);

                            // A false return gets no callback, so the queue is advanced here.
                            if (!result) {
                                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                            }
                            break;
                        case READ_DESCRIPTOR:
                            // As with the characteristic read, a false return means no callback
                            // will come, so the request skips itself.
                            boolean r2 = gatt.readDescriptor(descriptor);
                            if (!r2) {
                                LogUtil.e("Descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                        case WRITE_CHARACTERISTIC:
                            // The request's own value is placed on the characteristic just before
                            // the write call.
                            characteristic.setValue(value);
                            if (!gatt.writeCharacteristic(characteristic)) {
                                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                                skipIfHead(Request.this);
                            }
                            break;
                        case WRITE_DESCRIPTOR:
                            boolean r4 = gatt.writeDescriptor(descriptor);
                            if (!r4) {
                                LogUtil.e("descriptor is not valid");
                                skipIfHead(Request.this);
                            }
                            break;
                    }

                }
            });
        }
    }
}
