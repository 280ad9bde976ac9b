/*
 * Groovy closure that returns whatever string a shared reference holds at the moment it is called,
 * and ignores its argument.
 */
package com.mob.confs.secverify;

import groovy.lang.Closure;
import groovy.lang.Reference;

import org.codehaus.groovy.runtime.GeneratedClosure;

public final class CarriersSupplier extends Closure implements GeneratedClosure {

	public Object doCall(Object arg) {
		// The value is read on each call, so it follows any later change to the reference.
		return carriers.get();
	}

	public Object doCall() {
		return doCall(null);
	}

	public CarriersSupplier(final Object _outerInstance, final Object _thisObject,
			Reference<String> c) {
		super(_outerInstance, _thisObject);
		carriers = c;
	}

	public String getCarriers() {
		return carriers.get();
	}

	private Reference<String> carriers;

}
