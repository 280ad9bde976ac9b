package app.license;

import retrofit2.t_2;

public class ServiceHolder {

	/**
	 * Public and mutable; it stays null until some caller assigns it.
	 */
	public static t_2 service;

}
