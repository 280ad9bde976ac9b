/*
 * Step of the http app-link check: for one intent-filter element, reports whether any of its data
 * children matches, leaving the per-entry test to HttpDataMatchClosure.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class HttpDataClosure extends Closure implements GeneratedClosure {
    public HttpDataClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        return InvokerHelper.invokeMethod(InvokerHelper.getProperty(it, "data"), "any",
                new Object[]{new HttpDataMatchClosure(this, getThisObject())});
    }
}
