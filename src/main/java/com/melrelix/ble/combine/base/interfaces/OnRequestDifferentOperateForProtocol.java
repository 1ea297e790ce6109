/*
 * Supplies, for a given ProtocolType, the command operator and the dispatchers for read, write and
 * notify data. Callers thus get protocol-specific handling by asking with the device's protocol
 * type.
 */
package com.melrelix.ble.combine.base.interfaces;

import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.manager.BaseCmdOperate;
import com.melrelix.ble.combine.base.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.combine.base.manager.BaseReadCharacteristicDispatcher;
import com.melrelix.ble.combine.base.manager.BaseWriteCharacteristicDispatcher;

public interface OnRequestDifferentOperateForProtocol {

  public BaseCmdOperate getChildCmdOperate(ProtocolType protocolType);

  public BaseReadCharacteristicDispatcher getReadDataDispatcher(ProtocolType protocolType);

  public BaseWriteCharacteristicDispatcher getWriteDataDispatcher(ProtocolType protocolType);

  public BaseNotifyDataDispatcher getNotifyDataDispatcher(ProtocolType protocolType);

}
