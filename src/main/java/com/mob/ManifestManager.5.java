package com.mob;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.transform.Generated;
import groovy.transform.Internal;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public class ManifestManager implements GroovyObject {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    private transient MetaClass metaClass;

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
