/*
 * Serializes GATT reads and writes for all connected devices through one FIFO queue.
 * connectToDevice opens a gatt per MAC and stores it in gattMap. The read and write methods
 * resolve a characteristic or descriptor and enqueue a Request, and only the head request runs at
 * a time. Each read or write completion reaching mGattCallback calls processNext, which removes
 * the finished head and starts the next one on the main thread. Disconnects and connection errors
 * clear the queue.
 */
package com.melrelix.ble.combine.base.manager;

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
import android.text.TextUtils;
import android.util.Log;

import com.melrelix.ble.combine.base.interfaces.BluetoothListener;
import com.melrelix.ble.combine.base.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public final class BaseBleManager {

  /**
   * Kinds of operation the queue serializes; Request.start switches on this value to pick the gatt
   * call.
   */
  public enum RequestType {
    READ_CHARACTERISTIC,
    READ_DESCRIPTOR,
    WRITE_CHARACTERISTIC,
    WRITE_DESCRIPTOR,
  }

  private static BaseBleManager single = null;
  /**
   * Holds the open gatt for each device, keyed by upper-case MAC; being static, it is shared by
   * the whole process.
   */
  private static HashMap<String, BluetoothGatt> gattMap = new HashMap<>();
  /**
   * Replaced on every connectToDevice call. Because all gatts share mGattCallback, events from
   * every device go to the most recently passed listener.
   */
  private BluetoothListener mBluetoothListener;
  /**
   * The head of the queue is the request in flight; it is removed when its completion callback
   * arrives, when it fails to start, or when its gatt is closed.
   */
  private final Queue<Request> mQueue = new LinkedList<>();
  /**
   * Main-thread handler on which requests start and disconnects run, so these execute in the order
   * they were posted.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());

  public static BaseBleManager getInstance() {
    if (single == null) {
      single = new BaseBleManager();
    }
    return single;
  }

  private BaseBleManager() {
  }

  /**
   * One callback object is shared by every gatt this class opens. Each event is forwarded to
   * mBluetoothListener first, so the listener sees a completion before the next queued request is
   * started.
   */
  BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      mBluetoothListener.onConnectStateChange(gatt, status, newState);
      // A clean disconnect, or any non-success status, empties the whole queue, including requests
      // for other MACs. A successful connect leaves the queue untouched.
      if (status == BluetoothGatt.GATT_SUCCESS) {
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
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
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      mBluetoothListener.onCharacterRead(gatt, characteristic, status);
      // A read or write completion ends the head request, so it advances the queue. Notifications
      // and the reliable-write, RSSI and MTU events are not queued operations and leave the queue
      // alone.
      processNext();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      mBluetoothListener.onCharacterWrite(gatt, characteristic, status);
      processNext();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      mBluetoothListener.onCharacterChanged(gatt, characteristic);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      mBluetoothListener.onDescriptorRead(gatt, descriptor, status);
      processNext();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      mBluetoothListener.onDescriptorWrite(gatt, descriptor, status);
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
   * Opens a gatt over LE transport without auto-connect and registers mGattCallback, preferring
   * the 2M PHY when the adapter supports it. Results arrive through the given listener, which from
   * then on receives events for every device.
   */
  public void connectToDevice(Context context, String mac, final BluetoothListener callBackListener) {
    // Upper-cased because gattMap keys and every queued Request use this form.
    final String macUpDate = mac.toUpperCase();
    mBluetoothListener = callBackListener;
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevice mDevice = mBluetoothAdapter.getRemoteDevice(macUpDate);
    BluetoothGatt gatt;
    // Above O, the overload taking a Handler delivers callbacks on the main looper. Exactly O
    // passes the PHY without a handler, and older versions cannot choose a PHY.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
      if (mBluetoothAdapter.isLe2MPhySupported()) {
        gatt = mDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK | BluetoothDevice.PHY_LE_1M_MASK, new Handler(Looper.getMainLooper()));
      } else {
        gatt = mDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK, new Handler(Looper.getMainLooper()));
      }
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (mBluetoothAdapter.isLe2MPhySupported()) {
        gatt = mDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M);
      } else {
        gatt = mDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M);
      }
    } else {
      gatt = mDevice.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
    // From O on, also states the preferred transmit and receive PHY: 2M when supported and 1M
    // otherwise, with no coding preference.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (mBluetoothAdapter.isLe2MPhySupported()) {
        gatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
      } else {
        gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
      }
    }

    // Stored under the upper-case MAC; lookups must use the same form. A gatt it replaces is
    // closed, and its request in flight is dropped since no completion will come for it.
    BluetoothGatt oldGatt = gattMap.put(macUpDate, gatt);
    if (oldGatt != null) {
      oldGatt.close();
      advanceIfHeadFor(macUpDate);
    }
  }

  /**
   * Tears the link down on the main thread: disconnect, clear the cached services through
   * refreshDeviceCache, close, and forget the gatt. A MAC with no stored gatt does nothing.
   */
  public void disconnectDevice(String mac) {
    Log.d("MinewLog", "disconnectDevice " + mac);
    final String macUpDate = mac.toUpperCase();
    // Posting places the teardown behind any Request.start already posted, so a request that was
    // started uses the gatt before it is closed.
    mHandler.post(new Runnable() {

      @Override
      public void run() {
        BluetoothGatt gatt = gattMap.get(macUpDate);
        if (gatt != null) {
          gatt.disconnect();
          refreshDeviceCache(gatt);
          gatt.close();
          gattMap.remove(macUpDate);
          // Closing stops its callbacks, so its request in flight is dropped here.
          advanceIfHeadFor(macUpDate);
        }
      }
    });
  }

  /**
   * Resolves the service and characteristic on the open gatt and queues a write. If the gatt,
   * service or characteristic is missing, the call returns silently and no callback follows.
   * Services are only found once discovery has completed on that gatt.
   */
  public void writeCharacteristic(String mac, UUID service_uuid, UUID character_uuid, byte[] data) {
    String macUpDate = mac.toUpperCase();
    BluetoothGatt gatt = gattMap.get(macUpDate);
    if (gatt == null) {
      return;
    }
    BluetoothGattService service = gatt.getService(service_uuid);
    if (service == null) {
      return;
    }
    BluetoothGattCharacteristic character = service.getCharacteristic(character_uuid);
    if (character == null) {
      return;
    }
    // Write without response; the queue still waits for onCharacteristicWrite before starting
    // anything else.
    character.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    // data is held in the Request and set on the characteristic only when the request starts, so
    // several queued writes to one characteristic each send their own bytes.
    add(RequestType.WRITE_CHARACTERISTIC, character, macUpDate, data);
  }

  /**
   * Queues a read whose value arrives through the listener's onCharacterRead. A missing gatt,
   * service or characteristic drops the request without notice.
   */
  public void readCharacteristic(String mac, UUID service_uuid, UUID character_uuid) {
    String macUpDate = mac.toUpperCase();
    BluetoothGatt gatt = gattMap.get(macUpDate);
    if (gatt == null) {
      return;
    }
    BluetoothGattService service = gatt.getService(service_uuid);
    if (service == null) {
      return;
    }
    BluetoothGattCharacteristic character = service.getCharacteristic(character_uuid);
    if (character != null) {
      add(RequestType.READ_CHARACTERISTIC, character, macUpDate, null);
    }
  }

  /**
   * Like the characteristic methods, the descriptor methods upper-case mac before looking up its
   * gatt.
   */
  public void writeDescripter(String mac, UUID service_uuid, UUID characteristic_uuid, UUID descriptor_uuid,
          byte[] data) {
    mac = mac.toUpperCase();
    BluetoothGatt gatt = gattMap.get(mac);
    if (gatt == null) {
      return;
    }
    BluetoothGattService service = gatt.getService(service_uuid);
    if (service == null) {
      return;
    }
    BluetoothGattCharacteristic character = service.getCharacteristic(characteristic_uuid);
    if (character == null) {
      return;
    }
    BluetoothGattDescriptor descriptor = character.getDescriptor(descriptor_uuid);
    if (descriptor == null) {
      return;
    }
    descriptor.setValue(data);
    add(RequestType.WRITE_DESCRIPTOR, descriptor, mac);
  }

  public void readDescripter(String mac, UUID service_uuid, UUID characteristic_uuid, UUID descripter_uuid) {
    mac = mac.toUpperCase();
    BluetoothGatt gatt = gattMap.get(mac);
    if (gatt == null) {
      return;
    }
    BluetoothGattService service = gatt.getService(service_uuid);
    if (service == null) {
      return;
    }
    BluetoothGattCharacteristic character = service.getCharacteristic(characteristic_uuid);
    if (character == null) {
      return;
    }
    BluetoothGattDescriptor descriptor = character.getDescriptor(descripter_uuid);
    if (descriptor == null) {
      return;
    }
    add(RequestType.READ_DESCRIPTOR, descriptor, mac);
  }

  /**
   * Looks mac up as given, without upper-casing, so only the upper-case form finds a gatt. Returns
   * null for an empty mac, an empty map or an unknown device.
   */
  public BluetoothDevice getBluetoothDevice(String mac) {
    if (TextUtils.isEmpty(mac) || gattMap == null || gattMap.isEmpty()) {
      return null;
    }
    BluetoothGatt gatt = gattMap.get(mac);
    if (gatt == null) {
      return null;
    }
    return gatt.getDevice();
  }

  private void add(RequestType requetType, BluetoothGattDescriptor descriptor, String mac) {
    Request request = new Request(requetType, descriptor, mac);
    add(request);
  }

  private void add(RequestType requestType, BluetoothGattCharacteristic characteristic, String mac, byte[] data) {
    Request request = new Request(requestType, characteristic, mac, data);
    add(request);
  }

  /**
   * Does not upper-case mac. It keeps the head request that is in flight; its completion removes it.
   */
  public void removeDeviceTask(String mac) {
    Iterator<Request> iterator = mQueue.iterator();
    if (iterator.hasNext()) {
      iterator.next();
    }
    while (iterator.hasNext()) {
      // Exact, case-sensitive match against the upper-case MACs held by requests. Example: with
      // queue [A:X, B:X, C:Y] and mac X, the queue becomes [A:X, C:Y].
      if (iterator.next().mac.equals(mac)) {
        iterator.remove();
      }
    }
  }

  /**
   * Starts the request only when it is the sole entry, meaning nothing was in flight; otherwise it
   * waits for processNext. Example: adding A to an empty queue starts A, while adding B during A
   * leaves B waiting for A's completion.
   */
  private synchronized void add(Request request) {
    mQueue.add(request);
    if (mQueue.size() == 1) {
      request = mQueue.peek();
      String mac = request.mac;
      BluetoothGatt gatt = gattMap.get(mac);
      // No gatt is stored for this MAC any more, so the request is dropped through processNext
      // instead of being started.
      if (gatt == null) {
        processNext();
        return;
      }

      request.start(gatt);
    }
  }

  /**
   * Removes the finished head and starts the new one, recursing past heads whose gatt is gone.
   * Example: for [A done, B with no gatt, C], it polls A, finds no gatt for B, recurses to poll B,
   * then starts C.
   */
  private synchronized void processNext() {
    if (mQueue.isEmpty()) {
      // A completion callback can arrive with an empty queue, for example after a disconnect has
      // cleared it.
      return;
    }
    mQueue.poll();
    if (!mQueue.isEmpty()) {
      Request request = mQueue.peek();
      String mac = request.mac;
      BluetoothGatt gatt = gattMap.get(mac);
      if (gatt == null) {
        processNext();
        return;
      }
      request.start(gatt);
    }
  }

  /**
   * Advances only when the head belongs to mac; it is called after that device's gatt is closed. A
   * head for another device keeps running.
   */
  private synchronized void advanceIfHeadFor(String mac) {
    Request head = mQueue.peek();
    if (head != null && head.mac.equals(mac)) {
      processNext();
    }
  }

  /**
   * Compares by identity, so a failed start advances the queue only if this request is still its
   * head, and not after a disconnect has cleared or moved the queue.
   */
  private synchronized void advanceIfHead(Request request) {
    if (mQueue.peek() == request) {
      processNext();
    }
  }

  /**
   * One queued GATT operation. A characteristic request carries the characteristic and, for
   * writes, its data; a descriptor request carries only the descriptor. Declared as an inner class
   * so start can reach the manager's handler and advance methods.
   */
  public class Request {

    final RequestType requestType;
    BluetoothGattDescriptor descriptor;
    private byte[] data;
    BluetoothGattCharacteristic characteristic;
    /**
     * Upper-case MAC, used to look up the gatt when the request reaches the head and to match in
     * removeDeviceTask and advanceIfHeadFor.
     */
    private String mac;

    public Request(RequestType type, BluetoothGattCharacteristic characteristic, String mac, byte[] data) {
      this.requestType = type;
      this.characteristic = characteristic;
      this.mac = mac;
      this.data = data;
    }

    public Request(RequestType type, BluetoothGattDescriptor descriptor, String mac) {
      this.requestType = type;
      this.descriptor = descriptor;
      this.mac = mac;
    }

    /**
     * Runs on the main thread. If the call returns false, no callback follows, so the queue
     * advances here.
     */
    public void start(final BluetoothGatt bluetoothGatt) {
      mHandler.post(new Runnable() {

        @Override
        public void run() {
          switch (requestType) {
            case WRITE_CHARACTERISTIC:
              // The value is applied only now, after earlier queued writes to the same
              // characteristic have completed.
              characteristic.setValue(data);
              boolean isWriteCharacteristicSuccess = bluetoothGatt.writeCharacteristic(characteristic);
              LogUtil.d("MinewLog", "isWriteCharacteristicSuccess=" + isWriteCharacteristicSuccess);
              if (!isWriteCharacteristicSuccess) {
                LogUtil.e("Characteristic is not valid" + characteristic.getUuid().toString());
                advanceIfHead(Request.this);
              }
              break;
            case READ_CHARACTERISTIC:
              boolean isReadCharacteristicSuccess = bluetoothGatt.readCharacteristic(characteristic);
              LogUtil.d("MinewLog", "isReadCharacteristicSuccess=" + isReadCharacteristicSuccess);
              if (!isReadCharacteristicSuccess) {
                LogUtil.e("Characteristic is not valid: " + characteristic.getUuid().toString());
                advanceIfHead(Request.this);
              }
              break;
            case WRITE_DESCRIPTOR:
              boolean isWriteDescriptorSuccess = bluetoothGatt.writeDescriptor(descriptor);
              LogUtil.d("MinewLog", "isWriteDescriptorSuccess=" + isWriteDescriptorSuccess);
              if (!isWriteDescriptorSuccess) {
                LogUtil.e("descriptor is not valid");
                advanceIfHead(Request.this);
              }
              break;
            case READ_DESCRIPTOR:
              boolean isReadDescriptorSuccess = bluetoothGatt.readDescriptor(descriptor);
              LogUtil.d("MinewLog", "isReadDescriptorSuccess=" + isReadDescriptorSuccess);
              if (!isReadDescriptorSuccess) {
                LogUtil.e("Descriptor is not valid");
                advanceIfHead(Request.this);
              }
              break;
            default:
              break;
          }
        }
      });
    }
  }

  /**
   * Calls BluetoothGatt's hidden refresh method through reflection to drop the cached service
   * table, returning refresh's result. Any reflection failure is printed and yields false.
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
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return false;
  }
}
