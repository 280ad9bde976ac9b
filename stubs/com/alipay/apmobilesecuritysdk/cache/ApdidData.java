// Stands in for the class of this name in Alipay's device-token code, which the served Alipay SDK does not hold
// under this name.
package com.alipay.apmobilesecuritysdk.cache;

/** The full set of device identity values ApdidCache loads and hands out as a snapshot. */
public final class ApdidData {

    public final String apdid;

    public final String clientKey;

    public final String apdidToken;

    public final String workspaceId;

    public final String appName;

    public ApdidData(String apdid, String clientKey, String apdidToken, String workspaceId, String appName) {
        this.apdid = apdid;
        this.clientKey = clientKey;
        this.apdidToken = apdidToken;
        this.workspaceId = workspaceId;
        this.appName = appName;
    }
}
