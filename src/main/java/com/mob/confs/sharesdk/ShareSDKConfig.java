package com.mob.confs.sharesdk;

import com.mob.BaseConfig;
import com.mob.BuildSession;
import com.mob.Consts;
import com.mob.MLog;
import com.mob.MobSDKExtension;
import com.mob.Utils;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.BytecodeInterface8;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.gradle.api.Project;
import org.gradle.util.ConfigureUtil;

public class ShareSDKConfig extends BaseConfig<MobSDKExtension> {
	private static SoftReference $callSiteArray;
	private static ClassInfo $staticClassInfo;
	public static transient boolean __$stMC;
	private boolean gui = true;

	private PluginsDevInfo devInfo;
	private boolean encryptXML = false;

	public ShareSDKConfig(Project project, MobSDKExtension extension) {
		super(ShortTypeHandling.castToString(Consts.SDKName.ShareSDK.getName()), project, extension,
				new ShareSDKDependency(project, extension));
		CallSite[] sites = $getCallSiteArray();
		try {
			sites[3].callCurrent(this, new HiddenMembersClosure(this, this));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows the given throwable unchanged, checked or not.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}

	public Object devInfo(Closure c) {
		CallSite[] sites = $getCallSiteArray();
		try {
			Object configured = sites[24].call(ConfigureUtil.class, c,
					sites[25].callConstructor(PluginsDevInfo.class, this, sites[26].callGroovyObjectGetProperty(this),
							sites[27].callGroovyObjectGetProperty(this)));
			devInfo = (PluginsDevInfo) ScriptBytecodeAdapter.castToType(configured, PluginsDevInfo.class);
			return configured;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public Object encryptXML(boolean b) {
		$getCallSiteArray();
		encryptXML = b;
		return b;
	}

	@Override
	public Object methodMissing(String name, Object args) {
		CallSite[] sites = $getCallSiteArray();
		Integer index = 0;
		CallSite devInfoSite;
		CallSite getAtSite;
		try {
			if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
				if (!(DefaultTypeTransformation.booleanUnbox(sites[14].call("devInfo", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[15].call("devInfos", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[16].call("platform", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[17].call("platforms", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[18].call("plat", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[19].call("plats", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[20].call("info", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[21].call("infos", name)))) {
					ScriptBytecodeAdapter.invokeMethodOnSuperN(BaseConfig.class, this, "methodMissing",
							new Object[]{name, args});
					return null;
				}
				devInfoSite = sites[22];
				getAtSite = sites[23];
			} else {
				if (!(DefaultTypeTransformation.booleanUnbox(sites[4].call("devInfo", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[5].call("devInfos", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[6].call("platform", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[7].call("platforms", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[8].call("plat", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[9].call("plats", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[10].call("info", name))
						|| DefaultTypeTransformation.booleanUnbox(sites[11].call("infos", name)))) {
					ScriptBytecodeAdapter.invokeMethodOnSuperN(BaseConfig.class, this, "methodMissing",
							new Object[]{name, args});
					return null;
				}
				devInfoSite = sites[12];
				getAtSite = sites[13];
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
		try {
			devInfoSite.callCurrent(this, getAtSite.call(args, index));
		} catch (Throwable e) {
			// errors while applying the block are passed to the caller
			throw sneakyThrow(e);
		}
		return null;
	}

	@Override
	public LinkedHashMap<String, String> getActivityMap() {
		CallSite[] sites = $getCallSiteArray();
		try {
			Map map = ScriptBytecodeAdapter.createMap(new Object[0]);
			if (DefaultTypeTransformation.booleanUnbox(sites[28].callGroovyObjectGetProperty(this))) {
				sites[29].call(map, "cn.sharesdk.framework.loopshare.RestoreTempActivity",
						"\n                <activity\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    android:name=\"cn.sharesdk.framework.loopshare.RestoreTempActivity\"\n                    android:exported=\"false\"\n                    android:configChanges=\"keyboardHidden|orientation|screenSize\"\n                    android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n                    android:windowSoftInputMode=\"stateHidden|adjustResize\"\n                    android:launchMode=\"singleTop\"/>\n            ");
				sites[30].call(map, "cn.sharesdk.loopshare.LoopShareActivity",
						new GStringImpl(new Object[]{sites[31]
								.callGroovyObjectGetProperty(sites[32].callGroovyObjectGetProperty(this))},
								new String[]{"\n                <activity\n                    xmlns:android=\"http://schemas.android.com/apk/res/android\"\n                    xmlns:tools=\"http://schemas.android.com/tools\"\n                    android:name=\"cn.sharesdk.loopshare.LoopShareActivity\"\n                    android:exported=\"true\"\n                    android:launchMode=\"singleTask\"\n                    android:theme=\"@android:style/Theme.Translucent.NoTitleBar.Fullscreen\">\n                    <intent-filter>\n                        <action android:name=\"android.intent.action.VIEW\" />\n                        <category android:name=\"android.intent.category.DEFAULT\"/>\n                        <category android:name=\"android.intent.category.BROWSABLE\"/>\n                        <data android:scheme=\"ssdk",
										"\" android:host=\"cn.sharesdk.loop\"/>\n                        </intent-filter>\n                </activity>\n            "}));
			}
			return (LinkedHashMap<String, String>) ScriptBytecodeAdapter.castToType(map, LinkedHashMap.class);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public Object gui(boolean fukkit) {
		$getCallSiteArray();
		gui = fukkit;
		return fukkit;
	}

	@Override
	public Object actionAfterProjectsEvaluated() {
		CallSite[] sites = $getCallSiteArray();
		try {
			String buildConfig = ShortTypeHandling.castToString(sites[33].call(sites[34].call(BuildSession.class),
					new GStringImpl(new Object[]{sites[35].callGroovyObjectGetProperty(this),
							sites[36].callGroovyObjectGetProperty(this)}, new String[]{"", "_config_", ""}),
					sites[37].callGroovyObjectGetProperty(this)));
			sites[38].call(MLog.class, new GStringImpl(new Object[]{
					sites[39].callGetProperty(sites[40].callGroovyObjectGetProperty(this)),
					sites[41].callGroovyObjectGetProperty(this), buildConfig,
					sites[42].callGroovyObjectGetProperty(this)},
					new String[]{"[:", "][", "] build ShareSDK.xml actionAfterProjectsEvaluated disableConfig used: ",
							", conf: ", ""}));
			Integer zero = 0;
			StringBuilder xmlBuilder;
			File xmlFile;
			CallSite setTextSite;
			CallSite toStringSite;
			if (BytecodeInterface8.isOrigZ() && !__$stMC && !BytecodeInterface8.disabledStandardMetaClass()) {
				if (!(!DefaultTypeTransformation.booleanUnbox(sites[82].call("true", buildConfig)) && devInfo != null
						&& sites[83].callGroovyObjectGetProperty(devInfo) != null)) {
					return null;
				}
				boolean useOldXML = !encryptXML;
				if (encryptXML) {
					Reference xmlMap = new Reference(ScriptBytecodeAdapter.castToType(
							ScriptBytecodeAdapter.createMap(new Object[0]), LinkedHashMap.class));
					sites[84].call(sites[85].callGroovyObjectGetProperty(devInfo),
							new PlatformFieldsClosure(this, this, xmlMap));
					File xmlDir = (File) ScriptBytecodeAdapter.castToType(sites[86].call(Utils.class,
							sites[87].callGroovyObjectGetProperty(this), "ShareSDK.config",
							sites[88].callGroovyObjectGetProperty(this)), File.class);
					File configFile = (File) ScriptBytecodeAdapter.castToType(
							sites[89].callConstructor(File.class, xmlDir, "ShareSDK.config"), File.class);
					useOldXML = !DefaultTypeTransformation.booleanUnbox(
							sites[90].call(Utils.class, xmlMap.get(), sites[91].call(configFile)));
					sites[92].call(MLog.class, new GStringImpl(new Object[]{
							sites[93].callGetProperty(sites[94].callGroovyObjectGetProperty(this)),
							sites[95].callGroovyObjectGetProperty(this), sites[96].call(configFile), !useOldXML},
							new String[]{"[:", "][", "] actionAfterProjectsEvaluated encrypt xmlFile: ", ", res: ", ""}));
				}
				sites[97].call(MLog.class, new GStringImpl(new Object[]{
						sites[98].callGetProperty(sites[99].callGroovyObjectGetProperty(this)),
						sites[100].callGroovyObjectGetProperty(this), useOldXML, encryptXML},
						new String[]{"[:", "][", "] actionAfterProjectsEvaluated useOldXML: ", ", encryptXML: ", ""}));
				if (!useOldXML) {
					return null;
				}
				Reference builder = new Reference(sites[101].callConstructor(StringBuilder.class));
				sites[102].call(sites[103].callGroovyObjectGetProperty(devInfo),
						new XmlElementClosure(this, this, builder));
				if (!ScriptBytecodeAdapter.compareGreaterThan(sites[104].call(builder.get()), zero)) {
					return null;
				}
				xmlBuilder = (StringBuilder) ScriptBytecodeAdapter.castToType(
						sites[105].callConstructor(StringBuilder.class), StringBuilder.class);
				sites[106].call(xmlBuilder, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
				sites[107].call(xmlBuilder, "<DevInfor>\n");
				sites[108].call((Object) xmlBuilder, builder.get());
				sites[109].call(xmlBuilder, "</DevInfor>");
				File xmlDir = (File) ScriptBytecodeAdapter.castToType(sites[110].call(Utils.class,
						sites[111].callGroovyObjectGetProperty(this), "ShareSDK.xml",
						sites[112].callGroovyObjectGetProperty(this)), File.class);
				xmlFile = (File) ScriptBytecodeAdapter.castToType(
						sites[113].callConstructor(File.class, xmlDir, "ShareSDK.xml"), File.class);
				sites[114].call(MLog.class, new GStringImpl(new Object[]{
						sites[115].callGetProperty(sites[116].callGroovyObjectGetProperty(this)),
						sites[117].callGroovyObjectGetProperty(this), sites[118].call(xmlFile)},
						new String[]{"[:", "][", "] actionAfterProjectsEvaluated xmlFile: ", ""}));
				setTextSite = sites[119];
				toStringSite = sites[120];
			} else {
				if (!(!DefaultTypeTransformation.booleanUnbox(sites[43].call("true", buildConfig)) && devInfo != null
						&& sites[44].callGroovyObjectGetProperty(devInfo) != null)) {
					return null;
				}
				boolean useOldXML = !encryptXML;
				if (encryptXML) {
					Reference xmlMap = new Reference(ScriptBytecodeAdapter.castToType(
							ScriptBytecodeAdapter.createMap(new Object[0]), LinkedHashMap.class));
					sites[45].call(sites[46].callGroovyObjectGetProperty(devInfo),
							new PlatformFieldsClosure(this, this, xmlMap));
					File xmlDir = (File) ScriptBytecodeAdapter.castToType(sites[47].call(Utils.class,
							sites[48].callGroovyObjectGetProperty(this), "ShareSDK.config",
							sites[49].callGroovyObjectGetProperty(this)), File.class);
					File configFile = (File) ScriptBytecodeAdapter.castToType(
							sites[50].callConstructor(File.class, xmlDir, "ShareSDK.config"), File.class);
					useOldXML = !DefaultTypeTransformation.booleanUnbox(
							sites[51].call(Utils.class, xmlMap.get(), sites[52].call(configFile)));
					sites[53].call(MLog.class, new GStringImpl(new Object[]{
							sites[54].callGetProperty(sites[55].callGroovyObjectGetProperty(this)),
							sites[56].callGroovyObjectGetProperty(this), sites[57].call(configFile), !useOldXML},
							new String[]{"[:", "][", "] actionAfterProjectsEvaluated encrypt xmlFile: ", ", res: ", ""}));
				}
				sites[58].call(MLog.class, new GStringImpl(new Object[]{
						sites[59].callGetProperty(sites[60].callGroovyObjectGetProperty(this)),
						sites[61].callGroovyObjectGetProperty(this), useOldXML, encryptXML},
						new String[]{"[:", "][", "] actionAfterProjectsEvaluated useOldXML: ", ", encryptXML: ", ""}));
				if (!useOldXML) {
					return null;
				}
				Reference builder = new Reference(sites[62].callConstructor(StringBuilder.class));
				sites[63].call(sites[64].callGroovyObjectGetProperty(devInfo),
						new XmlElementClosure(this, this, builder));
				if (!ScriptBytecodeAdapter.compareGreaterThan(sites[65].call(builder.get()), zero)) {
					return null;
				}
				xmlBuilder = (StringBuilder) ScriptBytecodeAdapter.castToType(
						sites[66].callConstructor(StringBuilder.class), StringBuilder.class);
				sites[67].call(xmlBuilder, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
				sites[68].call(xmlBuilder, "<DevInfor>\n");
				sites[69].call((Object) xmlBuilder, builder.get());
				sites[70].call(xmlBuilder, "</DevInfor>");
				File xmlDir = (File) ScriptBytecodeAdapter.castToType(sites[71].call(Utils.class,
						sites[72].callGroovyObjectGetProperty(this), "ShareSDK.xml",
						sites[73].callGroovyObjectGetProperty(this)), File.class);
				xmlFile = (File) ScriptBytecodeAdapter.castToType(
						sites[74].callConstructor(File.class, xmlDir, "ShareSDK.xml"), File.class);
				sites[75].call(MLog.class, new GStringImpl(new Object[]{
						sites[76].callGetProperty(sites[77].callGroovyObjectGetProperty(this)),
						sites[78].callGroovyObjectGetProperty(this), sites[79].call(xmlFile)},
						new String[]{"[:", "][", "] actionAfterProjectsEvaluated xmlFile: ", ""}));
				setTextSite = sites[80];
				toStringSite = sites[81];
			}
			return setTextSite.call(xmlFile, toStringSite.call(xmlBuilder), "UTF-8");
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public String toString() {
		CallSite[] sites = $getCallSiteArray();
		try {
			return ShortTypeHandling.castToString(sites[123]
					.call(sites[124]
					.call(sites[125]
					.call(sites[126]
					.call(sites[127]
					.call(sites[128]
					.call(sites[129]
					.call(sites[130]
					.call(sites[131]
					.call(sites[132]
					.call(sites[133]
					.call(sites[134]
					.call(sites[135].call(sites[136].call("\"ShareSDKConfig\": {", "\"gui\":\""), Boolean.valueOf(gui)),
					"\""), ", \"encryptXML\":\""), Boolean.valueOf(encryptXML)), "\""), ", \"version\":\""),
					sites[137].callGroovyObjectGetProperty(this)), "\""), ", \"customFields\":"),
					sites[138].call(sites[139].callConstructor(JsonBuilder.class, sites[140].callCurrent(this)))),
					", \"devInfo\":"), devInfo), "}"));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public static Object listenAssetsTaskAndDeleteTmpDir(Object cthis) {
		CallSite[] sites = $getCallSiteArray();
		try {
			Object task = sites[121].call(Utils.class, cthis);
			return sites[122].callSafe(task, new DeleteTmpDirClosure(ShareSDKConfig.class, ShareSDKConfig.class));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static CallSiteArray $createCallSiteArray() {
		String[] names = new String[141];
		$createCallSiteArray_1(names);
		return new CallSiteArray(ShareSDKConfig.class, names);
	}

	private static void $createCallSiteArray_1(String[] names) {
		names[0] = "getName";
		names[1] = "ShareSDK";
		names[2] = "<$constructor$>";
		names[3] = "hiddenMembers";
		names[4] = "equalsIgnoreCase";
		names[5] = "equalsIgnoreCase";
		names[6] = "equalsIgnoreCase";
		names[7] = "equalsIgnoreCase";
		names[8] = "equalsIgnoreCase";
		names[9] = "equalsIgnoreCase";
		names[10] = "equalsIgnoreCase";
		names[11] = "equalsIgnoreCase";
		names[12] = "devInfo";
		names[13] = "getAt";
		names[14] = "equalsIgnoreCase";
		names[15] = "equalsIgnoreCase";
		names[16] = "equalsIgnoreCase";
		names[17] = "equalsIgnoreCase";
		names[18] = "equalsIgnoreCase";
		names[19] = "equalsIgnoreCase";
		names[20] = "equalsIgnoreCase";
		names[21] = "equalsIgnoreCase";
		names[22] = "devInfo";
		names[23] = "getAt";
		names[24] = "configure";
		names[25] = "<$constructor$>";
		names[26] = "project";
		names[27] = "extension";
		names[28] = "loopShare";
		names[29] = "put";
		names[30] = "put";
		names[31] = "appKey";
		names[32] = "extension";
		names[33] = "getAndSetFlagValueInBuilding";
		names[34] = "getInstance";
		names[35] = "name";
		names[36] = "disableConfig";
		names[37] = "disableConfig";
		names[38] = "step";
		names[39] = "name";
		names[40] = "project";
		names[41] = "name";
		names[42] = "disableConfig";
		names[43] = "equalsIgnoreCase";
		names[44] = "platformMap";
		names[45] = "each";
		names[46] = "platformMap";
		names[47] = "findAssetsDir";
		names[48] = "project";
		names[49] = "placeConfigHere";
		names[50] = "<$constructor$>";
		names[51] = "saveObjectToFile";
		names[52] = "getAbsolutePath";
		names[53] = "info";
		names[54] = "name";
		names[55] = "project";
		names[56] = "name";
		names[57] = "getAbsolutePath";
		names[58] = "info";
		names[59] = "name";
		names[60] = "project";
		names[61] = "name";
		names[62] = "<$constructor$>";
		names[63] = "each";
		names[64] = "platformMap";
		names[65] = "length";
		names[66] = "<$constructor$>";
		names[67] = "append";
		names[68] = "append";
		names[69] = "append";
		names[70] = "append";
		names[71] = "findAssetsDir";
		names[72] = "project";
		names[73] = "placeConfigHere";
		names[74] = "<$constructor$>";
		names[75] = "info";
		names[76] = "name";
		names[77] = "project";
		names[78] = "name";
		names[79] = "getAbsolutePath";
		names[80] = "setText";
		names[81] = "toString";
		names[82] = "equalsIgnoreCase";
		names[83] = "platformMap";
		names[84] = "each";
		names[85] = "platformMap";
		names[86] = "findAssetsDir";
		names[87] = "project";
		names[88] = "placeConfigHere";
		names[89] = "<$constructor$>";
		names[90] = "saveObjectToFile";
		names[91] = "getAbsolutePath";
		names[92] = "info";
		names[93] = "name";
		names[94] = "project";
		names[95] = "name";
		names[96] = "getAbsolutePath";
		names[97] = "info";
		names[98] = "name";
		names[99] = "project";
		names[100] = "name";
		names[101] = "<$constructor$>";
		names[102] = "each";
		names[103] = "platformMap";
		names[104] = "length";
		names[105] = "<$constructor$>";
		names[106] = "append";
		names[107] = "append";
		names[108] = "append";
		names[109] = "append";
		names[110] = "findAssetsDir";
		names[111] = "project";
		names[112] = "placeConfigHere";
		names[113] = "<$constructor$>";
		names[114] = "info";
		names[115] = "name";
		names[116] = "project";
		names[117] = "name";
		names[118] = "getAbsolutePath";
		names[119] = "setText";
		names[120] = "toString";
		names[121] = "getMergeAssetsTask";
		names[122] = "doLast";
		names[123] = "plus";
		names[124] = "plus";
		names[125] = "plus";
		names[126] = "plus";
		names[127] = "plus";
		names[128] = "plus";
		names[129] = "plus";
		names[130] = "plus";
		names[131] = "plus";
		names[132] = "plus";
		names[133] = "plus";
		names[134] = "plus";
		names[135] = "plus";
		names[136] = "plus";
		names[137] = "version";
		names[138] = "toString";
		names[139] = "<$constructor$>";
		names[140] = "getTotalFields";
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

	@Override
	protected MetaClass $getStaticMetaClass() {
		if (getClass() != ShareSDKConfig.class) {
			return ScriptBytecodeAdapter.initMetaClass(this);
		}
		ClassInfo info = $staticClassInfo;
		if (info == null) {
			info = ClassInfo.getClassInfo(getClass());
			$staticClassInfo = info;
		}
		return info.getMetaClass();
	}

	@Generated
	public PluginsDevInfo getDevInfo() {
		return devInfo;
	}

	@Generated
	public boolean getEncryptXML() {
		return encryptXML;
	}

	@Generated
	public boolean getGui() {
		return gui;
	}

	@Generated
	public boolean isEncryptXML() {
		return encryptXML;
	}

	@Generated
	public boolean isGui() {
		return gui;
	}

	@Generated
	public void setDevInfo(PluginsDevInfo devInfo) {
		this.devInfo = devInfo;
	}

	@Generated
	public void setEncryptXML(boolean encryptXML) {
		this.encryptXML = encryptXML;
	}

	@Generated
	public void setGui(boolean gui) {
		this.gui = gui;
	}

	public String super$1$toString() {
		return super.toString();
	}

	public Object super$2$methodMissing(String name, Object args) {
		return super.methodMissing(name, args);
	}

	public MetaClass super$3$$getStaticMetaClass() {
		return super.$getStaticMetaClass();
	}

	public Object super$3$actionAfterProjectsEvaluated() {
		return super.actionAfterProjectsEvaluated();
	}

	public LinkedHashMap super$3$getActivityMap() {
		return super.getActivityMap();
	}

	// Default values of the hidden members.
	public static final class HiddenMembersClosure extends Closure implements GeneratedClosure {
		private static SoftReference $callSiteArray;
		private static ClassInfo $staticClassInfo;
		public static transient boolean __$stMC;

		public HiddenMembersClosure(Object _outerInstance, Object _thisObject) {
			super(_outerInstance, _thisObject);
			$getCallSiteArray();
		}

		public Object doCall(Object it) throws Throwable {
			$getCallSiteArray();
			Boolean disabled = Boolean.FALSE;
			ScriptBytecodeAdapter.setGroovyObjectProperty(disabled, HiddenMembersClosure.class, this, "loopShare");
			ScriptBytecodeAdapter.setGroovyObjectProperty(disabled, HiddenMembersClosure.class, this, "zxing");
			ScriptBytecodeAdapter.setGroovyObjectProperty(disabled, HiddenMembersClosure.class, this, "ffmpeg");
			ScriptBytecodeAdapter.setGroovyObjectProperty("", HiddenMembersClosure.class, this, "custEdition");
			List nullValueKeys = ScriptBytecodeAdapter.createList(new Object[]{"disableConfig", "placeConfigHere"});
			ScriptBytecodeAdapter.setGroovyObjectProperty(nullValueKeys, HiddenMembersClosure.class, this,
					"nullValueKeySet");
			return nullValueKeys;
		}

		private static CallSiteArray $createCallSiteArray() {
			String[] names = new String[0];
			return new CallSiteArray(HiddenMembersClosure.class, names);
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
			if (getClass() != HiddenMembersClosure.class) {
				return ScriptBytecodeAdapter.initMetaClass(this);
			}
			ClassInfo info = $staticClassInfo;
			if (info == null) {
				info = ClassInfo.getClassInfo(HiddenMembersClosure.class);
				$staticClassInfo = info;
			}
			return info.getMetaClass();
		}

		@Generated
		public Object doCall() throws Throwable {
			$getCallSiteArray();
			return doCall(null);
		}
	}

	// Deletes the temporary "tmpmob" directory of the root project.
	public static final class DeleteTmpDirClosure extends Closure implements GeneratedClosure {
		private static SoftReference $callSiteArray;
		private static ClassInfo $staticClassInfo;
		public static transient boolean __$stMC;

		public DeleteTmpDirClosure(Object _outerInstance, Object _thisObject) {
			super(_outerInstance, _thisObject);
			$getCallSiteArray();
		}

		public Object doCall(Object it) throws Throwable {
			CallSite[] sites = $getCallSiteArray();
			File tmpmob = (File) ScriptBytecodeAdapter.castToType(sites[0].callConstructor(File.class,
					sites[1].callGetProperty(sites[2].callGetProperty(sites[3].callGroovyObjectGetProperty(this))),
					"tmpmob"), File.class);
			sites[4].call(MLog.class, new GStringImpl(new Object[]{sites[5].callGetProperty(tmpmob)},
					new String[]{"[ShareSDKConfig] start listenAssetsTaskAndDeleteTmpDir: ", ""}));
			if (DefaultTypeTransformation.booleanUnbox(sites[6].call(tmpmob))) {
				return sites[7].call(tmpmob);
			}
			return null;
		}

		private static CallSiteArray $createCallSiteArray() {
			String[] names = new String[8];
			$createCallSiteArray_1(names);
			return new CallSiteArray(DeleteTmpDirClosure.class, names);
		}

		private static void $createCallSiteArray_1(String[] names) {
			names[0] = "<$constructor$>";
			names[1] = "projectDir";
			names[2] = "rootProject";
			names[3] = "project";
			names[4] = "step";
			names[5] = "path";
			names[6] = "exists";
			names[7] = "deleteDir";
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
			if (getClass() != DeleteTmpDirClosure.class) {
				return ScriptBytecodeAdapter.initMetaClass(this);
			}
			ClassInfo info = $staticClassInfo;
			if (info == null) {
				info = ClassInfo.getClassInfo(DeleteTmpDirClosure.class);
				$staticClassInfo = info;
			}
			return info.getMetaClass();
		}

		@Generated
		public Object doCall() throws Throwable {
			$getCallSiteArray();
			return doCall(null);
		}
	}
}
