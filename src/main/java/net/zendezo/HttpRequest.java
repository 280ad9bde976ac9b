package net.zendezo;

import java.io.Closeable;

/** A sent HTTP request whose connection is let go by close() once its result has been read. */
public interface HttpRequest extends Closeable {
}
