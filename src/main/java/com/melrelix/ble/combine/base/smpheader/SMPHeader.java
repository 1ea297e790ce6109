/*
 * Converts an 8-byte SMP header to and from a mutable object. The first byte is held as three bit
 * strings (res, ver, OP) and the second as an 8-character flags string, followed by a 2-byte data
 * length, a 2-byte group id, a 1-byte sequence number and a 1-byte command id. getSMPBytes packs
 * the fields in that order and caches the result in smpHeader, while toSMPHeader splits a received
 * array at the same offsets and fills a new object through the chaining setters. The IntValue
 * setters and getters translate between ints and the bit strings.
 */
package com.melrelix.ble.combine.base.smpheader;

import com.melrelix.ble.combine.base.utils.BytesOptUtil;

/**
 * 
 * SMP Header
 * 
 */
public class SMPHeader {

    /**
     * the size of header
     */
    public static final int SIZE = 8;
    /**
     * Returned by getCommandType when both groupId and commandID are 0.
     */
    public static final int NONE_COMMAND_TYPE = -1;

    /**
     * Raw header bytes, overwritten by each getSMPBytes call and set by toSMPHeader to the parsed
     * array; null until either runs.
     */
    private byte[] smpHeader = null;
    /**
     * Bit fields are kept as '0'/'1' strings, high bit first, of 3, 2 and 3 characters, so res +
     * ver + OP makes the 8 bits of the first byte.
     */
    private String res = "000";
    private String ver = "01";
    private String OP = "000";
    private String Flags = "00000000";
    private int dataLength = 0;
    private int groupId = 0;
    private int sequenceNum = 0;
    private int commandID = 0;

