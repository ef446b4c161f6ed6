/*
 * Holds one Bluetooth scan sighting: name, address, signal strength and advertisement record.
 * Equality and hashing use only the address, so lists and sets treat repeated sightings of one
 * device as a single entry.
 */
package com.draneren.library_bt.scan;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import java.util.Objects;

public class BTScanResult {

    /**
     * Left at 0 by the two-argument constructor.
     */
    public int rssi;
    public final String name;
    public final String address;
    private ScanRecord scanRecord;

    public BTScanResult(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public BTScanResult(String name, String address, int rssi, ScanRecord scanRecord) {
        this.rssi = rssi;
        this.name = name;
        this.address = address;
        this.scanRecord = scanRecord;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BTScanResult that = (BTScanResult) o;
        return Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }
}
