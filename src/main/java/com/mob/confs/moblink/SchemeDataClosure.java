/*
 * For one intent-filter element, reports whether any of its data children matches the configured
 * scheme and host, passing this closure as owner so SchemeDataMatchClosure can resolve those
 * properties.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class SchemeDataClosure extends Closure implements GeneratedClosure {
    public SchemeDataClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        return InvokerHelper.invokeMethod(InvokerHelper.getProperty(it, "data"), "any",
                new Object[]{new SchemeDataMatchClosure(this, getThisObject())});
    }
}
