package com.mob;

import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.lang.ref.SoftReference;
import java.util.function.Consumer;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Action;
import org.gradle.api.Project;

public class BugReport implements GroovyObject
{
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private transient MetaClass metaClass;

    @Generated
    public BugReport()
    {
        $getCallSiteArray();
        MetaClass staticMetaClass = $getStaticMetaClass();
        this.metaClass = staticMetaClass;
    }

    public static Action<Project> afterEvaluate(final Consumer<Project> toIntercept)
    {
        // The consumer is handed over in a Reference, the way the closure class expects it
        Reference reference = new Reference(toIntercept);
        $getCallSiteArray();
        return new BugReport$1(BugReport.class, reference);
    }

    public static void runAction(Runnable runnable)
    {
        try
        {
            runnable.run();
        } catch (Throwable e)
        {
            MLog.crash(e);
        }
    }

    private static CallSiteArray $createCallSiteArray()
    {
        String[] names = new String[2];
        $createCallSiteArray_1(names);
        return new CallSiteArray(BugReport.class, names);
    }

    private static void $createCallSiteArray_1(String[] names)
    {
        names[0] = "run";
        names[1] = "crash";
    }

    private static CallSite[] $getCallSiteArray()
    {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null)
        {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    public Object this$dist$get$1(String name) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.getGroovyObjectProperty(
                BugReport.class,
                this,
                new GStringImpl(
                        new Object[]{
                                name
                        },
                        new String[]{
                                "", ""
                        }
                ).toString()
        );
    }

    public Object this$dist$invoke$1(String name, Object args) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodOnCurrentN(
                BugReport.class,
                this,
                new GStringImpl(
                        new Object[]{
                                name
                        },
                        new String[]{
                                "", ""
                        }
                ).toString(),
                ScriptBytecodeAdapter.despreadList(
                        new Object[]{
                        },
                        new Object[]{
                                args
                        },
                        new int[]{0}
                )
        );
    }

    public void this$dist$set$1(String name, Object value) throws Throwable
    {
        $getCallSiteArray();
        ScriptBytecodeAdapter.setGroovyObjectProperty(value, BugReport.class, this, new GStringImpl(new Object[]{name}, new String[]{"", ""}).toString());
    }

    protected MetaClass $getStaticMetaClass()
    {
        if (getClass() != BugReport.class)
        {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null)
        {
            info = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass()
    {
        MetaClass metaClass = this.metaClass;
        if (metaClass != null)
        {
            return metaClass;
        }
        return this.metaClass = $getStaticMetaClass();
    }

    @Override
    @Generated
    @Internal
    public Object getProperty(String name)
    {
        return getMetaClass().getProperty(this, name);
    }

    @Generated
    @Internal
    public Object invokeMethod(String name, Object args)
    {
        return getMetaClass().invokeMethod(this, name, args);
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass)
    {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public void setProperty(String name, Object value)
    {
        getMetaClass().setProperty(this, name, value);
    }
}
