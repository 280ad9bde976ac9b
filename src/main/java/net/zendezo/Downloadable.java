/*
 * Contract for a cancelable binary body that writes itself into an output stream.
 */
package net.zendezo;

import java.io.OutputStream;

import task.Cancelable;

public interface Downloadable extends Cancelable, com.yolanda.nohttp.Binary {

    String getContentType();

    void writeTo(OutputStream out);

    String getFileName();

    long getLength();

}
