package com.mob;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;
import org.gradle.api.artifacts.DependencyResolutionListener;
import org.gradle.api.artifacts.ResolvableDependencies;

public class DependencyResolutionHandler implements DependencyResolutionListener, GroovyObject {
    public Closure owner;
    public Reference<Boolean> configureOnDemand;
    public Reference<Project> project;
    private transient MetaClass metaClass;
    
    public void beforeResolve(final ResolvableDependencies resolvableDependencies) {
        try {
        final CallSite[] callSiteArray = $getCallSiteArray();
        final Reference mobPlugin = new Reference(callSiteArray[0].call(PluginImpl.class, (Object)project.get()));
        final CallSite callSite = callSiteArray[1];
        final Object[] value = { callSiteArray[2].callGetProperty(project.get()), resolvableDependencies, configureOnDemand.get(), (!ScriptBytecodeAdapter.compareEqual(mobPlugin.get(), null) ? callSiteArray[3].callGetProperty(mobPlugin.get()) : null), callSiteArray[4].callGetProperty(resolvableDependencies) };
        final String[] strings = { "[:", "] beforeResolve ", ", configureOnDemand: ", ", hasMobConfigEndTag: ",",resolvableDependencies.name=", "" };
        callSite.call(MLog.class, new GStringImpl(value, strings));
        if (DefaultTypeTransformation.booleanUnbox(callSiteArray[5].callGetPropertySafe(mobPlugin.get()))) {
            callSiteArray[6].call(callSiteArray[7].call(project.get()), (Object)this);
        }
        else {
            if (DefaultTypeTransformation.booleanUnbox(configureOnDemand.get())) {
                callSiteArray[8].call(callSiteArray[9].call(project.get()), (Object)this);
                final CallSite callSite2 = callSiteArray[10];
                final Object call = callSiteArray[11].call(BuildSession.class);
                // Defers adding the dependencies to a one-time build session action
                final boolean booleanUnbox = DefaultTypeTransformation.booleanUnbox(callSite2.call(call, (Object)"addDependency", (Object)"beforeResolve", (Object)new AddDependencyRunnable(mobPlugin, project)));
                final CallSite callSite3 = callSiteArray[12];
                final Object[] array = { callSiteArray[13].callGetProperty(project.get()), booleanUnbox };
                final String[] array2 = { "[:", "] beforeResolve configureOnDemand res: ", "" };
                callSite3.call(MLog.class, new GStringImpl(array, array2));
                if (!booleanUnbox) {
                    final CallSite callSite4 = callSiteArray[14];
                    final Object[] value2 = { callSiteArray[15].callGetProperty(project.get()) };
                    final String[] strings2 = { "[:", "]" };
                    callSite4.call(MLog.class, new GStringImpl(value2, strings2));
                }
            }
            else if (ScriptBytecodeAdapter.compareEqual(callSiteArray[16].callGetProperty(resolvableDependencies), "classpath")) {
                callSiteArray[17].call(callSiteArray[18].call(project.get()), (Object)this);
                try {
                    callSiteArray[19].call(ConfigManager.class, mobPlugin.get(), project.get());
                }
                catch (Throwable ex) {
                    if (DefaultTypeTransformation.booleanUnbox(callSiteArray[20].call(callSiteArray[21].call(MLog.class, ex), (Object)"Cannot change dependencies of dependency configuration"))) {
                        final CallSite callSite7 = callSiteArray[22];
                        final Object[] value3 = { callSiteArray[23].callGetProperty(project.get()) };
                        final String[] strings3 = { "[:", "]" };
                        callSite7.call(MLog.class, new GStringImpl(value3, strings3));
                    }
                    callSiteArray[24].call(MLog.class, ex, Boolean.TRUE);
                }
            }
        }
        } catch (Throwable t) {
            throw DependencyResolutionHandler.<RuntimeException>rethrow(t);
        }
    }
    
    private static SoftReference $callSiteArray;
    
    private static ClassInfo $staticClassInfo;
    
    public static transient boolean __$stMC;
    
    private static CallSiteArray $createCallSiteArray() {
        final String[] string = new String[25];
        $createCallSiteArray_1(string);
        return new CallSiteArray(DependencyResolutionHandler.class, string);
    }
    
