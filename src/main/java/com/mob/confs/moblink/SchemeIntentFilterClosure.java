/*
 * Applied to each activity by checkSchemeHostAndGetFilter: true when any of its intent-filter
 * children contains a data entry matching the custom scheme and host, checked through
 * SchemeDataClosure.
 */
package com.mob.confs.moblink;

import groovy.lang.Closure;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;

public final class SchemeIntentFilterClosure extends Closure implements GeneratedClosure {
    public SchemeIntentFilterClosure(Object owner, Object thisObject) {
        super(owner, thisObject);
    }

    public Object doCall(Object it) {
        return InvokerHelper.invokeMethod(InvokerHelper.getProperty(it, "intent-filter"), "any",
                new Object[]{new SchemeDataClosure(this, getThisObject())});
    }
}
