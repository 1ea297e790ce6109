/*
 * Holds one parameter set for a radar coordinate monitor: general timing, range, serial and
 * sensitivity settings plus six lettered windows A to F. Each window is described by an (X1, Y1)
 * and an (X2, Y2) point in centimetres, and the byte notes beside the fields place a window's four
 * values at bytes 0 to 7, two bytes each, high byte first. Every field has its own getter and
 * setter with no validation, so the ranges noted on the fields are rules for callers. toString
 * prints every field in declaration order.
 */
package com.melrelix.radar.bean;

/**
 * A new instance starts with every number at 0 and the version string null, so a partly filled set
 * still prints, showing zeros.
 */
public class RadarPeopleCoordinateMonitorParametersConfiguration {

    /**软件版本信息*/
    private String SoftVerison;

    /**距离分辨率*/
    private double RangeRes;

    /**速度分辨率*/
    private double VelRes;

    /**雷达采样时间 （ms）范围为：20ms~50ms*/
    private int TIME;

    /**运行相位程局数: 100 -499 范围含头尾*/
    private int PROG;

    /**监测最大距离（配置范围0~255）*/
    private int Range;

    /**串口波特率（0~0xffff）*/
    private int BautRate;

    /**检测灵敏度（0~100）*/
    private int Sen;

    /**心跳发送间隔*/
    private int Heart_Time;

    /**监测数据发送时间（s） 范围10~600s | 0x0a~0x258*/
    private int Monitor_Time;

    /**B(AX1, AY1)- cm*/
    private float WinAX1;//高字节0 低字节1
    /**B(AX2, AY2)- cm*/
    private float WinAX2;//高字节2 低字节3
    /**B(AX1, AY1)- cm*/
    private float WinAY1;//高字节4 低字节5
    /**B(AX2, AY2)- cm*/
    private float WinAY2;//高字节6 低字节7

    /**B(BX1, BY1)- cm*/
    private float WinBX1;//高字节0 低字节1
    /**B(BX2, BY2)- cm*/
    private float WinBX2;//高字节2 低字节3
    /**B(BX1, BY1)- cm*/
    private float WinBY1;//高字节4 低字节5
    /**B(BX2, BY2)- cm*/
    private float WinBY2;//高字节6 低字节7

    /**B(CX1, CY1)- cm*/
    private float WinCX1;//高字节0 低字节1
    /**B(CX2, CY2)- cm*/
    private float WinCX2;//高字节2 低字节3
    /**B(CX1, CY1)- cm*/
    private float WinCY1;//高字节4 低字节5
    /**B(CX2, CY2)- cm*/
    private float WinCY2;//高字节6 低字节7

    /**B(DX1, DY1)- cm*/
    private float WinDX1;//高字节0 低字节1
    /**B(DX2, DY2)- cm*/
    private float WinDX2;//高字节2 低字节3
    /**B(DX1, DY1)- cm*/
    private float WinDY1;//高字节4 低字节5
    /**B(DX2, DY2)- cm*/
    private float WinDY2;//高字节6 低字节7

    /**B(EX1, EY1)- cm*/
    private float WinEX1;//高字节0 低字节1
    /**B(EX2, EY2)- cm*/
    private float WinEX2;//高字节2 低字节3
    /**B(EX1, EY1)- cm*/
    private float WinEY1;//高字节4 低字节5
    /**B(EX2, EY2)- cm*/
    private float WinEY2;//高字节6 低字节7

    /**B(FX1, FY1)- cm*/
    private float WinFX1;//高字节0 低字节1
    /**B(FX2, FY2)- cm*/
    private float WinFX2;//高字节2 低字节3
    /**B(FX1, FY1)- cm*/
    private float WinFY1;//高字节4 低字节5
    /**B(FX2, FY2)- cm*/
    private float WinFY2;//高字节6 低字节7

    /**
     * The 0 to 0xffff range noted on the field is not checked when the value is stored or
     * returned.
     */
    public int getBautRate() {
        return BautRate;
    }

    public int getHeart_Time() {
        return Heart_Time;
    }

