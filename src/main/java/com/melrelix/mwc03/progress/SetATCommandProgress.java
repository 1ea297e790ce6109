/*
 * Parses the reply to an AT-command configuration and reports it through the
 * OnConfigATCommandResultListener registered in ConnContext.configATCommandListenerMap under the
 * same parameter type. A two-byte reply is an error status. A longer reply carries a count
 * followed by length-prefixed commands, whose text is joined and returned as the success message.
 * Without a registered listener the reply is ignored.
 */
package com.melrelix.mwc03.progress;

import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;
import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mwc03.manager.ConnContext;

public class SetATCommandProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String parameterType, byte[] notifyHeader, byte[] needDispatchContent) {
        int length = needDispatchContent.length - 6;
        byte[] data = new byte[length];
        //剔除前6个字节，后面全是有用的数据
        System.arraycopy(needDispatchContent, 6, data, 0, length);
        parseATCommandResult(parameterType,data);
    }

    private void parseATCommandResult(String parameterType,byte[] data) {
        OnConfigATCommandResultListener listener = ConnContext.configATCommandListenerMap.get(parameterType);
        if(listener == null){
            return;
        }
        if(data == null  || data.length == 0){
            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnConfigResult(false, "config ATCommand fail");
                }
            });
            return;
        }else if (data.length == 2) {
            // Status 0x14 reports invalid parameters; any other status in a two-byte reply reports
            // a generic failure.
            byte code = data[1];
            if(code == 0x14){
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(false, "config ATCommand params is invalid");
                    }
                });
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    listener.OnConfigResult(false, "config ATCommand fail");
                }
            });
        }else {
            // A one-byte reply also reaches this branch and fails in the first copy.
            try {
                byte[] total_number = new byte[2];
                // Bytes 1 and 2 hold the command count. After Tools.reverse they are read as hex,
                // so 02 00 becomes 0002, or 2 commands.
                System.arraycopy(data,1,total_number,0,2);
                Tools.reverse(total_number);
                String total_number_str = Tools.bytesToHexString(total_number);
                int total_number_int = Integer.parseInt(total_number_str, 16);
                byte[] total_length = new byte[4];
                int index = 3;
                StringBuilder atCmd = new StringBuilder();
                for (int i = 0; i < total_number_int; i++) {
                    // The same four-byte buffer is reused for every command. Each copy overwrites
                    // all four bytes before they are reversed and parsed.
                    System.arraycopy(data,index,total_length,0,total_length.length);
                    Tools.reverse(total_length);
                    String total_length_str = Tools.bytesToHexString(total_length);
                    // A length whose reversed top byte is 80 or above gives hex beyond int range,
                    // so parseInt throws and the result is a failure.
                    int total_length_int = Integer.parseInt(total_length_str,16);
                    index+=total_length.length;
                    // A count claiming more commands than are present fails in the four-byte copy
                    // above, which also lands in the catch.
                    if (total_length_int < 0 || total_length_int > data.length - index) {
                        throw new IndexOutOfBoundsException("AT command length " + total_length_int + " exceeds remaining data");
                    }
                    byte[] atCommand = new byte[total_length_int];
                    System.arraycopy(data,index,atCommand,0,atCommand.length);
                    // Commands are appended with no separator between them, and a count of zero
                    // gives an empty success message.
                    atCmd.append(new String(atCommand));
                    index+=total_length_int;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(true, atCmd.toString());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnConfigResult(false, "config ATCommand fail");
                    }
                });
            }

        }

    }
}
