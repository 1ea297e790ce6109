/*
 * Send entity that asks the device to upgrade firmware from a link, with header op 2, group 261,
 * command 4. The url is taken from the config path, while delta and target are fixed by the
 * constructor.
 */
package com.melrelix.ble.combine.nanolink.send.entity;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;
import com.melrelix.ble.combine.nanolink.serializer.URLSerializer;

/**
 * Serialized fields always appear in this order: url, delta, target.
 */
@JsonPropertyOrder({
        "url",
        "delta",
        "target",
})
public class FirmwareUpgradeByLinkSenderEntity extends BaseSenderEntity {

    // The url is written through URLSerializer rather than as a plain string.
    @JsonSerialize(using = URLSerializer.class)
    private String url;

    private boolean delta;

    private String target;

    public FirmwareUpgradeByLinkSenderEntity(FirmwareUpgradeConfig configByLink) {
        // With a null config all fields keep their defaults: url and target null, delta false.
        if (configByLink != null) {
            this.setUrl(configByLink.getPath());
            // Whenever a config is given, delta is true and target is "APP", so only the url
            // varies per call.
            this.setDelta(true);
            this.setTarget("APP");
        }
    }

    @Override
    protected SMPHeader initSMPHeader() {
        return new SMPHeader().setOPIntValue(2)
                .setGroupId(261)
                .setCommandID(4);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isDelta() {
        return delta;
    }

    public void setDelta(boolean delta) {
        this.delta = delta;
    }
}
