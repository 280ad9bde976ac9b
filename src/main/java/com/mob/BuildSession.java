package com.mob;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;
import org.gradle.api.artifacts.Configuration;
import org.gradle.api.invocation.Gradle;

/**
 * State shared by every project of one build: the actions to run once all projects are
 * evaluated or the build has finished, flags that one project sets for the others, and the
 * projects whose resolved com.mob dependencies are logged at the end.
 */
public class BuildSession {
    private static final BuildSession INSTANCE = new BuildSession();

    private Gradle gradle;
    private final Map<String, List<Runnable>> projectsEvaluatedActions = new LinkedHashMap<String, List<Runnable>>();
    private final Map<String, List<Runnable>> buildFinishedActions = new LinkedHashMap<String, List<Runnable>>();
    private final Map<String, String> flags = new LinkedHashMap<String, String>();
    private final Set<String> executed = new LinkedHashSet<String>();
    private final Set<Project> projects = new LinkedHashSet<Project>();

    public static BuildSession getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new session when the build (the Gradle instance) changes; later calls of the same
     * build do nothing.
     */
    public synchronized void initialize(Gradle gradle) {
        if (this.gradle == gradle) {
            return;
        }
        this.gradle = gradle;
        projectsEvaluatedActions.clear();
        buildFinishedActions.clear();
        flags.clear();
        executed.clear();
        projects.clear();
        gradle.projectsEvaluated(new Closure<Object>(this, this) {
            public Object doCall(Object it) {
                projectsEvaluated();
                return null;
            }
        });
        gradle.buildFinished(new Closure<Object>(this, this) {
            public Object doCall(Object it) {
                buildFinished();
                return null;
            }
        });
    }

    public synchronized boolean executeOnceWhenProjectsEvaluated(String key, Runnable action) {
        add(projectsEvaluatedActions, key, action);
        return true;
    }

    public synchronized boolean executeOnceWhenBuildFinished(String key, Runnable action) {
        add(buildFinishedActions, key, action);
        return true;
    }

    /**
     * Runs action now unless an action of the same key and tag already ran in this build.
     */
    public boolean executeOnce(String key, String tag, Runnable action) {
        synchronized (this) {
            if (!executed.add(key + ":" + tag)) {
                return false;
            }
        }
        action.run();
        return true;
    }

    /**
     * Stores value (as text) under key when it is not null, and returns what is stored, so a
     * value set in one project's MobSDK block reaches the others.
     */
    public synchronized String getAndSetFlagValueInBuilding(Object key, Object value) {
        String k = String.valueOf(key);
        if (value != null) {
            flags.put(k, String.valueOf(value));
        }
        return flags.get(k);
    }

    public synchronized void recordProject(Project project) {
        projects.add(project);
    }

    private static void add(Map<String, List<Runnable>> actions, String key, Runnable action) {
        List<Runnable> list = actions.get(key);
        if (list == null) {
            list = new ArrayList<Runnable>();
            actions.put(key, list);
        }
        list.add(action);
    }

    private void projectsEvaluated() {
        List<Runnable> actions = new ArrayList<Runnable>();
        synchronized (this) {
            for (List<Runnable> list : projectsEvaluatedActions.values()) {
                actions.addAll(list);
            }
            projectsEvaluatedActions.clear();
        }
        Closure run = new _projectsEvaluated_closure1(this, this);
        for (Runnable action : actions) {
            BugReport.runAction(() -> run.call(action));
        }
    }

    private void buildFinished() {
        List<Runnable> actions = new ArrayList<Runnable>();
        List<Project> logged;
        synchronized (this) {
            for (List<Runnable> list : buildFinishedActions.values()) {
                actions.addAll(list);
            }
            buildFinishedActions.clear();
            logged = new ArrayList<Project>(projects);
        }
        Closure run = new _buildFinished_closure2(this, this);
        for (Runnable action : actions) {
            BugReport.runAction(() -> run.call(action));
        }
        recordLogWhenBuildFinished(logged);
        synchronized (this) {
            gradle = null;
        }
    }

