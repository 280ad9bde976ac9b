package com.mob.confs.sharesdk;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class PlatformFieldsClosure extends Closure implements GeneratedClosure {
	private static SoftReference $callSiteArray;
	private static ClassInfo $staticClassInfo;
	public static transient boolean __$stMC;

	private Reference dataMap;

	public PlatformFieldsClosure(Object _outerInstance, Object _thisObject, Reference dataMap) {
		super(_outerInstance, _thisObject);
		$getCallSiteArray();
		this.dataMap = dataMap;
	}

	public Object call(Object key, Object platform) throws Throwable {
		return $getCallSiteArray()[3].callCurrent(this, key, platform);
	}

	public Object doCall(Object key, Object platform) throws Throwable {
		CallSite[] sites = $getCallSiteArray();
		HashMap fields = (HashMap) ScriptBytecodeAdapter.castToType(
				ScriptBytecodeAdapter.createMap(new Object[0]), HashMap.class);
		sites[0].call((Object) fields, sites[1].call(platform));
		return sites[2].call(dataMap.get(), key, fields);
	}

	private static CallSiteArray $createCallSiteArray() {
		String[] names = new String[4];
		$createCallSiteArray_1(names);
		return new CallSiteArray(PlatformFieldsClosure.class, names);
	}

	private static void $createCallSiteArray_1(String[] names) {
		names[0] = "putAll";
		names[1] = "getNotNullFields";
		names[2] = "put";
		names[3] = "doCall";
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
		if (getClass() != PlatformFieldsClosure.class) {
			return ScriptBytecodeAdapter.initMetaClass(this);
		}
		ClassInfo info = $staticClassInfo;
		if (info == null) {
			info = ClassInfo.getClassInfo(PlatformFieldsClosure.class);
			$staticClassInfo = info;
		}
		return info.getMetaClass();
	}

	@Generated
	public LinkedHashMap getDataMap() throws Throwable {
		$getCallSiteArray();
		return (LinkedHashMap)ScriptBytecodeAdapter.castToType(dataMap.get(),
				LinkedHashMap.class);
	}
}
