/*
 * Wraps a list of id strings, null until assigned.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class TuiSong {
	public List<String> ids;
}
