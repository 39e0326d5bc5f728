/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.locationsdk.service;

public class DXBuildingInfo {
    private String bdid;

    public DXBuildingInfo(String bdid) {
        this.bdid = bdid;
    }

    public String getBdid() {
        return bdid;
    }
}
