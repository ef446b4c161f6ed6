/*
 * Holds an over-the-air firmware update offer.
 */
package com.draneren.smart_ring.bean;

public class OTAUpdateBean {
    public String url;
    public boolean forceUpdate;
    public boolean whetherUpdate;
    public int hardwareVersion;
    public int softwareVersion;
    public String description;

    /**
     * Only 1 maps to true; 0, 2 or any other value give false.
     */
    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate == 1;
    }
}
