/*
 * Send entity for an echo request whose payload is the string d, which starts with a fixed long
 * default value unless replaced through setD.
 */
package com.melrelix.ble.combine.nanolink.send.entity;

import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.nanolink.send.entity.base.BaseSenderEntity;

public class EchoSenderEntity extends BaseSenderEntity {
    private String d = "fowdslkfldfndfzklfjhdsfdfuiowalfdsafdsfdsafsdafsdafsdasdfdjfkafjdajfkjfdlaflsjfjsajflalfjsdlfskldsajflancmxznvzcvaudoiaujalfkdlnzmvnvkjflkdjffkdsfkdjasfsdfjdkajfldsjfjsjflsdjfjsafjlsjfdsjfjsdafjsdjflsdjafjaslfjlsadjflsajflsdjafsdlaffkjdfjkdshafdsfhkashfkdsjfksadlfjlkdsajfklsajfajsfldjskafjldsajfldsjfhsakfhjkhdhjskafdhfdkjsahfkjdshfkhdsklfhjahkjfhkdskhjfhdahjhfdjsahfhsajkhkhfjhaskjfjdshfs";

    @Override
    protected SMPHeader initSMPHeader() {
        // The header is a default SMPHeader with no op, group or command set here, unlike the
        // other sender entities, which set op 2 and a group and command.
        return new SMPHeader();
    }


    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
