package app.license;

import retrofit2.Retrofit;

public class ServiceHolder {

	/**
	 * Public and mutable; it stays null until some caller assigns it.
	 */
	public static Retrofit service;

}
