package com.mob;
import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.util.slurpersupport.NoChildren;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public class ManifestManager implements GroovyObject {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;

    public static Object addFeatures(Object parser, Object manifest, Set<String> featureSet, int version,
            String namespace) {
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

            public Object doCall(Object node) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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
            public Set getFeatureSet() {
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

            public Object doCall(Object feature) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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

    public static Object addMetadata(Object parser, Object app, HashMap<String, Object> map) {
        Reference parserRef = new Reference(parser);
        Reference appRef = new Reference(app);
        // Updates an existing <meta-data> entry with the same name, or appends a new one.
        final class _addMetadata_closure12 extends Closure implements GeneratedClosure {
            private static SoftReference $callSiteArray;
            private static ClassInfo $staticClassInfo;
            public static transient boolean __$stMC;
            private Reference app;
            private Reference parser;

            public Object doCall(Object key, Object value) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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

            public Object call(Object key, Object value) {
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
            Set<String> customPermissionSet, int version, String namespace) {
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

            public Object doCall(Object node) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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
            public Set getPermissionSet() {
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

            public Object doCall(Object permission) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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

            public Object doCall(Object node) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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
            public Set getCustomPermissionSet() {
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

            public Object doCall(Object permission) {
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
                $getCallSiteArray();
                super(owner, thisObject);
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
}
