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

public class BugReport$1 implements Action<Project>, GroovyObject
{
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    public Class this$0;
    public Reference consumer;
    private transient MetaClass metaClass;

    @Override
    @SuppressWarnings("unchecked")
    public void execute(Project project)
    {
        BugReport.runAction(() -> ((Consumer<Project>) consumer.get()).accept(project));
    }

    private static CallSiteArray $createCallSiteArray()
    {
        String[] names = new String[2];
        $createCallSiteArray_1(names);
        return new CallSiteArray(BugReport$1.class, names);
    }

    private static void $createCallSiteArray_1(String[] names)
    {
        names[0] = "accept";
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

    // Unresolved calls and properties are forwarded to BugReport
    public Object methodMissing(String name, Object args) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodN(
                BugReport$1.class,
                BugReport.class,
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

    public static Object $static_methodMissing(String name, Object args) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.invokeMethodN(
                BugReport$1.class,
                BugReport.class,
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

    public Object propertyMissing(String name) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.getProperty(
                BugReport$1.class,
                BugReport.class,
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

    public void propertyMissing(String name, Object val) throws Throwable
    {
        $getCallSiteArray();
        ScriptBytecodeAdapter.setProperty(val, null, BugReport.class, new GStringImpl(new Object[]{name}, new String[]{"", ""}).toString());
    }

    public static Object $static_propertyMissing(String name) throws Throwable
    {
        $getCallSiteArray();
        return ScriptBytecodeAdapter.getProperty(
                BugReport$1.class,
                BugReport.class,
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

    public static void $static_propertyMissing(String name, Object value) throws Throwable
    {
        $getCallSiteArray();
        ScriptBytecodeAdapter.setProperty(value, null, BugReport.class, new GStringImpl(new Object[]{name}, new String[]{"", ""}).toString());
    }

    BugReport$1(Class ownerClass, Reference variable)
    {
        super();
        $getCallSiteArray();
        this$0 = ownerClass;
        consumer = variable;
        metaClass = $getStaticMetaClass();
    }

    protected MetaClass $getStaticMetaClass()
    {
        if (getClass() != BugReport$1.class)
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
