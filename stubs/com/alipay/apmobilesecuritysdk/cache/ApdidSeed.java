// Stands in for the class of this name in Alipay's device-token code, which the served Alipay SDK does not hold
// under this name.
package com.alipay.apmobilesecuritysdk.cache;

/** The device identity values ApdidCache.loadSeed takes; it carries no workspace or app name. */
public final class ApdidSeed {

    public String apdid;

    public String clientKey;

    public String apdidToken;
}
