package com.mob;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.Action;
import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.artifacts.repositories.MavenArtifactRepository;
import org.gradle.api.artifacts.repositories.RepositoryContentDescriptor;

/**
 * The plugin's base: apply reads the gradle properties, adds the Mob Maven repositories and
 * registers the build-session actions (ApplyClosure); once the project is evaluated the SDK
 * dependencies of its MobSDK block are added.
 */
public class PluginImpl implements Plugin<Project>, GroovyObject {
    /**
     * The groups served by the Mob repositories.
     */
    private static final List<String> MOB_GROUPS = Arrays.asList("com.mob", "com.mob.sdk", "com.mob.ad.plugins",
            "com.mob.sec.plugins", "com.mob.push.dependency", "cn.fly", "cn.smssdk");

    private transient MetaClass metaClass;

    public PluginImpl() {
        this.metaClass = $getStaticMetaClass();
    }

    public void apply(Project project) {
        Reference projectRef = new Reference(project);
        BuildSession.getInstance().initialize(project.getGradle());
        BuildSession.getInstance().recordProject(project);
        BugReport.runAction(new ApplyClosure(this, this, projectRef));
        project.afterEvaluate(BugReport.afterEvaluate(p ->
                ConfigManager.addDependenciesAfterDependencyResolveListened(findMobSDKExtension(p), p)));
    }

    public static MobSDKExtension findMobSDKExtension(Project project) {
        Object extension = project.getExtensions().findByName("MobSDK");
        return extension instanceof MobSDKExtension ? (MobSDKExtension) extension : null;
    }

    public static Object findAndroidExtension(Project project) {
        return project.getExtensions().findByName("android");
    }

    /**
     * Adds the Mob repositories unless the project already lists them, plus the two extra
     * repositories; the other repositories stop serving the Mob groups. A debug repository in the
     * list keeps every repository unfiltered.
     */
    public Object configMobMavenRepo(Project project) {
        Reference mobRepos = new Reference(new ArrayList<Object>());
        Reference usingDebugServer = new Reference(Boolean.FALSE);
        List<ArtifactRepository> existing = new ArrayList<ArtifactRepository>(project.getRepositories());
        Closure filter = new MavenRepoFilterClosure(this, this, mobRepos, usingDebugServer);
        for (ArtifactRepository repo : existing) {
            filter.call(repo);
        }
        Reference customSkip = new Reference(usingDebugServer.get());
        Reference mobGroups = new Reference(MOB_GROUPS);
        if (!Boolean.TRUE.equals(customSkip.get())) {
            for (ArtifactRepository repo : existing) {
                if (!((List) mobRepos.get()).contains(repo)) {
                    repo.content(new Action<RepositoryContentDescriptor>() {
                        public void execute(RepositoryContentDescriptor descriptor) {
                            Closure exclude = new ExcludeGroupClosure(PluginImpl.this, PluginImpl.this);
                            exclude.setDelegate(descriptor);
                            exclude.setResolveStrategy(Closure.DELEGATE_FIRST);
                            for (String group : MOB_GROUPS) {
                                exclude.call(group);
                            }
                        }
                    });
                }
            }
        }
        if (((List) mobRepos.get()).isEmpty()) {
            project.repositories(new _configMobMaven_closure5(this, this, customSkip, mobGroups));
        }
        project.repositories(new _configMobMaven_closure6(this, this));
        MLog.info("[:" + project.getName() + "] configMobMavenRepo mobRepos: " + mobRepos.get()
                + ", usingDebugServer: " + usingDebugServer.get());
        return mobRepos.get();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != PluginImpl.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        return ClassInfo.getClassInfo(getClass()).getMetaClass();
    }

    public Object this$dist$invoke$1(String name, Object args) {
        return InvokerHelper.invokeMethod(this, name, args);
    }

    public Object this$dist$get$1(String name) {
        return InvokerHelper.getProperty(this, name);
    }

    public void this$dist$set$1(String name, Object value) {
        InvokerHelper.setProperty(this, name, value);
    }

    public MetaClass getMetaClass() {
        if (metaClass == null) {
            metaClass = $getStaticMetaClass();
        }
        return metaClass;
    }

    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    public Object invokeMethod(String name, Object args) {
        return getMetaClass().invokeMethod(this, name, args);
    }

    public Object getProperty(String name) {
        return getMetaClass().getProperty(this, name);
    }

    public void setProperty(String name, Object value) {
        getMetaClass().setProperty(this, name, value);
    }

    public static final class _configMobMaven_closure5 extends Closure implements GeneratedClosure {
        private Reference customSkip;
        private Reference mobGroups;
        public static transient boolean __$stMC;
        private static ClassInfo $staticClassInfo;
        private static SoftReference $callSiteArray;

        private static CallSiteArray $createCallSiteArray() {
            String[] stringArray = new String[]{"maven", "maven"};
            return new CallSiteArray(_configMobMaven_closure5.class, stringArray);
        }

