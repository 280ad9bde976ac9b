package com.mob;
import com.mob.confs.moblink.MobLinkConfig;
import groovy.json.JsonSlurper;
import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.transform.Internal;
import groovy.util.XmlSlurper;
import groovy.util.slurpersupport.NoChildren;
import groovy.xml.XmlUtil;
import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ArrayUtil;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.DefaultGroovyMethods;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;

/**
 * Static helpers that locate AndroidManifest.xml files in build output and append parsed nodes to
 * a manifest.
 */
public class ManifestManager implements GroovyObject {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private transient MetaClass metaClass;

    public static Object addFeatures(Object parser, Object manifest, Set<String> featureSet, int version,
            String namespace) throws Throwable {
        Reference parserRef = new Reference(parser);
        Reference manifestRef = new Reference(manifest);
        Reference featureSetRef = new Reference(featureSet);
        Reference namespaceRef = new Reference(namespace);
        CallSite[] sites = $getCallSiteArray();
        // Removes every feature that the manifest already declares from the requested set.
        final class _addFeatures_closure9 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference featureSet;

            public Object doCall(Object node) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                String name = ShortTypeHandling.castToString(sites[0].call(sites[1].call(node, "@android:name")));
                return sites[2].call(featureSet.get(), name);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[3];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addFeatures_closure9.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "toString";
                names[1] = "getProperty";
                names[2] = "remove";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addFeatures_closure9(Object owner, Object thisObject, Reference featureSet) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.featureSet = featureSet;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addFeatures_closure9.class != _addFeatures_closure9.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addFeatures_closure9.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Set getFeatureSet() throws Throwable {
                $getCallSiteArray();
                return (Set) ScriptBytecodeAdapter.castToType(featureSet.get(), Set.class);
            }
        }
        sites[146]
                .call(sites[147].callGetProperty(manifestRef.get()),
                new _addFeatures_closure9(ManifestManager.class, ManifestManager.class, featureSetRef));
        // Appends a <uses-feature> node for each remaining feature.
        final class _addFeatures_closure10 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference parser;
            private Reference namespace;
            private Reference manifest;

            public Object doCall(Object feature) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                Object node = sites[0]
                        .call(parser.get(),
                        new GStringImpl(new Object[]{namespace.get(), feature},
                        new String[]{"<uses-feature ", " android:name=\"", "\" />"}));
                return sites[1].call(manifest.get(), node);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[2];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addFeatures_closure10.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "parseText";
                names[1] = "appendNode";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addFeatures_closure10(Object owner, Object thisObject, Reference parser, Reference namespace,
                    Reference manifest) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.parser = parser;
                this.namespace = namespace;
                this.manifest = manifest;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addFeatures_closure10.class != _addFeatures_closure10.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addFeatures_closure10.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Object getManifest() {
                $getCallSiteArray();
                return manifest.get();
            }

            @Generated
            public String getNamespace() {
                $getCallSiteArray();
                return ShortTypeHandling.castToString(namespace.get());
            }

