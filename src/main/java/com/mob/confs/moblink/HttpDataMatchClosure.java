/*
 * Tests one data element: true when its android:scheme is http or https, ignoring case, and its
 * android:host equals applinkHost, which getProperty resolves through the closure owner chain up
 * to MobLinkConfig.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class HttpDataMatchClosure extends Closure implements GeneratedClosure {
    public HttpDataMatchClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        String scheme = String.valueOf(InvokerHelper.getAttribute(it, "android:scheme"));
        String host = String.valueOf(InvokerHelper.getAttribute(it, "android:host"));
        return (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                && host.equalsIgnoreCase((String) getProperty("applinkHost"));
    }
}
