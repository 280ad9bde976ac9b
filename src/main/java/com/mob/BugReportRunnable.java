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
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;

public class BugReportRunnable implements Runnable, GroovyObject {
    public Closure owner;
    public Reference<Project> project;
    private transient MetaClass metaClass;
    
    public void run() {
        BugReport.runAction(new BugReportRunnable_runClosure1(this, this, project));
    }
    
    private static SoftReference $callSiteArray;
    
    private static ClassInfo $staticClassInfo;
    
    public static transient boolean __$stMC;
    
    private static CallSiteArray $createCallSiteArray() {
        String[] string = new String[1];
        BugReportRunnable.$createCallSiteArray_1(string);
        return new CallSiteArray(BugReportRunnable.class, string);
        
    }
    
    private static void $createCallSiteArray_1(String[] string) {
        string[0] = "runAction";
        
    }
    
    private static CallSite[] $getCallSiteArray() {
        SoftReference softReference;
        CallSiteArray callSiteArray;
        if ((softReference = BugReportRunnable.$callSiteArray) == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
            callSiteArray = BugReportRunnable.$createCallSiteArray();
            BugReportRunnable.$callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
        
    }
    
    public static Object $static_methodMissing(String name, Object args) throws Throwable {
        BugReportRunnable.$getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodN(BugReportRunnable.class, PluginImpl.class, ShortTypeHandling.castToString(new GStringImpl(new Object[] { name }, new String[] { "", "" })), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[] { args }, new int[] { 0 }));
        
    }
    
    public static Object $static_propertyMissing(String name) throws Throwable {
        BugReportRunnable.$getCallSiteArray();
        return ScriptBytecodeAdapter.getProperty(BugReportRunnable.class, PluginImpl.class, ShortTypeHandling.castToString(new GStringImpl(new Object[] { name }, new String[] { "", "" })));
        
    }
    
    public static void $static_propertyMissing(String name, Object value) throws Throwable {
        BugReportRunnable.$getCallSiteArray();
        ScriptBytecodeAdapter.setProperty(value, null, PluginImpl.class, ShortTypeHandling.castToString(new GStringImpl(new Object[] { name }, new String[] { "", "" })));
        
    }
    
    BugReportRunnable(final Closure closure, final Reference project) {
        BugReportRunnable.$getCallSiteArray();
        this.project = project;
        this.owner = closure;
        this.metaClass = this.getStaticMetaClass();
    }
    
    protected MetaClass getStaticMetaClass() {
        if (this.getClass() != BugReportRunnable.class) {
            return ScriptBytecodeAdapter.initMetaClass((Object)this);
        }
        ClassInfo classInfo2;
        return ((classInfo2 = BugReportRunnable.$staticClassInfo) == null) ? (BugReportRunnable.$staticClassInfo = ClassInfo.getClassInfo((Class)this.getClass())).getMetaClass() : classInfo2.getMetaClass();
        
    }
    
    @Generated
    @Internal
    public MetaClass getMetaClass() {
        return (this.metaClass != null) ? this.metaClass : (this.metaClass = this.getStaticMetaClass());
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
    
    public Object methodMissing(final String s, final Object o) {
        BugReportRunnable.$getCallSiteArray();
        return ((PluginImpl) this.owner.getThisObject()).this$dist$invoke$1(s, o);
        
    }
    
    public Object propertyMissing(final String s) {
        BugReportRunnable.$getCallSiteArray();
        return ((PluginImpl) this.owner.getThisObject()).this$dist$get$1(s);
        
    }
    
    public void propertyMissing(final String s, final Object o) {
        BugReportRunnable.$getCallSiteArray();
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
}