    /**
     * Report interval in seconds; the noted range 10 to 600 is the same as 0x0a to 0x258 in hex.
     */
    public int getMonitor_Time() {
        return Monitor_Time;
    }

    /**
     * The noted inclusive bounds of 100 to 499 are a caller rule; the stored value is returned
     * unchanged.
     */
    public int getPROG() {
        return PROG;
    }

    public int getRange() {
        return Range;
    }

    /**
     * The resolutions are doubles while the window coordinates are floats, so the resolutions keep
     * more precision.
     */
    public double getRangeRes() {
        return RangeRes;
    }

    public int getSen() {
        return Sen;
    }

    public String getSoftVerison() {
        return SoftVerison;
    }

    /**
     * Sampling time in milliseconds; the stated 20 to 50 range is not enforced.
     */
    public int getTIME() {
        return TIME;
    }

    public double getVelRes() {
        return VelRes;
    }

    /**
     * Each window has X1, X2, Y1 and Y2 getters, read as the two points (X1, Y1) and (X2, Y2) in
     * centimetres.
     */
    public float getWinAX1() {
        return WinAX1;
    }

    public float getWinAX2() {
        return WinAX2;
    }

    public float getWinAY1() {
        return WinAY1;
    }

    public float getWinAY2() {
        return WinAY2;
    }

    public float getWinBX1() {
        return WinBX1;
    }

    public float getWinBX2() {
        return WinBX2;
    }

    public float getWinBY1() {
        return WinBY1;
    }

    public float getWinBY2() {
        return WinBY2;
    }

    public float getWinCX1() {
        return WinCX1;
    }

    public float getWinCX2() {
        return WinCX2;
    }

    public float getWinCY1() {
        return WinCY1;
    }

    public float getWinCY2() {
        return WinCY2;
    }

    public float getWinDX1() {
        return WinDX1;
    }

    public float getWinDX2() {
        return WinDX2;
    }

    public float getWinDY1() {
        return WinDY1;
    }

    public float getWinDY2() {
        return WinDY2;
    }

    public float getWinEX1() {
        return WinEX1;
    }

    public float getWinEX2() {
        return WinEX2;
    }

    public float getWinEY1() {
        return WinEY1;
    }

    public float getWinEY2() {
        return WinEY2;
    }

    /**
     * F is the last of the six windows; toString prints all 24 window values, A to F, after the
     * scalar settings.
     */
    public float getWinFX1() {
        return WinFX1;
    }

    public float getWinFX2() {
        return WinFX2;
    }

    public float getWinFY1() {
        return WinFY1;
    }

    public float getWinFY2() {
        return WinFY2;
    }

    /**
     * Setters assign without checks, so an out-of-range value such as a 0x10000 baud rate is kept
     * as is.
     */
    public void setBautRate(int bautRate) {
        BautRate = bautRate;
    }

    public void setHeart_Time(int heart_Time) {
        Heart_Time = heart_Time;
    }

    public void setMonitor_Time(int monitor_Time) {
        Monitor_Time = monitor_Time;
    }

    /**
     * Uses this. because the parameter has the same name as the field; the setters with
     * capitalised fields need no qualifier because their parameters are lower-case.
     */
    public void setPROG(int PROG) {
        this.PROG = PROG;
    }

    public void setRange(int range) {
        Range = range;
    }

    /**
     * Accepts any double, including negative values or NaN.
     */
    public void setRangeRes(double rangeRes) {
        RangeRes = rangeRes;
    }

    public void setSen(int sen) {
        Sen = sen;
    }

    /**
     * A null version is accepted and later prints as null inside the quotes in toString.
     */
    public void setSoftVerison(String softVerison) {
        SoftVerison = softVerison;
    }

    public void setTIME(int TIME) {
        this.TIME = TIME;
    }

    public void setVelRes(double velRes) {
        VelRes = velRes;
    }

    /**
     * Each window setter stores one coordinate; a window is complete only after all four of its
     * setters are called, and any coordinate not set stays 0.
     */
    public void setWinAX1(float winAX1) {
        WinAX1 = winAX1;
    }