    private void recordLogWhenBuildFinished(List<Project> logged) {
        Closure record = new _recordLogWhenBuildFinished_closure3(this, this);
        for (Project project : logged) {
            BugReport.runAction(() -> record.call(project));
        }
    }

    public static final class _projectsEvaluated_closure1 extends Closure implements GeneratedClosure {
        public static transient boolean __$stMC;

        private static SoftReference $callSiteArray;

        private static ClassInfo $staticClassInfo;

        @Generated
        public Object doCall() throws Throwable {
            $getCallSiteArray();
            return doCall(null);
        }

        public Object doCall(Object it) throws Throwable {
            CallSite[] $getCallSiteArray = $getCallSiteArray();
            return $getCallSiteArray[0].call(it);
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] strArr = new String[1];
            $createCallSiteArray_1(strArr);
            return new CallSiteArray(_projectsEvaluated_closure1.class, strArr);
        }

        private static void $createCallSiteArray_1(String[] strArr) {
            strArr[0] = "run";
        }

        private static CallSite[] $getCallSiteArray() {
            CallSiteArray callSiteArr = null;
            SoftReference softReference = $callSiteArray;
            if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                CallSiteArray $createCallSiteArray = $createCallSiteArray();
                callSiteArr = $createCallSiteArray;
                $callSiteArray = new SoftReference($createCallSiteArray);
            }
            return callSiteArr.array;
        }

        public _projectsEvaluated_closure1(Object obj, Object obj2) {
            super(obj, obj2);
            $getCallSiteArray();
        }

        protected MetaClass $getStaticMetaClass() {
            if (getClass() != _projectsEvaluated_closure1.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                classInfo = ClassInfo.getClassInfo(_projectsEvaluated_closure1.class);
                $staticClassInfo = classInfo;
            }
            return classInfo.getMetaClass();
        }
    }

    public static final class _buildFinished_closure2 extends Closure implements GeneratedClosure {
        public static transient boolean __$stMC;

        private static SoftReference $callSiteArray;

        private static ClassInfo $staticClassInfo;

        @Generated
        public Object doCall() throws Throwable {
            $getCallSiteArray();
            return doCall(null);
        }

        public Object doCall(Object it) throws Throwable {
            CallSite[] $getCallSiteArray = $getCallSiteArray();
            return $getCallSiteArray[0].call(it);
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] strArr = new String[1];
            $createCallSiteArray_1(strArr);
            return new CallSiteArray(_buildFinished_closure2.class, strArr);
        }

        private static void $createCallSiteArray_1(String[] strArr) {
            strArr[0] = "run";
        }

        private static CallSite[] $getCallSiteArray() {
            CallSiteArray callSiteArr = null;
            SoftReference softReference = $callSiteArray;
            if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                CallSiteArray $createCallSiteArray = $createCallSiteArray();
                callSiteArr = $createCallSiteArray;
                $callSiteArray = new SoftReference($createCallSiteArray);
            }
            return callSiteArr.array;
        }

        public _buildFinished_closure2(Object obj, Object obj2) {
            super(obj, obj2);
            $getCallSiteArray();
        }

        protected MetaClass $getStaticMetaClass() {
            if (getClass() != _buildFinished_closure2.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                classInfo = ClassInfo.getClassInfo(_buildFinished_closure2.class);
                $staticClassInfo = classInfo;
            }
            return classInfo.getMetaClass();
        }
    }

    public static final class _recordLogWhenBuildFinished_closure3 extends Closure implements GeneratedClosure {
        public static transient boolean __$stMC;

        private static SoftReference $callSiteArray;

        private static ClassInfo $staticClassInfo;

        public Object doCall(Object project) throws Throwable {
            Object obj;
            CallSite[] $getCallSiteArray = $getCallSiteArray();
            // The project is wrapped in a Reference so the nested closures created below read the same
            // value.
            Reference reference = new Reference(project);
            Object call = $getCallSiteArray[0].call(PluginImpl.class, reference.get());
            $getCallSiteArray[1].call((Object) MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[2].callGetProperty(reference.get()), call}, new String[]{"========>[:", "] MobSDKExtension: ", "========"}));
            // The safe calls skip this step when findMobSDKExtension returns null or has no
            // configActions, instead of throwing.
            $getCallSiteArray[3].callSafe($getCallSiteArray[4].callGetPropertySafe(call), new _closure4(this, getThisObject(), reference));
            // findByName returns null when the project has no "android" extension, for example in a
            // non-Android module.
            Object findByName = $getCallSiteArray[5].call($getCallSiteArray[6].callGetProperty(
                reference.get()), "android");
            // Both branches do the same lookup with separate call sites: this one runs when no
            // metaclass has been changed, the else branch otherwise. Edit them together.
            if (BytecodeInterface8.isOrigZ()
                    && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual(findByName, null)) {
                    try {
                        // A missing property throws, so it is caught as null and libraryVariants is
                        // tried next. If both fail, obj stays null and no variant is processed.
                        obj = $getCallSiteArray[9].callGetProperty(findByName);
                    } catch (Throwable th) {
                        obj = null;
                    }
                    if (ScriptBytecodeAdapter.compareEqual(obj, null)) {
                        try {
                            obj = $getCallSiteArray[10].callGetProperty(findByName);
                        } catch (Throwable th) {
                            obj = null;
                        }
                    }
                } else {
                    obj = null;
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual(findByName, null)) {
                try {
                    obj = $getCallSiteArray[7].callGetProperty(findByName);
                } catch (Throwable th) {
                    obj = null;
                }
                if (ScriptBytecodeAdapter.compareEqual(obj, null)) {
                    try {
                        obj = $getCallSiteArray[8].callGetProperty(findByName);
                    } catch (Throwable th) {
                        obj = null;
                    }
                }
            } else {
                obj = null;
            }
            $getCallSiteArray[11].call(
                MLog.class, new GStringImpl(
                        new Object[]{$getCallSiteArray[12].callGetProperty(reference.get()), findByName, obj}, new String[]{"========[:", "] dependencies android: ", " variants: ", "========"}));
            // The variant closure is attached only when some variants collection was found. Otherwise
            // the method returns null.
            if (ScriptBytecodeAdapter.compareNotEqual(obj, null)) {
                return $getCallSiteArray[13].call(
                    obj, new _closure5(this, getThisObject(), reference));
            }
            return null;
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] strArr = new String[14];
            $createCallSiteArray_1(strArr);
            return new CallSiteArray(_recordLogWhenBuildFinished_closure3.class, strArr);
        }

        /**
         * Each index must match its use in doCall. The names at 7/9 and 8/10 repeat because each
         * branch above has its own call sites.
         */
        private static void $createCallSiteArray_1(String[] strArr) {
            strArr[0] = "findMobSDKExtension";
            strArr[1] = "info";
            strArr[2] = "name";
            strArr[3] = "each";
            strArr[4] = "configActions";
            strArr[5] = "findByName";
            strArr[6] = "extensions";
            strArr[7] = "applicationVariants";
            strArr[8] = "libraryVariants";
            strArr[9] = "applicationVariants";
            strArr[10] = "libraryVariants";
            strArr[11] = "info";
            strArr[12] = "name";
            strArr[13] = "all";
        }

        /**
         * Call sites are cached behind a SoftReference and rebuilt if the collector clears them.
         */
        private static CallSite[] $getCallSiteArray() {
            CallSiteArray callSiteArr = null;
            SoftReference softReference = $callSiteArray;
            if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                CallSiteArray $createCallSiteArray = $createCallSiteArray();
                callSiteArr = $createCallSiteArray;
                $callSiteArray = new SoftReference($createCallSiteArray);
            }
            return callSiteArr.array;
        }

        public _recordLogWhenBuildFinished_closure3(Object owner, Object thisObject) {
            super(owner, thisObject);
            $getCallSiteArray();
        }

        protected MetaClass $getStaticMetaClass() {
            if (getClass() != _recordLogWhenBuildFinished_closure3.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo classInfo = $staticClassInfo;
            if (classInfo == null) {
                classInfo = ClassInfo.getClassInfo(_recordLogWhenBuildFinished_closure3.class);
                $staticClassInfo = classInfo;
            }
            return classInfo.getMetaClass();
        }

        public static final class _closure4 extends Closure implements GeneratedClosure {
            public static transient boolean __$stMC;

            private static SoftReference $callSiteArray;

            private static ClassInfo $staticClassInfo;

            private Reference project;

            @Generated
            public Object doCall() throws Throwable {
                $getCallSiteArray();
                return doCall(null);
            }

            public Object doCall(Object obj) throws Throwable {
                CallSite[] $getCallSiteArray = $getCallSiteArray();
                return $getCallSiteArray[0].call(MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[1].callGetProperty(this.project.get()), $getCallSiteArray[2].callGetProperty(obj), $getCallSiteArray[3].call(obj)}, new String[]{"====[:", "][", "]: ", ""}));
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] strArr = new String[4];
                $createCallSiteArray_1(strArr);
                return new CallSiteArray(_closure4.class, strArr);
            }

            private static void $createCallSiteArray_1(String[] strArr) {
                strArr[0] = "info";
                strArr[1] = "name";
                strArr[2] = "name";
                strArr[3] = "toString";
            }

            private static CallSite[] $getCallSiteArray() {
                CallSiteArray callSiteArr = null;
                SoftReference softReference = $callSiteArray;
                if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                    CallSiteArray $createCallSiteArray = $createCallSiteArray();
                    callSiteArr = $createCallSiteArray;
                    $callSiteArray = new SoftReference($createCallSiteArray);
                }
                return callSiteArr.array;
            }

            public _closure4(Object owner, Object thisObject, Reference project) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.project = project;
            }

            protected MetaClass $getStaticMetaClass() {
                if (getClass() != _closure4.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo classInfo = $staticClassInfo;
                if (classInfo == null) {
                    classInfo = ClassInfo.getClassInfo(_closure4.class);
                    $staticClassInfo = classInfo;
                }
                return classInfo.getMetaClass();
            }

            @Generated
            public Object getProject() {
                $getCallSiteArray();
                return this.project.get();
            }
        }

        public static final class _closure5 extends Closure implements GeneratedClosure {
            public static transient boolean __$stMC;

            private static SoftReference $callSiteArray;

            private static ClassInfo $staticClassInfo;

            private Reference project;

            @Generated
            public Object doCall() throws Throwable {
                $getCallSiteArray();
                return doCall(null);
            }

            public Object doCall(Object obj) throws Throwable {
                CallSite[] $getCallSiteArray = $getCallSiteArray();
                Configuration configuration;
                GStringImpl gStringImpl = new GStringImpl(new Object[]{$getCallSiteArray[1].callGetProperty(obj)}, new String[]{"====", "===="});
                $getCallSiteArray[0].call((Object) MLog.class, gStringImpl);
                try {
                    Object callGetProperty = $getCallSiteArray[2].callGetProperty(this.project.get());
                    GStringImpl gString = new GStringImpl(new Object[]{$getCallSiteArray[3].callGetProperty(obj)}, new String[]{"", "CompileClasspath"});
                    configuration = (Configuration) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.getProperty(_closure5.class, callGetProperty, ShortTypeHandling.castToString(gString)), Configuration.class);
                } catch (Exception e2) {
                    Object callGetProperty2 = $getCallSiteArray[4].callGetProperty(this.project.get());
                    GStringImpl gString2 = new GStringImpl(new Object[]{$getCallSiteArray[5].callGetProperty(obj)}, new String[]{"_", "Compile"});
                    configuration = (Configuration) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.getProperty(_closure5.class, callGetProperty2, ShortTypeHandling.castToString(gString2)), Configuration.class);
                } catch (Throwable e22) {
                    throw e22;
                }
                try {
                    return $getCallSiteArray[6].call($getCallSiteArray[7].callGetProperty($getCallSiteArray[8].callGetProperty($getCallSiteArray[9].callGetProperty(configuration))), new _closure6(this, getThisObject()));
                } catch (Throwable e222) {
                    return $getCallSiteArray[10].call((Object) MLog.class, (Object) $getCallSiteArray[11].callGetProperty(e222));
                }
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] strArr = new String[12];
                $createCallSiteArray_1(strArr);
                return new CallSiteArray(_closure5.class, strArr);
            }

            private static void $createCallSiteArray_1(String[] strArr) {
                strArr[0] = "info";
                strArr[1] = "name";
                strArr[2] = "configurations";
                strArr[3] = "name";
                strArr[4] = "configurations";
                strArr[5] = "name";
                strArr[6] = "each";
                strArr[7] = "allModuleDependencies";
                strArr[8] = "lenientConfiguration";
                strArr[9] = "resolvedConfiguration";
                strArr[10] = "info";
                strArr[11] = "message";
            }

            private static CallSite[] $getCallSiteArray() {
                CallSiteArray callSiteArr = null;
                SoftReference softReference = $callSiteArray;
                if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                    CallSiteArray $createCallSiteArray = $createCallSiteArray();
                    callSiteArr = $createCallSiteArray;
                    $callSiteArray = new SoftReference($createCallSiteArray);
                }
                return callSiteArr.array;
            }

            public _closure5(Object owner, Object thisObject, Reference project) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.project = project;
            }

            protected MetaClass $getStaticMetaClass() {
                if (getClass() != _closure5.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo classInfo = $staticClassInfo;
                if (classInfo == null) {
                    classInfo = ClassInfo.getClassInfo(_closure5.class);
                    $staticClassInfo = classInfo;
                }
                return classInfo.getMetaClass();
            }

            @Generated
            public Object getProject() {
                $getCallSiteArray();
                return this.project.get();
            }

            public static final class _closure6 extends Closure implements GeneratedClosure {
                public static transient boolean __$stMC;

                private static SoftReference $callSiteArray;

                private static ClassInfo $staticClassInfo;

                @Generated
                public Object doCall() throws Throwable {
                    $getCallSiteArray();
                    return doCall(null);
                }

                public Object doCall(Object it) throws Throwable {
                    CallSite[] $getCallSiteArray = $getCallSiteArray();
                    Object callGetProperty = $getCallSiteArray[0].callGetProperty($getCallSiteArray[1].callGetProperty(it));
                    return $getCallSiteArray[2].call(MLog.class, new GStringImpl(new Object[]{$getCallSiteArray[3].callGetProperty(callGetProperty), $getCallSiteArray[4].callGetProperty(callGetProperty), $getCallSiteArray[5].callGetProperty(callGetProperty)}, new String[]{"==", ":", ":", ""}));
                }

                private static CallSiteArray $createCallSiteArray() {
                    String[] strArr = new String[6];
                    $createCallSiteArray_1(strArr);
                    return new CallSiteArray(_closure6.class, strArr);
                }

                private static void $createCallSiteArray_1(String[] strArr) {
                    strArr[0] = "id";
                    strArr[1] = "module";
                    strArr[2] = "info";
                    strArr[3] = "group";
                    strArr[4] = "name";
                    strArr[5] = "version";
                }

                private static CallSite[] $getCallSiteArray() {
                    CallSiteArray callSiteArr = null;
                    SoftReference softReference = $callSiteArray;
                    if (softReference == null || (callSiteArr = (CallSiteArray) softReference.get()) == null) {
                        CallSiteArray $createCallSiteArray = $createCallSiteArray();
                        callSiteArr = $createCallSiteArray;
                        $callSiteArray = new SoftReference($createCallSiteArray);
                    }
                    return callSiteArr.array;
                }

                public _closure6(Object owner, Object thisObject) {
                    super(owner, thisObject);
                    $getCallSiteArray();
                }

                protected MetaClass $getStaticMetaClass() {
                    if (getClass() != _closure6.class) {
                        return ScriptBytecodeAdapter.initMetaClass(this);
                    }
                    ClassInfo classInfo = $staticClassInfo;
                    if (classInfo == null) {
                        classInfo = ClassInfo.getClassInfo(_closure6.class);
                        $staticClassInfo = classInfo;
                    }
                    return classInfo.getMetaClass();
                }
            }
        }
    }
}