            @Generated
            public Object getParser() {
                $getCallSiteArray();
                return parser.get();
            }
        }
        return sites[148]
                .call((Set) featureSetRef.get(),
                new _addFeatures_closure10(ManifestManager.class, ManifestManager.class, parserRef, namespaceRef,
                manifestRef));
    }

    public static Object addMetadata(Object parser, Object app, HashMap<String, Object> map) throws Throwable {
        Reference parserRef = new Reference(parser);
        Reference appRef = new Reference(app);
        // Updates an existing <meta-data> entry with the same name, or appends a new one.
        final class _addMetadata_closure12 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference app;
            private Reference parser;

            public Object doCall(Object key, Object value) throws Throwable {
                Reference keyRef = new Reference(key);
                CallSite[] sites = $getCallSiteArray();
                if (ScriptBytecodeAdapter.compareNotEqual(value, null)) {
                    // Matches a <meta-data> node whose android:name equals the key.
                    final class _closure29 extends Closure implements GeneratedClosure {
                        private Reference key;

                        public Object doCall(Object node) {
                            return ScriptBytecodeAdapter.compareEqual(
                                    String.valueOf(InvokerHelper.getProperty(node, "@android:name")),
                                    String.valueOf(key.get()));
                        }

                        public _closure29(Object owner, Object thisObject, Reference key) {
                            super(owner, thisObject);
                            this.key = key;
                        }
                    }
                    Object existing = sites[0]
                            .call(sites[1].callGetProperty(app.get()),
                            new _closure29(this,
                            ((Closure) this).getThisObject(), keyRef));
                    String cleaned = ShortTypeHandling.castToString(sites[2].call(sites[3].call(sites[4].call(value), "\"", " ")));
                    String text = ShortTypeHandling.castToString(sites[5].call(sites[6].call(sites[7].call(cleaned), "'", "")));
                    if (ScriptBytecodeAdapter.compareEqual(sites[8].call(existing), NoChildren.class)) {
                        GStringImpl impl = new GStringImpl(new Object[]{keyRef.get(), text},
                                new String[]{"\n                        <meta-data \n                            xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                            xmlns:tools=\"http://schemas.android.com/tools\"\n                            tools:node=\"merge\"\n                            android:name=\"",
                                "\" android:value=\"", "\"/>\n                    "});
                        return sites[9].call((Object) app.get(), (Object) sites[10].call(parser.get(), impl));
                    }
                    ScriptBytecodeAdapter.setField(text, _addMetadata_closure12.class, existing, "android:value");
                    return text;
                }
                return null;
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[12];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addMetadata_closure12.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "find";
                names[1] = "meta-data";
                names[2] = "trim";
                names[3] = "replaceAll";
                names[4] = "toString";
                names[5] = "trim";
                names[6] = "replaceAll";
                names[7] = "toString";
                names[8] = "getClass";
                names[9] = "appendNode";
                names[10] = "parseText";
                names[11] = "doCall";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addMetadata_closure12(Object owner, Object thisObject, Reference app, Reference parser) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.app = app;
                this.parser = parser;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addMetadata_closure12.class != _addMetadata_closure12.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addMetadata_closure12.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            public Object call(Object key, Object value) throws Throwable {
                Reference keyRef = new Reference(key);
                return $getCallSiteArray()[11].callCurrent(this, keyRef.get(), value);
            }

            @Generated
            public Object getApp() {
                $getCallSiteArray();
                return app.get();
            }

            @Generated
            public Object getParser() {
                $getCallSiteArray();
                return parser.get();
            }
        }
        return $getCallSiteArray()[150]
                .call(map,
                new _addMetadata_closure12(ManifestManager.class, ManifestManager.class, appRef, parserRef));
    }

    public static Object addPermissions(Object parser, Object manifest, Object packageName, Set<String> permissionSet,
            Set<String> customPermissionSet, int version, String namespace) throws Throwable {
        Reference parserRef = new Reference(parser);
        Reference manifestRef = new Reference(manifest);
        Reference packageNameRef = new Reference(packageName);
        Reference permissionSetRef = new Reference(permissionSet);
        Reference customPermissionSetRef = new Reference(customPermissionSet);
        Reference namespaceRef = new Reference(namespace);
        CallSite[] sites = $getCallSiteArray();
        // Removes every permission that the manifest already uses from the requested set.
        final class _addPermissions_closure5 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference permissionSet;

            public Object doCall(Object node) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                String name = ShortTypeHandling.castToString(sites[0].call(sites[1].call(node, "@android:name")));
                return sites[2].call(permissionSet.get(), name);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[3];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addPermissions_closure5.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "toString";
                names[1] = "getProperty";
                names[2] = "remove";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addPermissions_closure5(Object owner, Object thisObject, Reference permissionSet) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.permissionSet = permissionSet;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addPermissions_closure5.class != _addPermissions_closure5.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addPermissions_closure5.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Set getPermissionSet() throws Throwable {
                $getCallSiteArray();
                return (Set) ScriptBytecodeAdapter.castToType(permissionSet.get(), Set.class);
            }
        }
        sites[140]
                .call(sites[141].callGetProperty(manifestRef.get()),
                new _addPermissions_closure5(ManifestManager.class, ManifestManager.class, permissionSetRef));
        // Appends a <uses-permission> node for each remaining permission, filling in ${applicationId}.
        final class _addPermissions_closure6 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference namespace;
            private Reference packageName;
            private Reference parser;
            private Reference manifest;

            public Object doCall(Object permission) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                String xml = ShortTypeHandling.castToString(new GStringImpl(new Object[]{namespace.get(), permission},
                        new String[]{"<uses-permission ", " android:name=\"", "\" />"}));
                String resolved = (ScriptBytecodeAdapter.compareNotEqual(packageName.get(), null)
                        && DefaultTypeTransformation.booleanUnbox(sites[0].call(xml, "${applicationId}")) ? 1 : 0) != 0
                        ? ShortTypeHandling.castToString(sites[1].call(xml, "${applicationId}", packageName.get())) : xml;
                Object node = sites[2].call(parser.get(), resolved);
                return sites[3].call(manifest.get(), node);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[4];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addPermissions_closure6.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "contains";
                names[1] = "replace";
                names[2] = "parseText";
                names[3] = "appendNode";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addPermissions_closure6(Object owner, Object thisObject, Reference namespace, Reference packageName,
                    Reference parser, Reference manifest) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.namespace = namespace;
                this.packageName = packageName;
                this.parser = parser;
                this.manifest = manifest;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addPermissions_closure6.class != _addPermissions_closure6.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addPermissions_closure6.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Object getManifest() {
                $getCallSiteArray();
                return manifest.get();
            }

            @Generated
            public String getNamespace() {
                $getCallSiteArray();
                return ShortTypeHandling.castToString(namespace.get());
            }

            @Generated
            public Object getPackageName() {
                $getCallSiteArray();
                return packageName.get();
            }

            @Generated
            public Object getParser() {
                $getCallSiteArray();
                return parser.get();
            }
        }
        sites[142]
                .call((Set) permissionSetRef.get(),
                new _addPermissions_closure6(ManifestManager.class, ManifestManager.class, namespaceRef, packageNameRef,
                parserRef, manifestRef));
        // Removes every custom permission that the manifest already declares from the requested set.
        final class _addPermissions_closure7 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference customPermissionSet;

            public Object doCall(Object node) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                String name = ShortTypeHandling.castToString(sites[0].call(sites[1].call(node, "@android:name")));
                return sites[2].call(customPermissionSet.get(), name);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[3];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addPermissions_closure7.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "toString";
                names[1] = "getProperty";
                names[2] = "remove";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addPermissions_closure7(Object owner, Object thisObject, Reference customPermissionSet) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.customPermissionSet = customPermissionSet;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addPermissions_closure7.class != _addPermissions_closure7.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addPermissions_closure7.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Set getCustomPermissionSet() throws Throwable {
                $getCallSiteArray();
                return (Set) ScriptBytecodeAdapter.castToType(customPermissionSet.get(), Set.class);
            }
        }
        sites[143]
                .call(sites[144].callGetProperty(manifestRef.get()),
                new _addPermissions_closure7(ManifestManager.class, ManifestManager.class, customPermissionSetRef));
        Reference levelRef = new Reference("android:protectionLevel=\"signature\"");
        // Appends a signature-level <permission> node for each remaining custom permission.
        final class _addPermissions_closure8 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference namespace;
            private Reference level;
            private Reference packageName;
            private Reference parser;
            private Reference manifest;

            public Object doCall(Object permission) throws Throwable {
                CallSite[] sites = $getCallSiteArray();
                String xml = ShortTypeHandling.castToString(new GStringImpl(new Object[]{namespace.get(), permission, level.get()},
                        new String[]{"<permission ", " android:name=\"", "\" ", " />"}));
                String resolved = (ScriptBytecodeAdapter.compareNotEqual(packageName.get(), null)
                        && DefaultTypeTransformation.booleanUnbox(sites[0].call(xml, "${applicationId}")) ? 1 : 0) != 0
                        ? ShortTypeHandling.castToString(sites[1].call(xml, "${applicationId}", packageName.get())) : xml;
                Object node = sites[2].call(parser.get(), resolved);
                return sites[3].call(manifest.get(), node);
            }

            private static CallSiteArray $createCallSiteArray() {
                String[] names = new String[4];
                $createCallSiteArray_1(names);
                return new CallSiteArray(_addPermissions_closure8.class, names);
            }

            private static void $createCallSiteArray_1(String[] names) {
                names[0] = "contains";
                names[1] = "replace";
                names[2] = "parseText";
                names[3] = "appendNode";
            }

            private static CallSite[] $getCallSiteArray() {
                SoftReference reference = $callSiteArray;
                CallSiteArray array;
                if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                    array = $createCallSiteArray();
                    $callSiteArray = new SoftReference<>(array);
                }
                return array.array;
            }

            public _addPermissions_closure8(Object owner, Object thisObject, Reference namespace, Reference level,
                    Reference packageName, Reference parser, Reference manifest) {
                super(owner, thisObject);
                $getCallSiteArray();
                this.namespace = namespace;
                this.level = level;
                this.packageName = packageName;
                this.parser = parser;
                this.manifest = manifest;
            }

            protected MetaClass $getStaticMetaClass() {
                if (_addPermissions_closure8.class != _addPermissions_closure8.class) {
                    return ScriptBytecodeAdapter.initMetaClass(this);
                }
                ClassInfo info = $staticClassInfo;
                if (info == null) {
                    info = ClassInfo.getClassInfo(_addPermissions_closure8.class);
                    $staticClassInfo = info;
                }
                return info.getMetaClass();
            }

            @Generated
            public Object getLevel() {
                $getCallSiteArray();
                return level.get();
            }

            @Generated
            public Object getManifest() {
                $getCallSiteArray();
                return manifest.get();
            }

            @Generated
            public String getNamespace() {
                $getCallSiteArray();
                return ShortTypeHandling.castToString(namespace.get());
            }

            @Generated
            public Object getPackageName() {
                $getCallSiteArray();
                return packageName.get();
            }

            @Generated
            public Object getParser() {
                $getCallSiteArray();
                return parser.get();
            }
        }
        return sites[145]
                .call((Set) customPermissionSetRef.get(),
                new _addPermissions_closure8(ManifestManager.class, ManifestManager.class, namespaceRef, levelRef,
                packageNameRef, parserRef, manifestRef));
    }

    /**
     * 添加子节点
     * @param parser 解析者
     * @param manifest 父节点
     * @param nodes 添加的子类们
     */
    public static Object addSubNodeOfManifest(final Object parser, final Object manifest, final Set<String> nodes) {
        // The anonymous closure can only read effectively final locals, so the arguments are held
        // in Reference wrappers it can reach.
        final Reference<Object> newParser = new Reference<>(parser);
        final Reference<Object> newManifest = new Reference<>(manifest);
        try {
            // 对每个节点文本：manifest.appendNode(parser.parseText(it))
            return $getCallSiteArray()[149].call(nodes, new Closure<Object>(ManifestManager.class, ManifestManager.class) {
                public Object doCall(Object it) {
                    return InvokerHelper.invokeMethod(newManifest.get(), "appendNode",
                            InvokerHelper.invokeMethod(newParser.get(), "parseText", it));
                }
            });
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    /**
     * 获取Manifest文件
     * @param manifestOutputDirectory 指定的Manifest文件路径
     * @param variantName 变体名称
     * @return Manifest文件
     */
    private static Object getAndroidManifestXmlFromManifestOutputDirectory(final Object manifestOutputDirectory, final Object variantName) {
        try {
            final Reference<Object> outputDirectoryRef = new Reference<>(manifestOutputDirectory);
            CallSite[] sites = $getCallSiteArray();
            sites[243].call(MLog.class, new GStringImpl(new Object[]{variantName, outputDirectoryRef.get()},
                    new String[]{"variantName: ", ", manifestOutputDirectory: ", ""}));
            File manifestFile = (File) ScriptBytecodeAdapter.castToType(
                    sites[244].callConstructor(File.class, outputDirectoryRef.get(), "AndroidManifest.xml"), File.class);
            // Held in a Reference so the closures below can replace the candidate file; later
            // checks read whatever the closures last stored.
            final Reference<File> manifestFileRef = new Reference<>(manifestFile);
            // 目录下没有AndroidManifest.xml时，按output.json或output-metadata.json中列出的文件查找
            if (!DefaultTypeTransformation.booleanUnbox(sites[245].call(manifestFileRef.get()))) {
                File outputJsonFile = (File) ScriptBytecodeAdapter.castToType(
                        sites[246].callConstructor(File.class, outputDirectoryRef.get(), "output.json"), File.class);
                sites[247].call(MLog.class, new GStringImpl(new Object[]{sites[248].callGetProperty(outputJsonFile)},
                        new String[]{"outputJsonFile: ", ""}));
                if (DefaultTypeTransformation.booleanUnbox(sites[249].call(outputJsonFile))) {
                    try {
                        Object jsonObj = sites[250].call(sites[251].callConstructor(JsonSlurper.class), outputJsonFile);
                        sites[252].call(MLog.class, new GStringImpl(new Object[]{sites[253].call(jsonObj), jsonObj},
                                new String[]{"jsonObj(", "): ", ""}));
                        // A Map-shaped output.json and a list-shaped one are walked the same way.
                        // Both resolve each entry's "path" property against the output directory.
                        if (jsonObj instanceof Map) {
                            CallSite eachSite = sites[254];
                            Object values = sites[255].callGetProperty(jsonObj);
                            eachSite.call(values, new Closure<Object>(ManifestManager.class, ManifestManager.class) {
                                public Object doCall(Object it) {
                                    InvokerHelper.invokeStaticMethod(MLog.class, "info",
                                            new GStringImpl(new Object[]{it}, new String[]{"it: ", ""}));
                                    File file = (File) DefaultTypeTransformation.castToType(
                                            InvokerHelper.invokeConstructorOf(File.class,
                                                    new Object[]{outputDirectoryRef.get(), InvokerHelper.getProperty(it, "path")}),
                                            File.class);
                                    // Only an existing file is stored. If several visited entries
                                    // exist, each one overwrites the reference, so the last
                                    // visited one is kept.
                                    if (file.exists()) {
                                        manifestFileRef.set(file);
                                        return file;
                                    }
                                    return null;
                                }
                            });
                        } else {
                            sites[256].call(jsonObj, new Closure<Object>(ManifestManager.class, ManifestManager.class) {
                                public Object doCall(Object it) {
                                    InvokerHelper.invokeStaticMethod(MLog.class, "info",
                                            new GStringImpl(new Object[]{it}, new String[]{"it: ", ""}));
                                    File file = (File) DefaultTypeTransformation.castToType(
                                            InvokerHelper.invokeConstructorOf(File.class,
                                                    new Object[]{outputDirectoryRef.get(), InvokerHelper.getProperty(it, "path")}),
                                            File.class);
                                    if (file.exists()) {
                                        manifestFileRef.set(file);
                                        return file;
                                    }
                                    return null;
                                }
                            });
                        }
                    } catch (Throwable e) {
                        // A parse or lookup failure is only logged, so the fallback directories
                        // below still get a chance.
                        sites[257].call(MLog.class, e);
                    }
                } else {
                    // output-metadata.json is read only when output.json is absent. Its entries
                    // name the file under "outputFile" rather than "path".
                    try {
                        File outputFile = (File) ScriptBytecodeAdapter.castToType(
                                sites[258].callConstructor(File.class, outputDirectoryRef.get(), "output-metadata.json"), File.class);
                        Object jsonObj = sites[259].call(sites[260].callConstructor(JsonSlurper.class), outputFile);
                        CallSite eachSite = sites[261];
                        Object elements = sites[262].callGetProperty(jsonObj);
                        eachSite.call(elements, new Closure<Object>(ManifestManager.class, ManifestManager.class) {
                            public Object doCall(Object it) {
                                InvokerHelper.invokeStaticMethod(MLog.class, "info",
                                        new GStringImpl(new Object[]{it}, new String[]{"it: ", ""}));
                                File file = (File) DefaultTypeTransformation.castToType(
                                        InvokerHelper.invokeConstructorOf(File.class,
                                                new Object[]{outputDirectoryRef.get(), InvokerHelper.getProperty(it, "outputFile")}),
                                        File.class);
                                if (file.exists()) {
                                    manifestFileRef.set(file);
                                    return file;
                                }
                                return null;
                            }
                        });
                    } catch (Throwable e) {
                        // This also catches the case where neither JSON file is usable. The
                        // failure is logged and the directory fallbacks follow.
                        sites[263].call(MLog.class, e);
                    }
                }
            }
            // 仍未找到时依次尝试library_manifest和merged_manifest目录
            if (!DefaultTypeTransformation.booleanUnbox(sites[264].call(manifestFileRef.get()))) {
                // The relative path is joined without normalising. For example, with directory
                // "out/a/b" and variant "debug" the candidate is
                // "out/a/b/../../library_manifest/debug/AndroidManifest.xml", which resolves to
                // out/library_manifest/debug.
                manifestFileRef.set((File) ScriptBytecodeAdapter.castToType(sites[265].callConstructor(File.class,
                        outputDirectoryRef.get(), new GStringImpl(new Object[]{variantName},
                                new String[]{"../../library_manifest/", "/AndroidManifest.xml"})), File.class));
                if (!DefaultTypeTransformation.booleanUnbox(sites[266].call(manifestFileRef.get()))) {
                    manifestFileRef.set((File) ScriptBytecodeAdapter.castToType(sites[267].callConstructor(File.class,
                            outputDirectoryRef.get(), new GStringImpl(new Object[]{variantName},
                                    new String[]{"../../library_manifest/", "/AndroidManifest.xml"})), File.class));
                }
                if (!DefaultTypeTransformation.booleanUnbox(sites[268].call(manifestFileRef.get()))) {
                    manifestFileRef.set((File) ScriptBytecodeAdapter.castToType(sites[269].callConstructor(File.class,
                            outputDirectoryRef.get(), new GStringImpl(new Object[]{variantName},
                                    new String[]{"../../merged_manifest/", "/AndroidManifest.xml"})), File.class));
                }
                if (!DefaultTypeTransformation.booleanUnbox(sites[270].call(manifestFileRef.get()))) {
                    manifestFileRef.set((File) ScriptBytecodeAdapter.castToType(sites[271].callConstructor(File.class,
                            outputDirectoryRef.get(), new GStringImpl(new Object[]{variantName},
                                    new String[]{"../../merged_manifest/", "/AndroidManifest.xml"})), File.class));
                }
                // After every candidate has been tried, the error message carries the last path
                // tried, which is the merged_manifest one.
                if (!DefaultTypeTransformation.booleanUnbox(sites[272].call(manifestFileRef.get()))) {
                    throw (Throwable) sites[273].callConstructor(Throwable.class,
                            new GStringImpl(new Object[]{sites[274].callGetProperty(manifestFileRef.get())},
                                    new String[]{"manifestFile[", "] not exists"}));
                }
            }
            // Returns the direct AndroidManifest.xml, a file listed in the JSON, or a fallback
            // directory file, whichever matched last.
            return manifestFileRef.get();
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * 收集各个bundle的Manifest文件，每种查找失败时改用下一种
     */
    private static Object getBundleManifestOutputFile(final Object project, final String variantName) {
        try {
            CallSite[] sites = $getCallSiteArray();
            // Starts empty, so callers get a list even when every lookup fails. The list is never
            // null.
            List manifestXmls = ScriptBytecodeAdapter.createList(new Object[0]);
            try {
                // The first lookup chain: on any failure the next approach is tried, and only the
                // third failure is logged.
                sites[220].call(manifestXmls, sites[221].callStatic(ManifestManager.class,
                        sites[222].callGetProperty(sites[223].callStatic(ManifestManager.class, project)), variantName));
            } catch (Throwable e) {
                try {
                    Object manifestXmlFile = sites[224].callGetProperty(sites[225].callStatic(ManifestManager.class, project));
                    // In this fallback the file is added only when its check is truthy.
                    if (DefaultTypeTransformation.booleanUnbox(sites[226].call(manifestXmlFile))) {
                        sites[227].call(manifestXmls, manifestXmlFile);
                    }
                } catch (Throwable re) {
                    try {
                        sites[228].call(manifestXmls, sites[229].callStatic(ManifestManager.class,
                                sites[230].call(sites[231].call(sites[232].callGetProperty(
                                        sites[233].callStatic(ManifestManager.class, project)))), variantName));
                    } catch (Throwable e2) {
                        sites[234].call(MLog.class, e2);
                    }
                }
            }
            // This block runs whether or not the first one added anything, so the list can hold
            // zero, one or two entries.
            try {
                sites[235].call(manifestXmls, sites[236].callStatic(ManifestManager.class,
                        sites[237].callGetProperty(sites[238].callStatic(ManifestManager.class, project)), variantName));
            } catch (Throwable e) {
                try {
                    // Unlike the earlier fallback, this value is added without a check.
                    sites[239].call(manifestXmls,
                            sites[240].callGetProperty(sites[241].callStatic(ManifestManager.class, project)));
                } catch (Throwable e1) {
                    // A failure here is logged and the partial list is still returned.
                    sites[242].call(MLog.class, e1);
                }
            }
            return manifestXmls;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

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

    private static Object mergeManifestAfterTaskExecd(Object manifestFile__, Object project, String moblinkVersion, String packageName, Set<String> outerPermissions, Set<String> outerQueries, Set<String> providersList, Set<String> receiversList, LinkedHashMap<String, Object> serviceMetaDatasList, LinkedHashMap<String, String> serviceActionList, LinkedHashMap<String, String> serviceSchemeList, LinkedHashMap<String, String> serviceHostList, LinkedHashMap<String, String> servicePathList, LinkedHashMap<String, Set<String>> assignActivityActionMapForMobLinkSchemeConfigs__, Set<MobLinkConfig> mobLinkConfigs) throws Throwable {
        Reference assignActivityActionMapForMobLinkSchemeConfigs = new Reference(assignActivityActionMapForMobLinkSchemeConfigs__);
        CallSite[] callSites = $getCallSiteArray();
        if (!ScriptBytecodeAdapter.compareNotEqual(manifestFile__, (Object)null) || !DefaultTypeTransformation.booleanUnbox(callSites[82].call(manifestFile__))) {
            return Boolean.FALSE;
        } else {
            Object manifestSlurper = null;
            String commonExtraNS = "";
            if (DefaultTypeTransformation.booleanUnbox(callSites[83].call("true", moblinkVersion))) {
                manifestSlurper = callSites[84].callConstructor(XmlSlurper.class, Boolean.FALSE, Boolean.FALSE);
            } else {
                manifestSlurper = callSites[85].callConstructor(XmlSlurper.class);
                commonExtraNS = "xmlns:android=\"http://schemas.android.com/apk/res/android\"";
            }

            Object manifestRoot = callSites[86].call(manifestSlurper, manifestFile__);
            int targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[87].call(Utils.class, project));
            // Fall back to the targetSdkVersion declared in the manifest itself; read errors are ignored
            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (targetSdkVersion == 0) {
                    try {
                        Object permissionNodes = callSites[92].call(callSites[93].callGetProperty(manifestRoot), 0);
                        if (ScriptBytecodeAdapter.compareNotEqual(permissionNodes, (Object)null)) {
                            Object targetSdkVersionStr = callSites[94].call(ScriptBytecodeAdapter.getField(ManifestManager.class, permissionNodes, "android:targetSdkVersion"));
                            targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[95].call(Integer.class, targetSdkVersionStr));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            } else if (targetSdkVersion == 0) {
                try {
                    Object permissionNodes = callSites[88].call(callSites[89].callGetProperty(manifestRoot), 0);
                    if (ScriptBytecodeAdapter.compareNotEqual(permissionNodes, (Object)null)) {
                        Object targetSdkVersionStr = callSites[90].call(ScriptBytecodeAdapter.getField(ManifestManager.class, permissionNodes, "android:targetSdkVersion"));
                        targetSdkVersion = DefaultTypeTransformation.intUnbox(callSites[91].call(Integer.class, targetSdkVersionStr));
                    }
                } catch (Throwable ignored) {
                }
            }

            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual(outerPermissions, (Object)null) && targetSdkVersion > 0 && targetSdkVersion < 30) {
                    callSites[97].call(outerPermissions, "android.permission.QUERY_ALL_PACKAGES");
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual(outerPermissions, (Object)null) && targetSdkVersion > 0 && targetSdkVersion < 30) {
                callSites[96].call(outerPermissions, "android.permission.QUERY_ALL_PACKAGES");
            }

            callSites[98].call(MLog.class, new GStringImpl(new Object[]{callSites[99].callGetProperty(project), targetSdkVersion}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast targetSdkVersion: ", ""}));
            callSites[100].callStatic(ManifestManager.class, ArrayUtil.createArray(manifestSlurper, manifestRoot, packageName, outerPermissions, outerQueries, Integer.valueOf(targetSdkVersion), commonExtraNS));
            callSites[101].callStatic(ManifestManager.class, ArrayUtil.createArray(manifestSlurper, manifestRoot, providersList, Integer.valueOf(targetSdkVersion), commonExtraNS));
            callSites[102].callStatic(ManifestManager.class, manifestSlurper, manifestRoot, receiversList);
            Object appRootNode = callSites[103].call(callSites[104].callGetProperty(manifestRoot), 0);
            Reference appRootNode1 = new Reference(appRootNode);
            Object tmpAppNode;
            // Add an application node when the manifest has none
            if (ScriptBytecodeAdapter.compareEqual(appRootNode1.get(), (Object)null) || DefaultTypeTransformation.booleanUnbox(callSites[105].call(appRootNode1.get()))) {
                callSites[106].call(manifestRoot, (Object) callSites[107].call(manifestSlurper, "\n                                        <application\n                                            xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                                            xmlns:tools=\"http://schemas.android.com/tools\"\n                                            tools:node=\"merge\"\n                                            android:name=\"cn.fly.FlyApplication\"/>\n                                    "));
                Object newApp = callSites[108].call(callSites[109].callGetProperty(manifestRoot), 0);
                appRootNode1.set(newApp);
            }

            tmpAppNode = callSites[110].call(ScriptBytecodeAdapter.getField(ManifestManager.class, appRootNode1.get(), "android:name"));
            Object tmpAppNode__ = null;
            // Without an application name, set one through a placeholder attribute and re-parse the manifest; a
            // namespace-aware slurper needs the android prefix declared above the application, so the text declares it
            // once, on the manifest (the serialized text may declare it nowhere, or on the application itself)
            if (BytecodeInterface8.isOrigInt() && BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareEqual(tmpAppNode, (Object)null) || ScriptBytecodeAdapter.compareEqual(callSites[117].call(tmpAppNode), 0)) {
                    ScriptBytecodeAdapter.setField("cn.fly.FlyApplication", ManifestManager.class, appRootNode1.get(), "android-name____");
                    tmpAppNode__ = callSites[118].call(XmlUtil.class, manifestRoot);
                    manifestRoot = callSites[119].call(manifestSlurper, (Object) ShortTypeHandling.castToString(callSites[120].call(tmpAppNode__, "android-name____", "android:name")).replace(commonExtraNS, "").replaceFirst("<manifest", "<manifest " + commonExtraNS));
                    Object newApp = callSites[121].call(callSites[122].callGetProperty(manifestRoot), 0);
                    appRootNode1.set(newApp);
                }
            } else if (ScriptBytecodeAdapter.compareEqual(tmpAppNode, (Object)null) || ScriptBytecodeAdapter.compareEqual(callSites[111].call(tmpAppNode), 0)) {
                ScriptBytecodeAdapter.setField("cn.fly.FlyApplication", ManifestManager.class, appRootNode1.get(), "android-name____");
                tmpAppNode__ = callSites[112].call(XmlUtil.class, manifestRoot);
                manifestRoot = callSites[113].call(manifestSlurper, (Object) ShortTypeHandling.castToString(callSites[114].call(tmpAppNode__, "android-name____", "android:name")).replace(commonExtraNS, "").replaceFirst("<manifest", "<manifest " + commonExtraNS));
                Object newApp = callSites[115].call(callSites[116].callGetProperty(manifestRoot), 0);
                appRootNode1.set(newApp);
            }

            callSites[123].call(MLog.class, new GStringImpl(new Object[]{callSites[124].callGetProperty(project), appRootNode1.get()}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast app: ", ""}));
            callSites[125].callStatic(ManifestManager.class, manifestSlurper, appRootNode1.get(), serviceMetaDatasList);
            callSites[126].callStatic(ManifestManager.class, ArrayUtil.createArray(project, manifestSlurper, appRootNode1.get(), packageName, serviceActionList, serviceSchemeList, serviceHostList, servicePathList));
            if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
                if (ScriptBytecodeAdapter.compareNotEqual(mobLinkConfigs, (Object)null) && !DefaultTypeTransformation.booleanUnbox(callSites[129].call(mobLinkConfigs))) {
                    callSites[130].call(mobLinkConfigs, new _mergeManifestAfterTaskExecd_closure4(ManifestManager.class, ManifestManager.class, appRootNode1, assignActivityActionMapForMobLinkSchemeConfigs));
                }
            } else if (ScriptBytecodeAdapter.compareNotEqual(mobLinkConfigs, (Object)null) && !DefaultTypeTransformation.booleanUnbox(callSites[127].call(mobLinkConfigs))) {
                callSites[128].call(mobLinkConfigs, new _mergeManifestAfterTaskExecd_closure4(ManifestManager.class, ManifestManager.class, appRootNode1, assignActivityActionMapForMobLinkSchemeConfigs));
            }

            manifestRoot = callSites[131].call(manifestSlurper, (Object) callSites[132].call(XmlUtil.class, manifestRoot));
            Object newApp = callSites[133].call(callSites[134].callGetProperty(manifestRoot), 0);
            appRootNode1.set(newApp);
            callSites[135].callStatic(ManifestManager.class, ArrayUtil.createArray(project, manifestSlurper, appRootNode1.get(), packageName, (LinkedHashMap)assignActivityActionMapForMobLinkSchemeConfigs.get()));
            String manifestText = ShortTypeHandling.castToString(callSites[136].call(XmlUtil.class, manifestRoot));
            callSites[137].call(MLog.class, new GStringImpl(new Object[]{callSites[138].callGetProperty(project), manifestText}, new String[]{"[:", "][ManifestManager] mergeAndroidManifest doLast manifest text: ", ""}));
            callSites[139].call(manifestFile__, (Object)manifestText, (Object)"utf-8");
            return Boolean.TRUE;
        }
    }

    private static class _mergeManifestAfterTaskExecd_closure4 extends Closure implements GeneratedClosure {
        private static SoftReference $callSiteArray;
        private static ClassInfo $staticClassInfo;
        public static transient boolean __$stMC;
        private Reference app;
        private Reference assignActivityActionMap;

        public _mergeManifestAfterTaskExecd_closure4(Object _outerInstance, Object _thisObject, Reference app, Reference assignActivityActionMap) {
            super(_outerInstance, _thisObject);
            $getCallSiteArray();
            this.app = app;
            this.assignActivityActionMap = assignActivityActionMap;
        }

        public Object doCall(Object it) throws Throwable {
            CallSite[] callSites = $getCallSiteArray();
            Map sets = (Map)ScriptBytecodeAdapter.castToType(callSites[0].call(it, (Object) this.app.get()), Map.class);
            if (ScriptBytecodeAdapter.compareNotEqual(sets, (Object)null)) {
                callSites[1].call(sets, new ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure27(this, this.getThisObject(), this.assignActivityActionMap));
            }

            Map orSets = (Map)ScriptBytecodeAdapter.castToType(callSites[2].call(it, (Object) this.app.get()), Map.class);
            if (ScriptBytecodeAdapter.compareNotEqual(orSets, (Object)null)) {
                return callSites[3].call(orSets, new ManifestManager$_mergeManifestAfterTaskExecd_closure4$_closure28(this, this.getThisObject(), this.assignActivityActionMap));
            } else {
                return null;
            }
        }

        private static CallSiteArray $createCallSiteArray() {
            String[] names = new String[4];
            $createCallSiteArray_1(names);
            return new CallSiteArray(_mergeManifestAfterTaskExecd_closure4.class, names);
        }

        private static void $createCallSiteArray_1(String[] names) {
            names[0] = "checkSchemeHostAndGetFilter";
            names[1] = "each";
            names[2] = "checkHttpHostAndGetFilter";
            names[3] = "each";
        }

        private static CallSite[] $getCallSiteArray() {
            SoftReference reference = $callSiteArray;
            CallSiteArray array;
            if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
                array = $createCallSiteArray();
                $callSiteArray = new SoftReference<>(array);
            }
            return array.array;
        }

        protected MetaClass $getStaticMetaClass() {
            if (_mergeManifestAfterTaskExecd_closure4.class != _mergeManifestAfterTaskExecd_closure4.class) {
                return ScriptBytecodeAdapter.initMetaClass(this);
            }
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                info = ClassInfo.getClassInfo(_mergeManifestAfterTaskExecd_closure4.class);
                $staticClassInfo = info;
            }
            return info.getMetaClass();
        }

        @Generated
        public Object doCall() throws Throwable {
            $getCallSiteArray();
            return doCall(null);
        }

        @Generated
        public Object getApp() {
            $getCallSiteArray();
            return app.get();
        }

        @Generated
        public LinkedHashMap getAssignActivityActionMap() throws Throwable {
            $getCallSiteArray();
            return (LinkedHashMap) ScriptBytecodeAdapter.castToType(assignActivityActionMap.get(), LinkedHashMap.class);
        }
    }

    /**
     * The entry run once all projects are evaluated: gathers the manifest pieces of every SDK
     * config of the project's MobSDK block and hooks each variant output's processManifest task,
     * whose doLast patches the merged AndroidManifest.xml (mergeManifestAfterTaskExecd).
     */
    public static Object mergeManifest(final Project project) {
        MobSDKExtension extension = PluginImpl.findMobSDKExtension(project);
        if (extension == null) {
            return Boolean.FALSE;
        }
        final Set<String> permissionSet = new LinkedHashSet<String>();
        final Set<String> customPermissionSet = new LinkedHashSet<String>();
        final Set<String> featureSet = new LinkedHashSet<String>();
        final Set<String> subNodeOfManifestSet = new LinkedHashSet<String>();
        final LinkedHashMap<String, Object> metaDataMap = new LinkedHashMap<String, Object>();
        final LinkedHashMap<String, String> activityMap = new LinkedHashMap<String, String>();
        final LinkedHashMap<String, String> serviceMap = new LinkedHashMap<String, String>();
        final LinkedHashMap<String, String> receiverMap = new LinkedHashMap<String, String>();
        final LinkedHashMap<String, String> providerMap = new LinkedHashMap<String, String>();
        final LinkedHashMap<String, Set<String>> assignActivityActionMap = new LinkedHashMap<String, Set<String>>();
        final Set<MobLinkConfig> mobLinkConfigSet = new LinkedHashSet<MobLinkConfig>();
        Closure merger = new AssignActivityActionMerger(ManifestManager.class, ManifestManager.class,
                new Reference(assignActivityActionMap));
        for (BaseConfig config : extension.getConfigActions()) {
            permissionSet.addAll(config.getPermissions());
            customPermissionSet.addAll(config.getCustomPermissions());
            featureSet.addAll(config.getFeatures());
            subNodeOfManifestSet.addAll(config.getSubNodeOfManifest());
            metaDataMap.putAll(config.getMetaData());
            activityMap.putAll(config.getActivityMap());
            serviceMap.putAll(config.getServiceMap());
            receiverMap.putAll(config.getReceiverMap());
            providerMap.putAll(config.getProviderMap());
            DefaultGroovyMethods.each(config.getAssignActivityAction(), merger);
            if (config instanceof MobLinkConfig) {
                mobLinkConfigSet.add((MobLinkConfig) config);
            }
        }
        // excludePermissions / excludeMetaDatas of the MobSDK block take entries out again
        Object excludePermissions = extension.getProperty("excludePermissions");
        if (excludePermissions != null) {
            permissionSet.removeAll(DefaultGroovyMethods.flatten(Collections.singletonList(excludePermissions)));
        }
        Object excludeMetaDatas = extension.getProperty("excludeMetaDatas");
        if (excludeMetaDatas != null) {
            metaDataMap.keySet().removeAll(DefaultGroovyMethods.flatten(Collections.singletonList(excludeMetaDatas)));
        }
        BuildSession session = BuildSession.getInstance();
        String autoConfig = session.getAndSetFlagValueInBuilding("autoConfig", extension.getProperty("autoConfig"));
        MLog.info("[:" + project.getName() + "][ManifestManager] autoConfig: " + autoConfig);
        if ("false".equalsIgnoreCase(String.valueOf(autoConfig))) {
            return Boolean.FALSE;
        }
        final String appBundleMode = session.getAndSetFlagValueInBuilding("appBundleMode", extension.getProperty("appBundleMode"));
        final String disableNamespaceAware = session.getAndSetFlagValueInBuilding("disableNamespaceAware",
                extension.getProperty("disableNamespaceAware"));
        MLog.info("[:" + project.getName() + "][ManifestManager] appBundleMode: " + appBundleMode
                + ", disableNamespaceAware: " + disableNamespaceAware);
        Object android = PluginImpl.findAndroidExtension(project);
        if (android == null) {
            return Boolean.FALSE;
        }
        Object variants = null;
        try {
            variants = InvokerHelper.getProperty(android, "applicationVariants");
        } catch (Throwable ignored) {
        }
        if (variants == null) {
            try {
                variants = InvokerHelper.getProperty(android, "libraryVariants");
            } catch (Throwable ignored) {
            }
        }
        MLog.info("[:" + project.getName() + "][ManifestManager] variants: " + variants);
        if (variants == null) {
            return Boolean.FALSE;
        }
        // null is the output's own folder; an ABI split adds one folder per ABI
        final List<String> abiDirs = new ArrayList<String>();
        abiDirs.add(null);
        try {
            Object abi = InvokerHelper.invokeMethod(InvokerHelper.invokeMethod(android, "getSplits", null), "getAbi", null);
            if (DefaultTypeTransformation.booleanUnbox(InvokerHelper.invokeMethod(abi, "isEnable", null))) {
                abiDirs.addAll((Collection<String>) InvokerHelper.invokeMethod(abi, "getAbiFilters", null));
                if (DefaultTypeTransformation.booleanUnbox(InvokerHelper.invokeMethod(abi, "isUniversalApk", null))) {
                    abiDirs.add("universal");
                }
            }
        } catch (Throwable e) {
            MLog.error(e);
        }
        final Reference mergeResult = new Reference(Boolean.FALSE);
        InvokerHelper.invokeMethod(variants, "all", new Object[]{new Closure<Object>(ManifestManager.class, ManifestManager.class) {
            public Object doCall(Object variant) {
                Object packageName = null;
                try {
                    packageName = InvokerHelper.getProperty(variant, "applicationId");
                } catch (Throwable ignored) {
                }
                for (String abiDir : abiDirs) {
                    InvokerHelper.invokeMethod(InvokerHelper.getProperty(variant, "outputs"), "all", new Object[]{
                            new ManifestMergeTaskClosure(ManifestManager.class, ManifestManager.class, new Reference(project),
                                    mergeResult, new Reference(appBundleMode), new Reference(variant), new Reference(abiDir),
                                    new Reference(disableNamespaceAware), new Reference(packageName == null ? null : String.valueOf(packageName)),
                                    new Reference(permissionSet), new Reference(customPermissionSet), new Reference(featureSet),
                                    new Reference(subNodeOfManifestSet), new Reference(metaDataMap), new Reference(activityMap),
                                    new Reference(serviceMap), new Reference(receiverMap), new Reference(providerMap),
                                    new Reference(assignActivityActionMap), new Reference(mobLinkConfigSet))});
                }
                return null;
            }
        }});
        return mergeResult.get();
    }

    /**
     * Appends each activity, service, receiver and provider whose android:name the application
     * node does not declare yet (as activity or activity-alias).
     */
    public static Object addComponents(Object project, Object parser, Object app, Object packageName,
            LinkedHashMap<String, String> activityMap, LinkedHashMap<String, String> serviceMap,
            LinkedHashMap<String, String> receiverMap, LinkedHashMap<String, String> providerMap) {
        String[] kinds = {"activity", "service", "receiver", "provider"};
        List<LinkedHashMap<String, String>> maps = Arrays.asList(activityMap, serviceMap, receiverMap, providerMap);
        for (int i = 0; i < kinds.length; i++) {
            LinkedHashMap<String, String> map = maps.get(i);
            if (map == null) {
                continue;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Reference key = new Reference(entry.getKey());
                boolean declared = !(InvokerHelper.invokeMethod(InvokerHelper.getProperty(app, kinds[i]), "find",
                        new Object[]{new ActivityNameMatcher(ManifestManager.class, ManifestManager.class, key)}) instanceof NoChildren);
                if (!declared && i == 0) {
                    declared = !(InvokerHelper.invokeMethod(InvokerHelper.getProperty(app, "activity-alias"), "find",
                            new Object[]{new ActivityNameMatcher(ManifestManager.class, ManifestManager.class, key)}) instanceof NoChildren);
                }
                MLog.info("[:" + InvokerHelper.getProperty(project, "name") + "][ManifestManager] " + kinds[i] + " "
                        + entry.getKey() + " declared: " + declared);
                if (!declared) {
                    InvokerHelper.invokeMethod(app, "appendNode", new Object[]{InvokerHelper.invokeMethod(parser, "parseText",
                            new Object[]{replaceMobApplicationIDToPackageName(packageName, entry.getValue())})});
                }
            }
        }
        return app;
    }

    /**
     * Appends the given nodes (intent-filters, ...) to the activity or activity-alias of each
     * name.
     */
    public static Object addAssignActivityActions(Object project, Object parser, Object app, Object packageName,
            LinkedHashMap<String, Set<String>> assignActivityActionMap) {
        if (assignActivityActionMap == null) {
            return app;
        }
        for (Map.Entry<String, Set<String>> entry : assignActivityActionMap.entrySet()) {
            Reference key = new Reference(entry.getKey());
            Object node = InvokerHelper.invokeMethod(InvokerHelper.getProperty(app, "activity"), "find",
                    new Object[]{new ActivityNameMatcher(ManifestManager.class, ManifestManager.class, key)});
            if (node instanceof NoChildren) {
                node = InvokerHelper.invokeMethod(InvokerHelper.getProperty(app, "activity-alias"), "find",
                        new Object[]{new ActivityNameMatcher(ManifestManager.class, ManifestManager.class, key)});
            }
            MLog.info("[:" + InvokerHelper.getProperty(project, "name") + "][ManifestManager] assign actions to "
                    + entry.getKey() + ": " + !(node instanceof NoChildren));
            if (!(node instanceof NoChildren) && entry.getValue() != null) {
                DefaultGroovyMethods.each(entry.getValue(), new ActivityNodeAppender(ManifestManager.class, ManifestManager.class,
                        new Reference(packageName), new Reference(node), new Reference(parser)));
            }
        }
        return app;
    }

    /**
     * The node text with Consts.REPLACEMENT_APPLICATION_ID and ${applicationId} replaced by the
     * package name (unchanged when the package name is unknown).
     */
    public static String replaceMobApplicationIDToPackageName(Object packageName, Object text) {
        String result = String.valueOf(text);
        if (packageName == null) {
            return result;
        }
        if (result.contains(Consts.REPLACEMENT_APPLICATION_ID)) {
            result = result.replace(Consts.REPLACEMENT_APPLICATION_ID, String.valueOf(packageName));
        }
        if (result.contains("${applicationId}")) {
            result = result.replace("${applicationId}", String.valueOf(packageName));
        }
        return result;
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[275];
        $createCallSiteArray_1(names);
        return new CallSiteArray(ManifestManager.class, names);
    }

    // Names of the dynamic call sites, indexed by call-site slot.
    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "findMobSDKExtension";
        names[1] = "each";
        names[2] = "size";
        names[3] = "equalsIgnoreCase";
        names[4] = "valueOf";
        names[5] = "encryptConfig";
        names[6] = "findAssetsDir";
        names[7] = "placeConfigHere";
        names[8] = "<$constructor$>";
        names[9] = "saveObjectToFile";
        names[10] = "getAbsolutePath";
        names[11] = "info";
        names[12] = "name";
        names[13] = "putAll";
        names[14] = "putAll";
        names[15] = "info";
        names[16] = "plus";
        names[17] = "plus";
        names[18] = "plus";
        names[19] = "plus";
        names[20] = "plus";
        names[21] = "name";
        names[22] = "encryptConfig";
        names[23] = "excludePermissionConfig";
        names[24] = "getExcludePermissions";
        names[25] = "excludePermissionConfig";
        names[26] = "removeAll";
        names[27] = "getExcludePermissions";
        names[28] = "excludePermissionConfig";
        names[29] = "removeAll";
        names[30] = "getExcludePermissions";
        names[31] = "excludePermissionConfig";
        names[32] = "excludePermissionConfig";
        names[33] = "getExcludePermissions";
        names[34] = "excludePermissionConfig";
        names[35] = "removeAll";
        names[36] = "getExcludePermissions";
        names[37] = "excludePermissionConfig";
        names[38] = "removeAll";
        names[39] = "getExcludePermissions";
        names[40] = "excludePermissionConfig";
        names[41] = "excludeMetaDataConfig";
        names[42] = "getExcludeMetaDatas";
        names[43] = "excludeMetaDataConfig";
        names[44] = "removeAll";
        names[45] = "excludeMetaDataConfig";
        names[46] = "getExcludeMetaDatas";
        names[47] = "excludeMetaDataConfig";
        names[48] = "removeAll";
        names[49] = "getAndSetFlagValueInBuilding";
        names[50] = "getInstance";
        names[51] = "autoConfig";
        names[52] = "info";
        names[53] = "name";
        names[54] = "equalsIgnoreCase";
        names[55] = "getAndSetFlagValueInBuilding";
        names[56] = "getInstance";
        names[57] = "appBundleMode";
        names[58] = "getAndSetFlagValueInBuilding";
        names[59] = "getInstance";
        names[60] = "disableNamespaceAware";
        names[61] = "info";
        names[62] = "name";
        names[63] = "findAndroidExtension";
        names[64] = "applicationVariants";
        names[65] = "libraryVariants";
        names[66] = "applicationVariants";
        names[67] = "libraryVariants";
        names[68] = "info";
        names[69] = "name";
        names[70] = "<$constructor$>";
        names[71] = "getSplits";
        names[72] = "getAbi";
        names[73] = "isEnable";
        names[74] = "getAbiFilters";
        names[75] = "addAll";
        names[76] = "isUniversalApk";
        names[77] = "add";
        names[78] = "error";
        names[79] = "info";
        names[80] = "name";
        names[81] = "all";
        names[82] = "exists";
        names[83] = "equalsIgnoreCase";
        names[84] = "<$constructor$>";
        names[85] = "<$constructor$>";
        names[86] = "parse";
        names[87] = "getTargetSdkVersion";
        names[88] = "getAt";
        names[89] = "uses-sdk";
        names[90] = "toString";
        names[91] = "parseInt";
        names[92] = "getAt";
        names[93] = "uses-sdk";
        names[94] = "toString";
        names[95] = "parseInt";
        names[96] = "remove";
        names[97] = "remove";
        names[98] = "info";
        names[99] = "name";
        names[100] = "addPermissions";
        names[101] = "addFeatures";
        names[102] = "addSubNodeOfManifest";
        names[103] = "getAt";
        names[104] = "application";
        names[105] = "isEmpty";
        names[106] = "appendNode";
        names[107] = "parseText";
        names[108] = "getAt";
        names[109] = "application";
        names[110] = "toString";
        names[111] = "length";
        names[112] = "serialize";
        names[113] = "parseText";
        names[114] = "replace";
        names[115] = "getAt";
        names[116] = "application";
        names[117] = "length";
        names[118] = "serialize";
        names[119] = "parseText";
        names[120] = "replace";
        names[121] = "getAt";
        names[122] = "application";
        names[123] = "info";
        names[124] = "name";
        names[125] = "addMetadata";
        names[126] = "addComponents";
        names[127] = "isEmpty";
        names[128] = "each";
        names[129] = "isEmpty";
        names[130] = "each";
        names[131] = "parseText";
        names[132] = "serialize";
        names[133] = "getAt";
        names[134] = "application";
        names[135] = "addAssignActivityActions";
        names[136] = "serialize";
        names[137] = "info";
        names[138] = "name";
        names[139] = "setText";
        names[140] = "each";
        names[141] = "uses-permission";
        names[142] = "each";
        names[143] = "each";
        names[144] = "permission";
        names[145] = "each";
        names[146] = "each";
        names[147] = "uses-feature";
        names[148] = "each";
        names[149] = "each";
        names[150] = "each";
        names[151] = "each";
        names[152] = "each";
        names[153] = "each";
        names[154] = "each";
        names[155] = "each";
        names[156] = "info";
        names[157] = "name";
        names[158] = "find";
        names[159] = "getClass";
        names[160] = "find";
        names[161] = "activity-alias";
        names[162] = "getClass";
        names[163] = "find";
        names[164] = "activity-alias";
        names[165] = "getClass";
        names[166] = "replaceMobApplicationIDToPackageName";
        names[167] = "appendNode";
        names[168] = "parseText";
        names[169] = "info";
        names[170] = "name";
        names[171] = "getClass";
        names[172] = "contains";
        names[173] = "REPLACEMENT_APPLICATION_ID";
        names[174] = "replace";
        names[175] = "REPLACEMENT_APPLICATION_ID";
        names[176] = "contains";
        names[177] = "replace";
        names[178] = "get";
        names[179] = "processManifestProvider";
        names[180] = "info";
        names[181] = "processManifest";
        names[182] = "info";
        names[183] = "add";
        names[184] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[185] = "manifestOutputDirectory";
        names[186] = "getProcessManifestTask";
        names[187] = "manifestOutputFile";
        names[188] = "getProcessManifestTask";
        names[189] = "exists";
        names[190] = "add";
        names[191] = "add";
        names[192] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[193] = "getAsFile";
        names[194] = "get";
        names[195] = "manifestOutputDirectory";
        names[196] = "getProcessManifestTask";
        names[197] = "add";
        names[198] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[199] = "getAsFile";
        names[200] = "get";
        names[201] = "multiApkManifestOutputDirectory";
        names[202] = "getProcessManifestTask";
        names[203] = "add";
        names[204] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[205] = "getAsFile";
        names[206] = "get";
        names[207] = "packagedManifestOutputDirectory";
        names[208] = "getProcessManifestTask";
        names[209] = "info";
        names[210] = "add";
        names[211] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[212] = "instantRunManifestOutputDirectory";
        names[213] = "getProcessManifestTask";
        names[214] = "add";
        names[215] = "instantRunManifestOutputFile";
        names[216] = "getProcessManifestTask";
        names[217] = "info";
        names[218] = "plus";
        names[219] = "getMessage";
        names[220] = "add";
        names[221] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[222] = "bundleManifestOutputDirectory";
        names[223] = "getProcessManifestTask";
        names[224] = "bundleManifestOutputFile";
        names[225] = "getProcessManifestTask";
        names[226] = "exists";
        names[227] = "add";
        names[228] = "add";
        names[229] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[230] = "getAsFile";
        names[231] = "get";
        names[232] = "bundleManifestOutputDirectory";
        names[233] = "getProcessManifestTask";
        names[234] = "info";
        names[235] = "add";
        names[236] = "getAndroidManifestXmlFromManifestOutputDirectory";
        names[237] = "instantRunBundleManifestOutputDirectory";
        names[238] = "getProcessManifestTask";
        names[239] = "add";
        names[240] = "instantRunBundleManifestOutputFile";
        names[241] = "getProcessManifestTask";
        names[242] = "info";
        names[243] = "info";
        names[244] = "<$constructor$>";
        names[245] = "exists";
        names[246] = "<$constructor$>";
        names[247] = "info";
        names[248] = "path";
        names[249] = "exists";
        names[250] = "parse";
        names[251] = "<$constructor$>";
        names[252] = "info";
        names[253] = "getClass";
        names[254] = "each";
        names[255] = "elements";
        names[256] = "each";
        names[257] = "info";
        names[258] = "<$constructor$>";
        names[259] = "parse";
        names[260] = "<$constructor$>";
        names[261] = "each";
        names[262] = "elements";
        names[263] = "info";
        names[264] = "exists";
        names[265] = "<$constructor$>";
        names[266] = "exists";
        names[267] = "<$constructor$>";
        names[268] = "exists";
        names[269] = "<$constructor$>";
        names[270] = "exists";
        names[271] = "<$constructor$>";
        names[272] = "exists";
        names[273] = "<$constructor$>";
        names[274] = "path";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray $ica;
        SoftReference $tcs = $callSiteArray;
        if ($tcs == null || ($ica = (CallSiteArray)$tcs.get()) == null) {
            $ica = $createCallSiteArray();
            $callSiteArray = new SoftReference($ica);
        }
        return $ica.array;
    }

    @Generated
    public ManifestManager() {
        $getCallSiteArray();
        MetaClass $mc = this.$getStaticMetaClass();
        this.metaClass = $mc;
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != ManifestManager.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo $ref = $staticClassInfo;
        if ($ref == null) {
            $staticClassInfo = $ref = ClassInfo.getClassInfo(this.getClass());
        }
        return $ref.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        MetaClass mc = this.metaClass;
        if (mc != null) {
            return mc;
        }
        this.metaClass = this.$getStaticMetaClass();
        return this.metaClass;
    }

    @Override
    @Generated
    @Internal
    public Object getProperty(String property) {
        return this.getMetaClass().getProperty(this, property);
    }

    @Generated
    @Internal
    public Object invokeMethod(String method, Object args) {
        return this.getMetaClass().invokeMethod(this, method, args);
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public void setProperty(String property, Object newValue) {
        this.getMetaClass().setProperty(this, property, newValue);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