    private static void $createCallSiteArray_1(final String[] string) {
        string[0] = "findMobSDKExtension";
        string[1] = "info";
        string[2] = "name";
        string[3] = "hasMobConfigEndTag";
        string[4] = "name";
        string[5] = "hasMobConfigEndTag";
        string[6] = "removeListener";
        string[7] = "getGradle";
        string[8] = "removeListener";
        string[9] = "getGradle";
        string[10] = "executeOnce";
        string[11] = "getInstance";
        string[12] = "info";
        string[13] = "name";
        string[14] = "toastDependencyError";
        string[15] = "name";
        string[16] = "name";
        string[17] = "removeListener";
        string[18] = "getGradle";
        string[19] = "addDependenciesAfterDependencyResolveListened";
        string[20] = "contains";
        string[21] = "getStackTraceString";
        string[22] = "toastDependencyError";
        string[23] = "name";
        string[24] = "crash";
    }

    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference;
        CallSiteArray callSiteArray;
        if ((softReference = DependencyResolutionHandler.$callSiteArray) == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = $createCallSiteArray();
            DependencyResolutionHandler.$callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }
    
    public static Object $static_methodMissing(final String s, final Object o) throws Throwable {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodN(DependencyResolutionHandler.class, PluginImpl.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[] { o }, new int[] { 0 }));
    }
    
    public static Object $static_propertyMissing(final String s) throws Throwable {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.getProperty(DependencyResolutionHandler.class, PluginImpl.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })));
    }
    
    public static void $static_propertyMissing(final String s, final Object o) throws Throwable {
        $getCallSiteArray();
        ScriptBytecodeAdapter.setProperty(o, null, PluginImpl.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })));
    }
    
    DependencyResolutionHandler(final Closure closure, final Reference project, final Reference configureOnDemand) {
        $getCallSiteArray();
        this.project = project;
        this.configureOnDemand = configureOnDemand;
        this.owner = closure;
        this.metaClass = this.getStaticMetaClass();
    }
    
    protected MetaClass getStaticMetaClass() {
        if (this.getClass() != DependencyResolutionHandler.class) {
            return ScriptBytecodeAdapter.initMetaClass((Object)this);
        }
        ClassInfo classInfo = DependencyResolutionHandler.$staticClassInfo;
        if (classInfo == null) {
            classInfo = (DependencyResolutionHandler.$staticClassInfo = ClassInfo.getClassInfo((Class)this.getClass()));
        }
        return classInfo.getMetaClass();
    }
    
    public void afterResolve(final ResolvableDependencies resolvableDependencies) {
        $getCallSiteArray();
    }
    
    @Generated
    @Internal
    public MetaClass getMetaClass() {
        MetaClass metaClass;
        if ((metaClass = this.metaClass) != null) {
            return metaClass;
        }
        metaClass = (this.metaClass = this.getStaticMetaClass());
        return metaClass;
    }
    
    @Generated
    @Internal
    public Object getProperty(final String propertyName) {
        return this.getMetaClass().getProperty((GroovyObject)this, propertyName);
    }
    
    @Generated
    @Internal
    public Object invokeMethod(final String name, final Object args) {
        return this.getMetaClass().invokeMethod((GroovyObject)this, name, args);
    }
    
    public Object methodMissing(final String s, final Object o) throws Throwable {
        $getCallSiteArray();
        return ((PluginImpl) this.owner.getThisObject()).this$dist$invoke$1(s, o);
    }
    
    public Object propertyMissing(final String s) {
        $getCallSiteArray();
        return ((PluginImpl) this.owner.getThisObject()).this$dist$get$1(s);
    }
    
    public void propertyMissing(final String s, final Object o) {
        $getCallSiteArray();
        ((PluginImpl) this.owner.getThisObject()).this$dist$set$1(s, o);
    }
    
    @Generated
    @Internal
    public void setMetaClass(final MetaClass metaClass) {
        this.metaClass = metaClass;
    }
    
    @Generated
    @Internal
    public void setProperty(final String propertyName, final Object newValue) {
        this.getMetaClass().setProperty((GroovyObject)this, propertyName, newValue);
    }
    
    public Object distGet(final String name) throws Throwable {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.getGroovyObjectProperty(DependencyResolutionHandler.class, (GroovyObject)this, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { name }, new String[] { "", "" })));
    }
    
    public Object distInvoke(final String s, final Object o) throws Throwable {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodOnCurrentN(DependencyResolutionHandler.class, (GroovyObject)this, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[] { o }, new int[] { 0 }));
    }
    
    public void distSet(final String name, final Object value) throws Throwable {
        $getCallSiteArray();
        ScriptBytecodeAdapter.setGroovyObjectProperty(value, DependencyResolutionHandler.class, (GroovyObject)this, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { name }, new String[] { "", "" })));
    }
    
    private class AddDependencyRunnable implements Runnable, GroovyObject {
        public Reference<Project> project;
        public Reference extension;
        private transient MetaClass metaClass;

        public void run() {
            try {
            final CallSite[] callSiteArray = $getCallSiteArray();
            try {
                callSiteArray[0].call(ConfigManager.class, extension.get(), project.get());
            }
            catch (Throwable ex) {
                if (DefaultTypeTransformation.booleanUnbox(callSiteArray[1].call(callSiteArray[2].call(MLog.class, ex), (Object)"Cannot change dependencies of dependency configuration"))) {
                    final CallSite callSite3 = callSiteArray[3];
                    final Object[] value = { callSiteArray[4].callGetProperty(project.get()) };
                    final String[] strings = { "[:", "]" };
                    callSite3.call(MLog.class, new GStringImpl(value, strings));
                }
                callSiteArray[5].call(MLog.class, ex, Boolean.TRUE);
            }
            } catch (Throwable t) {
                throw DependencyResolutionHandler.<RuntimeException>rethrow(t);
            }
        }
        
        private static SoftReference $callSiteArray;
        
        private static ClassInfo $staticClassInfo;
        
        public static transient boolean __$stMC;
        
        private static CallSiteArray $createCallSiteArray() {
            final String[] string = new String[6];
            $createCallSiteArray_1(string);
            return new CallSiteArray(AddDependencyRunnable.class, string);
        }
        
        private static void $createCallSiteArray_1(final String[] string) {
            string[0] = "addDependenciesAfterDependencyResolveListened";
            string[1] = "contains";
            string[2] = "getStackTraceString";
            string[3] = "toastDependencyError";
            string[4] = "name";
            string[5] = "crash";
        }
        
        private static CallSite[] $getCallSiteArray() {
            SoftReference softReference;
            CallSiteArray callSiteArray;
            if ((softReference = AddDependencyRunnable.$callSiteArray) == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
                callSiteArray = $createCallSiteArray();
                AddDependencyRunnable.$callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
            }
            return callSiteArray.array;
        }
        
        public static Object $static_methodMissing(final String s, final Object o) throws Throwable {
            $getCallSiteArray();
            return ScriptBytecodeAdapter.invokeMethodN(AddDependencyRunnable.class, DependencyResolutionHandler.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[] { o }, new int[] { 0 }));
        }
        
        public static Object $static_propertyMissing(final String s) throws Throwable {
            $getCallSiteArray();
            return ScriptBytecodeAdapter.getProperty(AddDependencyRunnable.class, DependencyResolutionHandler.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })));
        }
        
        public static void $static_propertyMissing(final String s, final Object o) throws Throwable {
            $getCallSiteArray();
            ScriptBytecodeAdapter.setProperty(o, null, DependencyResolutionHandler.class, (String)ShortTypeHandling.castToString(new GStringImpl(new Object[] { s }, new String[] { "", "" })));
        }
        
        AddDependencyRunnable(final Reference extension, final Reference project) {
            $getCallSiteArray();
            this.project = project;
            this.extension = extension;
            this.metaClass = this.getStaticMetaClass();
        }
        
        protected MetaClass getStaticMetaClass() {
            if (this.getClass() != AddDependencyRunnable.class) {
                return ScriptBytecodeAdapter.initMetaClass((Object)this);
            }
            ClassInfo classInfo = AddDependencyRunnable.$staticClassInfo;
            if (classInfo == null) {
                classInfo = (AddDependencyRunnable.$staticClassInfo = ClassInfo.getClassInfo((Class)this.getClass()));
            }
            return classInfo.getMetaClass();
        }
        
        @Generated
        @Internal
        public MetaClass getMetaClass() {
            MetaClass metaClass;
            if ((metaClass = this.metaClass) != null) {
                return metaClass;
            }
            metaClass = (this.metaClass = this.getStaticMetaClass());
            return metaClass;
        }
        
        @Generated
        @Internal
        public Object getProperty(final String propertyName) {
            return this.getMetaClass().getProperty((GroovyObject)this, propertyName);
        }
        
        @Generated
        @Internal
        public Object invokeMethod(final String name, final Object args) {
            return this.getMetaClass().invokeMethod((GroovyObject)this, name, args);
        }
        
        public Object methodMissing(final String s, final Object o) throws Throwable {
            $getCallSiteArray();
            return DependencyResolutionHandler.this.distInvoke(s, o);
        }
        
        public Object propertyMissing(final String s) throws Throwable {
            $getCallSiteArray();
            return DependencyResolutionHandler.this.distGet(s);
        }
        
        public void propertyMissing(final String s, final Object o) throws Throwable {
            $getCallSiteArray();
            DependencyResolutionHandler.this.distSet(s, o);
        }
        
        @Generated
        @Internal
        public void setMetaClass(final MetaClass metaClass) {
            this.metaClass = metaClass;
        }
        
        @Generated
        @Internal
        public void setProperty(final String propertyName, final Object newValue) {
            this.getMetaClass().setProperty((GroovyObject)this, propertyName, newValue);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