    public void setWinAX2(float winAX2) {
        WinAX2 = winAX2;
    }

    public void setWinAY1(float winAY1) {
        WinAY1 = winAY1;
    }

    public void setWinAY2(float winAY2) {
        WinAY2 = winAY2;
    }

    public void setWinBX1(float winBX1) {
        WinBX1 = winBX1;
    }

    public void setWinBX2(float winBX2) {
        WinBX2 = winBX2;
    }

    public void setWinBY1(float winBY1) {
        WinBY1 = winBY1;
    }

    public void setWinBY2(float winBY2) {
        WinBY2 = winBY2;
    }

    public void setWinCX1(float winCX1) {
        WinCX1 = winCX1;
    }

    public void setWinCX2(float winCX2) {
        WinCX2 = winCX2;
    }

    public void setWinCY1(float winCY1) {
        WinCY1 = winCY1;
    }

    public void setWinCY2(float winCY2) {
        WinCY2 = winCY2;
    }

    public void setWinDX1(float winDX1) {
        WinDX1 = winDX1;
    }

    public void setWinDX2(float winDX2) {
        WinDX2 = winDX2;
    }

    public void setWinDY1(float winDY1) {
        WinDY1 = winDY1;
    }

    public void setWinDY2(float winDY2) {
        WinDY2 = winDY2;
    }

    public void setWinEX1(float winEX1) {
        WinEX1 = winEX1;
    }

    public void setWinEX2(float winEX2) {
        WinEX2 = winEX2;
    }

    public void setWinEY1(float winEY1) {
        WinEY1 = winEY1;
    }

    public void setWinEY2(float winEY2) {
        WinEY2 = winEY2;
    }

    public void setWinFX1(float winFX1) {
        WinFX1 = winFX1;
    }

    public void setWinFX2(float winFX2) {
        WinFX2 = winFX2;
    }

    public void setWinFY1(float winFY1) {
        WinFY1 = winFY1;
    }

    /**
     * Last window coordinate; no setter checks that X1 is below X2 or that Y1 is below Y2.
     */
    public void setWinFY2(float winFY2) {
        WinFY2 = winFY2;
    }


    @Override
    public String toString() {
        // Only the version string is quoted; every number is appended by string conversion, so a
        // float coordinate of 120 prints as 120.0.
        return "RadarPeopleCoordinateMonitorParametersConfiguration{" +
                "SoftVerison='" + SoftVerison + '\'' +
                ", RangeRes=" + RangeRes +
                ", VelRes=" + VelRes +
                ", TIME=" + TIME +
                ", PROG=" + PROG +
                ", Range=" + Range +
                ", BautRate=" + BautRate +
                ", Sen=" + Sen +
                ", Heart_Time=" + Heart_Time +
                ", Monitor_Time=" + Monitor_Time +
                ", WinAX1=" + WinAX1 +
                ", WinAX2=" + WinAX2 +
                ", WinAY1=" + WinAY1 +
                ", WinAY2=" + WinAY2 +
                ", WinBX1=" + WinBX1 +
                ", WinBX2=" + WinBX2 +
                ", WinBY1=" + WinBY1 +
                ", WinBY2=" + WinBY2 +
                ", WinCX1=" + WinCX1 +
                ", WinCX2=" + WinCX2 +
                ", WinCY1=" + WinCY1 +
                ", WinCY2=" + WinCY2 +
                ", WinDX1=" + WinDX1 +
                ", WinDX2=" + WinDX2 +
                ", WinDY1=" + WinDY1 +
                ", WinDY2=" + WinDY2 +
                ", WinEX1=" + WinEX1 +
                ", WinEX2=" + WinEX2 +
                ", WinEY1=" + WinEY1 +
                ", WinEY2=" + WinEY2 +
                ", WinFX1=" + WinFX1 +
                ", WinFX2=" + WinFX2 +
                ", WinFY1=" + WinFY1 +
                ", WinFY2=" + WinFY2 +
                '}';
    }
}
