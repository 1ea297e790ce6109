// Replaces io.runtime.mcumgr.McuMgrTransport of the mcumgr library (not served): the link an SMP
// request travels over. The app calls release, addObserver and removeObserver; the managers send.
package io.runtime.mcumgr;

import io.runtime.mcumgr.response.McuMgrResponse;

public interface McuMgrTransport {

    /** Sends one SMP request (8-byte header + CBOR body); the reply is decoded into responseType. */
    <T extends McuMgrResponse> void send(byte[] payload, Class<T> responseType, McuMgrCallback<T> callback);

    /** Drops the link; the next send opens it again. */
    void release();

    void addObserver(ConnectionObserver observer);

    void removeObserver(ConnectionObserver observer);

    interface ConnectionObserver {
        void onConnected();

        void onDisconnected();
    }
}
