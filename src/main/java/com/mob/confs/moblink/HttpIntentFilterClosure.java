/*
 * Applied to each activity by checkHttpHostAndGetFilter: true when any of its intent-filter
 * children holds a matching data entry, as decided by HttpDataClosure and HttpDataMatchClosure.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class HttpIntentFilterClosure extends Closure implements GeneratedClosure {
    public HttpIntentFilterClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        return InvokerHelper.invokeMethod(InvokerHelper.getProperty(it, "intent-filter"), "any",
                new Object[]{new HttpDataClosure(this, getThisObject())});
    }
}
