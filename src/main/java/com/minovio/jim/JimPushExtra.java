/*
 * Holds a Single string and a gid number.
 */
package com.minovio.jim;

public class JimPushExtra {
    public String Single;
    public long gid;
}