    /**
     * Produces 1+1+2+2+1+1 = 8 bytes. On any exception, such as a bit string bitStringToByte
     * cannot parse, the message is printed and null is returned, and smpHeader may keep an earlier
     * or partly merged array.
     */
    public byte[] getSMPBytes() {
        try {
            byte[] verOpResAndFlage = new byte[2];
            // The three strings must total 8 characters; the defaults give "000"+"01"+"000" =
            // "00001000".
            verOpResAndFlage[0] = BytesOptUtil.bitStringToByte(res + ver + OP);
            verOpResAndFlage[1] = BytesOptUtil.bitStringToByte(Flags);
            byte[] lengthByte = BytesOptUtil.intValueToConstantLengthByteArray(dataLength, 2);
            byte[] groupByte = BytesOptUtil.intValueToConstantLengthByteArray(groupId, 2);
            byte[] seqNumByte = BytesOptUtil.intValueToConstantLengthByteArray(sequenceNum, 1);
            byte[] commandIdByte = BytesOptUtil.intValueToConstantLengthByteArray(commandID, 1);
            smpHeader = BytesOptUtil.mergedArray(verOpResAndFlage, lengthByte);
            smpHeader = BytesOptUtil.mergedArray(smpHeader, groupByte);
            smpHeader = BytesOptUtil.mergedArray(smpHeader, seqNumByte);
            smpHeader = BytesOptUtil.mergedArray(smpHeader, commandIdByte);
            return smpHeader;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return null;
    }


    /**
     * A wrong-length or null array is caught and only printed, so the caller still gets an object
     * with default field values; a failure part-way leaves only the fields set so far.
     */
    public static SMPHeader toSMPHeader(byte[] header) {
        SMPHeader headerObject = new SMPHeader();
        try {
            if (header.length != SIZE) {
                throw new RuntimeException("SMPCreator toSMPObject smpHeader.length != 8");
            }
            headerObject.setSmpHeader(header);

            byte[] res_ver_op_byte = BytesOptUtil.splitBytes(header, 0, 1);// 1byte
            byte[] flags_byte = BytesOptUtil.splitBytes(header, 1, 1);// 1byte
            byte[] length_byte = BytesOptUtil.splitBytes(header, 2, 2);// 2byte
            byte[] group_byte = BytesOptUtil.splitBytes(header, 4, 2);// 2byte
            byte[] seq_num_byte = BytesOptUtil.splitBytes(header, 6, 1);// 1byte
            byte[] command_id_byte = BytesOptUtil.splitBytes(header, 7, 1);// 1byte
            String res_ver_op_string = BytesOptUtil.byteToBit(res_ver_op_byte[0]);
            // Characters 0-2 become res, 3-4 ver and 5-7 OP, the reverse of getSMPBytes'
            // concatenation; a bit string of another length keeps the three defaults.
            if (res_ver_op_string.length() == 8) {
                headerObject.setRes(res_ver_op_string.substring(0, 3)).setVer(res_ver_op_string.substring(3, 5))
                        .setOP(res_ver_op_string.substring(5, 8));
            }
            headerObject.setFlags(BytesOptUtil.byteToBit(flags_byte[0]));
            headerObject.setDataLength(BytesOptUtil.byteArrayToIntForMore(length_byte));
            headerObject.setGroupId(BytesOptUtil.byteArrayToIntForMore(group_byte));
            headerObject.setSequenceNum(BytesOptUtil.byteArrayToIntForMore(seq_num_byte));
            headerObject.setCommandID(BytesOptUtil.byteArrayToIntForMore(command_id_byte));

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return headerObject;
    }

    public byte[] getSmpHeader() {
        return smpHeader;
    }

    public SMPHeader setSmpHeader(byte[] smpHeader) {
        this.smpHeader = smpHeader;
        return this;
    }

    /**
     * bit 5-7
     */
    public String getRes() {
        return res;
    }

    public SMPHeader setRes(String res) {
        this.res = res;
        return this;
    }

    /**
     * bit 3-4
     */
    public String getVer() {
        return ver;
    }

    public SMPHeader setVer(String ver) {
        this.ver = ver;
        return this;
    }

    /**
     * bit 0-2
     */
    public String getOP() {
        return OP;
    }

    public SMPHeader setOP(String OP) {
        this.OP = OP;
        return this;
    }


    public String getFlags() {
        return Flags;
    }

    public SMPHeader setFlags(String flags) {
        Flags = flags;
        return this;
    }

    public int getDataLength() {
        return dataLength;
    }

    public SMPHeader setDataLength(int dataLength) {
        this.dataLength = dataLength;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public SMPHeader setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getSequenceNum() {
        return sequenceNum;
    }

    public SMPHeader setSequenceNum(int sequenceNum) {
        this.sequenceNum = sequenceNum;
        return this;
    }

    public int getCommandID() {
        return commandID;
    }

    public SMPHeader setCommandID(int commandID) {
        this.commandID = commandID;
        return this;
    }

    /**
     * root bit 5-7,res = "000"
     * @param resIntValue  value, must not be > 7
     */
    public SMPHeader setResIntValue(int resIntValue) {
        // Only the upper bound is checked, so a negative value passes and its low three bits are
        // kept; 5 stores "101".
        if (resIntValue > 7) {
            throw new RuntimeException("SMPCreator setResIntValue resIntValue > 7");
        }
        String res_1byte_string = BytesOptUtil.byteToBit((byte) (resIntValue));
        if (res_1byte_string.length() == 8) {
            this.res = res_1byte_string.substring(5, 8);
        }
        return this;
    }

    /**
     * root bit 3-4, ver = "01" V1
     * @param verIntValue value, must not be > 3
     */
    public SMPHeader setVerIntValue(int verIntValue) {
        // Keeps the last two bit characters, so 2 stores ver "10".
        if (verIntValue > 3) {
            throw new RuntimeException("SMPCreator setVerIntValue verIntValue > 3");
        }
        String ver_1byte_string = BytesOptUtil.byteToBit((byte) (verIntValue));
        if (ver_1byte_string.length() == 8) {
            this.ver = ver_1byte_string.substring(6, 8);
        }
        return this;
    }

    /**
     * root  bit 0-2, OP = "000";
     * @param OPIntValue  rejected if OPIntValue > 7 or OPIntValue % 2 != 0
     */
    public SMPHeader setOPIntValue(int OPIntValue) {
        // Among non-negative values only 0, 2, 4 and 6 pass; 6 stores OP "110", 3 fails the odd
        // test and 8 the bound, while negative even values pass with their low three bits.
        if (OPIntValue > 7 || OPIntValue % 2 != 0) {
            throw new RuntimeException("SMPCreator setOPIntValue OPIntValue > 7 && OPIntValue % 2 !=0 ");
        }
        String op_string = BytesOptUtil.byteToBit((byte) (OPIntValue));
        if (op_string.length() == 8) {
            this.OP = op_string.substring(5, 8);
        }
        return this;
    }

    /**
     * byte Flag
     * @param flagsIntValue flags 是一个8bit的int值
     */
    public SMPHeader setFlagsIntValue(int flagsIntValue) {
        // The byte cast keeps all eight low bits, so 200 is stored as its 8-bit pattern; negative
        // values are not checked.
        if (flagsIntValue > 255) {
            throw new RuntimeException("SMPCreator setFlagsIntValue flagsIntValue > 255");
        }
        String flags_1byte_string = BytesOptUtil.byteToBit((byte) (flagsIntValue));
        if (flags_1byte_string.length() == 8) {
            this.Flags = flags_1byte_string;
        }
        return this;
    }

    public int getResIntValue() {
        // Each of these getters left-pads its bit string to 8 characters before parsing, so res
        // "101" is read as "00000101"; a null or wrong-length string gives 0.
        if (res != null && res.length() == 3) {
            return BytesOptUtil.bitStringToByte("00000" + res);
        }
        return 0;
    }

    public int getVerIntValue() {
        if (ver != null && ver.length() == 2) {
            return BytesOptUtil.bitStringToByte("000000" + ver);
        }
        return 0;
    }

    public int getOPIntValue() {
        if (OP != null && OP.length() == 3) {
            return BytesOptUtil.bitStringToByte("00000" + OP);
        }
        return 0;
    }

    public int getFlagsIntValue() {
        if (Flags != null && Flags.length() == 8) {
            return BytesOptUtil.bitStringToByte(Flags);
        }
        return 0;
    }

    /**
     * get command type
     *
     * @return command type
     */
    public int getCommandType() {
        int commandType;
        // Both ids zero means no command; otherwise they are added, so groupId 1 with commandID 2
        // gives 3, the same as groupId 2 with commandID 1.
        if (groupId == 0 && commandID == 0) {
            commandType = NONE_COMMAND_TYPE;
        } else {
            commandType = groupId + commandID;
        }

        return commandType;
    }
}
