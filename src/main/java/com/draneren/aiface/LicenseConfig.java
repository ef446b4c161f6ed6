/*
 * Constants for the license key, the two hosts that isForeign chooses between in
 * AiFaceHelper.init, and their port.
 */
package com.draneren.aiface;

public interface LicenseConfig {
    String LICENSE = "<LICENSE_KEY>";
    String HOST = "license.healthmonitor.cn";
    String HOST_FOREIGN = "se.faceheart.com";
    int PORT = 8090;
}
