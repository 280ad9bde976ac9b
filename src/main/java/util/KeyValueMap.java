package util;

import java.util.Map;

/** Header-like fields: each key maps to a value. */
public interface KeyValueMap<K, V> extends Map<K, V> {
}