        // Call site cache, held softly and rebuilt when it has been reclaimed.
        private static CallSite[] $getCallSiteArray() {
            SoftReference softReference = $callSiteArray;
            CallSiteArray callSiteArray;
            if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
                callSiteArray = _configMobMaven_closure5.$createCallSiteArray();
                $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
            }
            return callSiteArray.array;
        }

        // Declares two maven blocks, both sharing the skip flag and the group list.
        public Object doCall(Object it) throws Throwable {
            CallSite[] callSiteArray = _configMobMaven_closure5.$getCallSiteArray();
            callSiteArray[0].callCurrent(this, new _closure11(this, this.getThisObject(), this.customSkip, this.mobGroups));
            return callSiteArray[1].callCurrent(this, new _closure12(this, this.getThisObject(), this.customSkip, this.mobGroups));
        }

        @Generated
        public Object doCall() throws Throwable {
            _configMobMaven_closure5.$getCallSiteArray();
            return this.doCall(null);
        }

        @Generated
        public Boolean getCustomSkip() throws Throwable {
            _configMobMaven_closure5.$getCallSiteArray();
            return (Boolean)ScriptBytecodeAdapter.castToType(this.customSkip.get(), Boolean.class);
        }

        @Generated
        public Object getMobGroups() {
            _configMobMaven_closure5.$getCallSiteArray();
            return this.mobGroups.get();
        }

        public _configMobMaven_closure5(Object owner, Object thisObject, Reference customSkip, Reference mobGroups) {
            super(owner, thisObject);
            _configMobMaven_closure5.$getCallSiteArray();
            this.customSkip = customSkip;
            this.mobGroups = mobGroups;
        }

        protected MetaClass $getStaticMetaClass() {
            if (this.getClass() == _configMobMaven_closure5.class) {
                ClassInfo classInfo = $staticClassInfo;
                if (classInfo == null) {
                    $staticClassInfo = classInfo = ClassInfo.getClassInfo(_configMobMaven_closure5.class);
                }
                return classInfo.getMetaClass();
            }
            MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
            return metaClass;
        }

        /**
         * The MobSDK repository (https://mvn.sdk-vendor.example/android); unless customSkip, it serves only the Mob groups.
         */
        public static final class _closure11 extends Closure implements GeneratedClosure {
            private Reference customSkip;
            private Reference mobGroups;

            public _closure11(Object owner, Object thisObject, Reference customSkip, Reference mobGroups) {
                super(owner, thisObject);
                this.customSkip = customSkip;
                this.mobGroups = mobGroups;
            }

            public Object doCall(Object it) {
                MavenArtifactRepository repo = (MavenArtifactRepository) (it instanceof MavenArtifactRepository ? it : getDelegate());
                repo.setName("MobSDK");
                repo.setUrl("https://mvn.sdk-vendor.example/android");
                if (!Boolean.TRUE.equals(customSkip.get()) && mobGroups.get() instanceof Collection) {
                    repo.content(new Action<RepositoryContentDescriptor>() {
                        public void execute(RepositoryContentDescriptor descriptor) {
                            for (Object group : (Collection) mobGroups.get()) {
                                descriptor.includeGroup(String.valueOf(group));
                            }
                        }
                    });
                }
                return repo;
            }

            public Object doCall() {
                return doCall(null);
            }
        }

        /**
         * The FlySDK repository (https://mvn.sdk-mirror.example/android); unless customSkip, it serves only the Mob groups.
         */
        public static final class _closure12 extends Closure implements GeneratedClosure {
            private Reference customSkip;
            private Reference mobGroups;

            public _closure12(Object owner, Object thisObject, Reference customSkip, Reference mobGroups) {
                super(owner, thisObject);
                this.customSkip = customSkip;
                this.mobGroups = mobGroups;
            }

            public Object doCall(Object it) {
                MavenArtifactRepository repo = (MavenArtifactRepository) (it instanceof MavenArtifactRepository ? it : getDelegate());
                repo.setName("FlySDK");
                repo.setUrl("https://mvn.sdk-mirror.example/android");
                if (!Boolean.TRUE.equals(customSkip.get()) && mobGroups.get() instanceof Collection) {
                    repo.content(new Action<RepositoryContentDescriptor>() {
                        public void execute(RepositoryContentDescriptor descriptor) {
                            for (Object group : (Collection) mobGroups.get()) {
                                descriptor.includeGroup(String.valueOf(group));
                            }
                        }
                    });
                }
                return repo;
            }

