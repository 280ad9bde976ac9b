/*
 * Declares a service that inherits all behaviour from JCommonService unchanged.
 */
package com.minovio.health.service;

import cn.jpush.android.service.JCommonService;

public class JXService extends JCommonService {
    public JXService() {
        super();
    }
}
