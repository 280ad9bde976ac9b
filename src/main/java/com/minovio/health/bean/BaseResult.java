/*
 * Generic response wrapper whose isResponseOk accepts status "200" or "1". Objects.equals makes a
 * null status return false instead of throwing.
 */
package com.minovio.health.bean;

import java.util.Objects;

public class BaseResult<T> {
        public String msg;
        public String status;
        public int code;
        public T data;

        public boolean isResponseOk() {
                return Objects.equals(status, "200") || Objects.equals(status, "1");
        }
}