            public Object doCall() {
                return doCall(null);
            }
        }
    }

    public static final class _configMobMaven_closure6 extends Closure implements GeneratedClosure {
        public static transient boolean __$stMC;
        private static ClassInfo $staticClassInfo;
        private static SoftReference $callSiteArray;

        private static CallSiteArray $createCallSiteArray() {
            String[] stringArray = new String[]{"maven", "maven"};
            return new CallSiteArray(_configMobMaven_closure6.class, stringArray);
        }

        // Call site cache, held softly and rebuilt when it has been reclaimed.
        private static CallSite[] $getCallSiteArray() {
            SoftReference softReference = $callSiteArray;
            CallSiteArray callSiteArray;
            if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
                callSiteArray = _configMobMaven_closure6.$createCallSiteArray();
                $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
            }
            return callSiteArray.array;
        }

        // Declares the two SDK maven repositories.
        public Object doCall(Object it) throws Throwable {
            CallSite[] callSiteArray = _configMobMaven_closure6.$getCallSiteArray();
            callSiteArray[0].callCurrent(this, new _closure17(this, this.getThisObject()));
            return callSiteArray[1].callCurrent(this, new _closure18(this, this.getThisObject()));
        }

        @Generated
        public Object doCall() throws Throwable {
            _configMobMaven_closure6.$getCallSiteArray();
            return this.doCall(null);
        }

        public _configMobMaven_closure6(Object owner, Object thisObject) {
            super(owner, thisObject);
            _configMobMaven_closure6.$getCallSiteArray();
        }

        protected MetaClass $getStaticMetaClass() {
            if (this.getClass() == _configMobMaven_closure6.class) {
                ClassInfo classInfo = $staticClassInfo;
                if (classInfo == null) {
                    $staticClassInfo = classInfo = ClassInfo.getClassInfo(_configMobMaven_closure6.class);
                }
                return classInfo.getMetaClass();
            }
            MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
            return metaClass;
        }

        public static final class _closure17 extends Closure implements GeneratedClosure {
            public static transient boolean __$stMC;
            private static ClassInfo $staticClassInfo;
            private static SoftReference $callSiteArray;

            private static CallSiteArray $createCallSiteArray() {
                String[] stringArray = new String[]{"name", "url"};
                return new CallSiteArray(_closure17.class, stringArray);
            }

            // Call site cache, held softly and rebuilt when it has been reclaimed.
            private static CallSite[] $getCallSiteArray() {
                SoftReference softReference = $callSiteArray;
                CallSiteArray callSiteArray;
                if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
                    callSiteArray = _closure17.$createCallSiteArray();
                    $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
                }
                return callSiteArray.array;
            }

            // Sets the repository's name and URL.
            public Object doCall(Object it) throws Throwable {
                CallSite[] callSiteArray = _closure17.$getCallSiteArray();
                callSiteArray[0].callCurrent(this, "MobSDK");
                return callSiteArray[1].callCurrent(this, "https://repo-one.example/android");
            }

            @Generated
            public Object doCall() throws Throwable {
                _closure17.$getCallSiteArray();
                return this.doCall(null);
            }

            public _closure17(Object owner, Object thisObject) {
                super(owner, thisObject);
                _closure17.$getCallSiteArray();
            }

            protected MetaClass $getStaticMetaClass() {
                if (this.getClass() == _closure17.class) {
                    ClassInfo classInfo = $staticClassInfo;
                    if (classInfo == null) {
                        $staticClassInfo = classInfo = ClassInfo.getClassInfo(_closure17.class);
                    }
                    return classInfo.getMetaClass();
                }
                MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
                return metaClass;
            }
        }

        public static final class _closure18 extends Closure implements GeneratedClosure {
            public static transient boolean __$stMC;
            private static ClassInfo $staticClassInfo;
            private static SoftReference $callSiteArray;

            private static CallSiteArray $createCallSiteArray() {
                String[] stringArray = new String[]{"name", "url"};
                return new CallSiteArray(_closure18.class, stringArray);
            }

            // Call site cache, held softly and rebuilt when it has been reclaimed.
            private static CallSite[] $getCallSiteArray() {
                SoftReference softReference = $callSiteArray;
                CallSiteArray callSiteArray;
                if (softReference == null || (callSiteArray = (CallSiteArray) softReference.get()) == null) {
                    callSiteArray = _closure18.$createCallSiteArray();
                    $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
                }
                return callSiteArray.array;
            }

            // Sets the repository's name and URL.
            public Object doCall(Object it) throws Throwable {
                CallSite[] callSiteArray = _closure18.$getCallSiteArray();
                callSiteArray[0].callCurrent(this, "FlySDK");
                return callSiteArray[1].callCurrent(this, "https://repo-two.example/android");
            }

            @Generated
            public Object doCall() throws Throwable {
                _closure18.$getCallSiteArray();
                return this.doCall(null);
            }

            public _closure18(Object owner, Object thisObject) {
                super(owner, thisObject);
                _closure18.$getCallSiteArray();
            }

            protected MetaClass $getStaticMetaClass() {
                if (this.getClass() == _closure18.class) {
                    ClassInfo classInfo = $staticClassInfo;
                    if (classInfo == null) {
                        $staticClassInfo = classInfo = ClassInfo.getClassInfo(_closure18.class);
                    }
                    return classInfo.getMetaClass();
                }
                MetaClass metaClass = ScriptBytecodeAdapter.initMetaClass(this);
                return metaClass;
            }
        }
    }
}
