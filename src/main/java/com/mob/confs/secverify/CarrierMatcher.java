/*
 * Groovy closure that tests whether a candidate string equals a shared name, ignoring case, and
 * returns the answer as a Boolean.
 */
package com.mob.confs.secverify;

import groovy.lang.Closure;
import groovy.lang.Reference;

import org.codehaus.groovy.runtime.GeneratedClosure;

public final class CarrierMatcher extends Closure implements GeneratedClosure {

	public Object doCall(Object type) {
		// The shared name must be a non-null String; a null type gives false.
		return ((String) name.get()).equalsIgnoreCase((String) type);
	}

	public Object doCall() {
		// A call with no argument compares against null, so it returns false.
		return doCall(null);
	}

	public CarrierMatcher(final Object _outerInstance, final Object _thisObject,
			Reference<Object> name) {
		super(_outerInstance, _thisObject);
		this.name = name;
	}

	public String getName() {
		return (String) name.get();
	}

	private Reference<Object> name;

}
