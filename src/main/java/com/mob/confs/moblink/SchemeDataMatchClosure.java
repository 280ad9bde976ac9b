/*
 * Tests one data element: true when its android:scheme equals scheme and its android:host equals
 * host, both ignoring case; getProperty finds those values through the owner chain reaching
 * MobLinkConfig.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class SchemeDataMatchClosure extends Closure implements GeneratedClosure {
    public SchemeDataMatchClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        String scheme = String.valueOf(InvokerHelper.getAttribute(it, "android:scheme"));
        String host = String.valueOf(InvokerHelper.getAttribute(it, "android:host"));
        return scheme.equalsIgnoreCase((String) getProperty("scheme"))
                && host.equalsIgnoreCase((String) getProperty("host"));
    }
}
