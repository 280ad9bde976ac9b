package com.alipay.apmobilesecuritysdk.cache;

/** The device identity values ApdidCache.loadSeed takes; it carries no workspace or app name. */
public final class ApdidSeed {

    public String apdid;

    public String clientKey;

    public String apdidToken;
}
