package com.mob;
import groovy.lang.GroovyObject;
import java.util.List;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class ManifestManager implements GroovyObject {

    /**
     * Returns a mutable list that is never null. It holds the resource entries first and the
     * manifest entries after them. It is empty when every lookup fails, and no lookup failure
     * reaches the caller.
     */
    private static Object getManifestOutputFile(final Object project, final String variantName) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        List<Object> outputs = ScriptBytecodeAdapter.createList(new Object[0]);
        // Resource output: each lookup is tried in turn until one succeeds
        try {
            sites[183].call((Object) outputs,
                    (Object) sites[184].callStatic(ManifestManager.class,
                            sites[185].callGetProperty(sites[186].callStatic(ManifestManager.class, project)), variantName));
        } catch (Throwable ignored) {
            try {
                Object residOutput = sites[187].callGetProperty(sites[188].callStatic(ManifestManager.class, project));
                // A falsy result adds nothing but still ends this chain, because the later lookups
                // run only when one throws.
                if (DefaultTypeTransformation.booleanUnbox(sites[189].call(residOutput))) {
                    sites[190].call(outputs, residOutput);
                }
            } catch (Throwable ignored1) {
                try {
                    sites[191].call((Object) outputs,
                            (Object) sites[192].callStatic(ManifestManager.class,
                                    sites[193].call(sites[194].call(
                                            sites[195].callGetProperty(sites[196].callStatic(ManifestManager.class, project)))),
                                    variantName));
                } catch (Throwable ignore) {
                    try {
                        sites[197].call((Object) outputs,
                                (Object) sites[198].callStatic(ManifestManager.class,
                                        sites[199].call(sites[200].call(
                                                sites[201].callGetProperty(sites[202].callStatic(ManifestManager.class, project)))),
                                        variantName));
                    } catch (Throwable deeperIgnore) {
                        try {
                            sites[203].call((Object) outputs,
                                    (Object) sites[204].callStatic(ManifestManager.class,
                                            sites[205].call(sites[206].call(
                                                    sites[207].callGetProperty(sites[208].callStatic(ManifestManager.class, project)))),
                                            variantName));
                        } catch (Throwable deepestIgnore) {
                            // Only the last failure is logged, and the earlier ones are dropped
                            // silently.
                            sites[209].call(MLog.class, deepestIgnore);
                        }
                    }
                }
            }
        }
        // Manifest output, with a fallback lookup
        try {
            sites[210].call((Object) outputs,
                    (Object) sites[211].callStatic(ManifestManager.class,
                            sites[212].callGetProperty(sites[213].callStatic(ManifestManager.class, project)), variantName));
        } catch (Throwable ignored) {
            // This fallback runs only when the first lookup throws, not when it adds nothing.
            try {
                sites[214].call((Object) outputs,
                        (Object) sites[215].callGetProperty(sites[216].callStatic(ManifestManager.class, project)));
            } catch (Throwable e1) {
                // The failure is logged as text, not passed as the exception itself.
                sites[217].call(MLog.class, (Object) sites[218].call("Throwable: ", (Object) sites[219].call(e1)));
            }
        }
        return outputs;
    }

    /**
     * May return null when both lookups fail or yield null.
     */
    private static Object getProcessManifestTask(final Object variant) throws Throwable {
        CallSite[] sites = $getCallSiteArray();
        Object task;
        try {
            task = sites[178].call(sites[179].callGetProperty(variant));
        } catch (Throwable ignored) {
            sites[180].call(MLog.class, ignored);
            task = null;
        }
        // Fall back to a direct property of the variant
        if (ScriptBytecodeAdapter.compareEqual(task, null)) {
            try {
                task = sites[181].callGetProperty(variant);
            } catch (Throwable ignored) {
                // On failure, task stays null.
                sites[182].call(MLog.class, ignored);
            }
        }
        return task;
    }

}
