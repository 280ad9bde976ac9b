/* Stand-in for the Baidu Cloud player licence SDK (com.baidu.cloud.license): there is no licence server, and no licence is ever granted. */
package com.baidu.cloud.license.api;

/** The licence server's API; there is no server, so it has no calls. */
public interface ApiService {
}
