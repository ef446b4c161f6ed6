/*
 * Home-screen health summary; both status strings start empty rather than null.
 */
package com.draneren.smart_ring.bean;

public class HomeHealthDataBean {
    public String hrsStatus = "";
    public double qbcApp;
    public String bpStatus = "";
    public double temperatureDiff;
    public long sleepDuration;
}
