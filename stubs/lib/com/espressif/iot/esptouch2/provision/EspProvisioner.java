/*
 * Replacement for EspTouch v2 (com.espressif.iot.esptouch2.provision), not served; a plain stand-in for
 * the over-the-air provisioning. startProvisioning sends the request as one UDP datagram every 500 ms to
 * the devices waiting for it, until stopProvisioning or close; each device that takes it answers with its
 * BSSID (6 bytes) and IPv4 address (4 bytes), reported once to the listener. Datagram: for each of SSID,
 * password, reserved data and BSSID, one length byte and the bytes (absent = length 0).
 * Where the datagrams go: system property "esptouch.address" (host:port), else the broadcast address,
 * port 7001.
 */
package com.espressif.iot.esptouch2.provision;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.Set;

public class EspProvisioner {
    private static final String ADDRESS_PROPERTY = "esptouch.address";
    private static final String DEFAULT_ADDRESS = "255.255.255.255:7001";

    private volatile boolean provisioning;
    private volatile boolean syncing;
    private volatile EspSyncListener syncListener;
    private volatile DatagramSocket socket;

    public EspProvisioner(Context context) {
    }

    /**
     * This stub sends nothing and only tells the listener it started, unlike EspTouch v2, which
     * sends sync packets until stopped.
     */
    public void startSync(EspSyncListener listener) {
        syncing = true;
        syncListener = listener;
        if (listener != null) {
            listener.onStart();
        }
    }

    public void stopSync() {
        EspSyncListener listener = syncListener;
        if (syncing && listener != null) {
            listener.onStop();
        }
        syncing = false;
        syncListener = null;
    }

    public boolean isProvisioning() {
        return provisioning;
    }

    public void startProvisioning(EspProvisioningRequest request, EspProvisioningListener listener) {
        stopProvisioning();
        byte[] frame = encode(request);
        InetSocketAddress target = target();
        provisioning = true;
        Thread thread = new Thread(() -> run(frame, target, listener), "EspProvisioner");
        thread.setDaemon(true);
        thread.start();
    }

    private void run(byte[] frame, InetSocketAddress target, EspProvisioningListener listener) {
        Set<String> reported = new HashSet<>();
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setBroadcast(true);
            s.setSoTimeout(500);
            listener.onStart();
            byte[] buffer = new byte[64];
            while (provisioning) {
                s.send(new DatagramPacket(frame, frame.length, target));
                try {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    s.receive(reply);
                    if (reply.getLength() >= 10) {
                        StringBuilder bssid = new StringBuilder();
                        for (int i = 0; i < 6; i++) {
                            bssid.append(String.format("%02x", buffer[i] & 0xff));
                        }
                        byte[] ip = new byte[4];
                        System.arraycopy(buffer, 6, ip, 0, 4);
                        if (reported.add(bssid.toString())) {
                            listener.onResponse(new EspProvisioningResult(InetAddress.getByAddress(ip), bssid.toString()));
                        }
                    }
                } catch (SocketTimeoutException ignored) {
                    // nobody answered in this round: send again
                }
            }
        } catch (IOException e) {
            if (provisioning) {
                provisioning = false;
                listener.onError(e);
            }
        }
        socket = null;
        listener.onStop();
    }

    public void stopProvisioning() {
        provisioning = false;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    public void close() {
        stopSync();
        stopProvisioning();
    }

    private static InetSocketAddress target() {
        String address = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);
        int colon = address.lastIndexOf(':');
        return new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    /**
     * The AES key is never used here, so the password goes out as plain bytes, unlike EspTouch v2,
     * which encrypts with it.
     */
    private static byte[] encode(EspProvisioningRequest request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] field : new byte[][]{request.ssid, request.password, request.reservedData, request.bssid}) {
            int length = field == null ? 0 : field.length;
            out.write(length);
            if (length > 0) {
                out.write(field, 0, length);
            }
        }
        return out.toByteArray();
    }
}
