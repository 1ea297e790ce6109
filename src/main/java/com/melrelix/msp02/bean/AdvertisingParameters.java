/*
 * Plain mutable holder for the three integer advertising settings that the MSP02
 * advertising-parameter calls read and write; the setters store any value with no range checks.
 */
package com.melrelix.msp02.bean;

public class AdvertisingParameters {
    private int tx_pwr;
    private int intvl;
    private int dur;

    public int getTx_pwr() {
        return tx_pwr;
    }

    public void setTx_pwr(int tx_pwr) {
        this.tx_pwr = tx_pwr;
    }

    public int getIntvl() {
        return intvl;
    }

    public void setIntvl(int intvl) {
        this.intvl = intvl;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }
}
