/*
 * Groovy closure used with each over a map: it gets a key and a value, and appends each key to a
 * shared string reference, so the caller can read the comma-separated result after the loop.
 */
package com.mob.confs.secverify;

import groovy.lang.Closure;
import groovy.lang.Reference;

import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

public final class CarrierJoiner extends Closure implements GeneratedClosure {

	/**
	 * The map value passed as node is ignored, so only the key is joined.
	 */
	public Object doCall(Object carrier, Object node) {
		// A null reference marks the first key, so no leading comma is written; the keys CTCC then
		// CMCC give "CTCC,CMCC".
		if (carriers.get() == null) {
			carriers.set(ShortTypeHandling.castToString(carrier));
			return carrier;
		} else {
			String joined = carriers.get() + "," + carrier;
			carriers.set(joined);
			return joined;
		}
	}

	public CarrierJoiner(final Object _outerInstance, final Object _thisObject,
			Reference<String> c) {
		super(_outerInstance, _thisObject);
		carriers = c;
	}

	public Object call(Object carrier, Object node) {
		return doCall(carrier, node);
	}

	public String getCarriers() {
		return carriers.get();
	}

	private Reference<String> carriers;

}
