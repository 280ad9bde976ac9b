/*
 * One carrier's settings object. Its constructor hands NullValueKeys to hiddenMembers. toString
 * emits a quoted-name JSON fragment, which the parent config can nest.
 */
package com.mob.confs.secverify;

import com.mob.DObject;

import groovy.json.JsonBuilder;
import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.groovy.runtime.GeneratedClosure;

public class PluginsInfoNode
		extends DObject {

	public PluginsInfoNode(String name) {
		this.name = name;
		this.hiddenMembers(new NullValueKeys(this, this));
	}

	@Override
	public String toString() {
		// For the name CMCC the output starts with "CMCC": and is followed by the JSON of
		// getTotalFields.
		return "\"" + name + "\":" + new JsonBuilder(getTotalFields()).toString();
	}

	public String name;

	public final class NullValueKeys
			extends Closure implements GeneratedClosure {

		/**
		 * Each call builds a new list of Enable and Version and stores it as the nullValueKeySet
		 * property, resolved through the closure, before it returns that list.
		 */
		public Object doCall(Object node) {
			List list = new ArrayList(Arrays.asList("Enable", "Version"));
			setProperty("nullValueKeySet", list);
			return list;
		}

		public Object doCall() {
			return doCall(null);
		}

		public NullValueKeys(final Object _outerInstance, final Object _thisObject) {
			super(_outerInstance, _thisObject);
		}

	}

}
