/*
 * Holds one parameter set for a radar people-flow monitor: version text, resolutions, timing,
 * range and sensitivity, a debug switch, mounting and detection heights, and two groups of left,
 * right, upper and lower limits in centimetres, one noted as detection boundaries and one as
 * trigger boundaries. Every value is stored and returned unchecked through its own getter and
 * setter, so the ranges in the field notes are rules for callers. toString prints all fields in
 * declaration order.
 */
package com.melrelix.radar.bean;

/**
 * Shares several field names with the coordinate monitor set, but it adds heights, debug and
 * boundaries and has no windows or baud rate.
 */
public class RadarPeopleFlowMonitorParametersConfiguration {

    /**软件版本信息*/
    private String PeopleCntSoftVerison;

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

    /**检测灵敏度（0~100）*/
    private int Sen;

    /**心跳发送间隔 （值范围：0，30~600（双字））*/
    private int Heart_Time;

    /**debug  1-调试信息输出    0-关闭调试输出信息  */
    private int Debug;

    /**雷达安装高度 : 140 -300 范围含头尾*/
    private int Height;
    /**检测高度 : 70 -200 范围含头尾*/
    private int detectionHeight;

    /**左检测边界  多少厘米*/
    private int XboundaryN;
    /**右检测边界  多少厘米*/
    private int XboundaryP;
    /**上检测边界  多少厘米*/
    private int YboundaryN;
    /**下检测边界  多少厘米*/
    private int YboundaryP;
    /**左检测边界  触发边界*/
    private int XdetectionN;
    /**右检测边界  触发边界*/
    private int XdetectionP;
    /**上检测边界  触发边界*/
    private int YdetectionN;
    /**下检测边界  触发边界*/
    private int YdetectionP;


    /**
     * The value is meant as 1 for debug output on and 0 for off; any other int is stored as well.
     */
    public int getDebug() {
        return Debug;
    }

    public int getDetectionHeight() {
        return detectionHeight;
    }

    /**
     * The noted valid values are 0 or 30 to 600, so 20, for example, lies outside them yet is
     * still stored and returned.
     */
    public int getHeart_Time() {
        return Heart_Time;
    }

    /**
     * Mounting height has a noted range of 140 to 300 inclusive, and detection height one of 70 to
     * 200; nothing here checks one against the other.
     */
    public int getHeight() {
        return Height;
    }

    public int getPROG() {
        return PROG;
    }

    public String getPeopleCntSoftVerison() {
        return PeopleCntSoftVerison;
    }

    public int getRange() {
        return Range;
    }

    public double getRangeRes() {
        return RangeRes;
    }

    public int getSen() {
        return Sen;
    }

    public int getTIME() {
        return TIME;
    }

    public double getVelRes() {
        return VelRes;
    }

    /**
     * The N and P suffixes pair the two sides of each axis: N with left or upper, P with right or
     * lower, per the field notes.
     */
    public int getXboundaryN() {
        return XboundaryN;
    }

    public int getXboundaryP() {
        return XboundaryP;
    }

    public int getXdetectionN() {
        return XdetectionN;
    }

    public int getXdetectionP() {
        return XdetectionP;
    }

    public int getYboundaryN() {
        return YboundaryN;
    }

    public int getYboundaryP() {
        return YboundaryP;
    }

    public int getYdetectionN() {
        return YdetectionN;
    }

    public int getYdetectionP() {
        return YdetectionP;
    }

    public void setDebug(int debug) {
        Debug = debug;
    }

    public void setDetectionHeight(int detectionHeight) {
        this.detectionHeight = detectionHeight;
    }

    public void setHeart_Time(int heart_Time) {
        Heart_Time = heart_Time;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setPROG(int PROG) {
        this.PROG = PROG;
    }

    public void setPeopleCntSoftVerison(String peopleCntSoftVerison) {
        PeopleCntSoftVerison = peopleCntSoftVerison;
    }

    public void setRange(int range) {
        Range = range;
    }

    public void setRangeRes(double rangeRes) {
        RangeRes = rangeRes;
    }

    public void setSen(int sen) {
        Sen = sen;
    }

    public void setTIME(int TIME) {
        this.TIME = TIME;
    }

    public void setVelRes(double velRes) {
        VelRes = velRes;
    }

    /**
     * Boundary setters take whole centimetres as int, so sub-centimetre limits cannot be held.
     */
    public void setXboundaryN(int xboundaryN) {
        XboundaryN = xboundaryN;
    }

    public void setXboundaryP(int xboundaryP) {
        XboundaryP = xboundaryP;
    }

    public void setXdetectionN(int xdetectionN) {
        XdetectionN = xdetectionN;
    }

    public void setXdetectionP(int xdetectionP) {
        XdetectionP = xdetectionP;
    }

    public void setYboundaryN(int yboundaryN) {
        YboundaryN = yboundaryN;
    }

    public void setYboundaryP(int yboundaryP) {
        YboundaryP = yboundaryP;
    }

    public void setYdetectionN(int ydetectionN) {
        YdetectionN = ydetectionN;
    }

    public void setYdetectionP(int ydetectionP) {
        YdetectionP = ydetectionP;
    }

    @Override
    public String toString() {
        // Prints the detection boundaries before the trigger boundaries, following field order.
        return "RadarPeopleFlowMonitorParametersConfiguration{" +
                "PeopleCntSoftVerison='" + PeopleCntSoftVerison + '\'' +
                ", RangeRes=" + RangeRes +
                ", VelRes=" + VelRes +
                ", TIME=" + TIME +
                ", PROG=" + PROG +
                ", Range=" + Range +
                ", Sen=" + Sen +
                ", Heart_Time=" + Heart_Time +
                ", Debug=" + Debug +
                ", Height=" + Height +
                ", detectionHeight=" + detectionHeight +
                ", XboundaryN=" + XboundaryN +
                ", XboundaryP=" + XboundaryP +
                ", YboundaryN=" + YboundaryN +
                ", YboundaryP=" + YboundaryP +
                ", XdetectionN=" + XdetectionN +
                ", XdetectionP=" + XdetectionP +
                ", YdetectionN=" + YdetectionN +
                ", YdetectionP=" + YdetectionP +
                '}';
    }
}
