package com.mob;

import groovy.json.JsonSlurper;
import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.Reference;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Static helpers that locate AndroidManifest.xml files in build output and append parsed nodes to
 * a manifest.
 */
public class ManifestManager implements GroovyObject {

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

}
