/*
 * Records Retrofit calls per class name in one static map so that ApiClient.cancelCall can find
 * and cancel them later. ApiInvocationHandler is a dynamic-proxy handler that forwards each method
 * to the wrapped ApiService and, when the result is a Call, files it under a class name read from
 * the current stack.
 */
package app.license;

import com.baidu.cloud.license.api.ApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class CallRegistry {

    public static final HashMap<String, ArrayList<Call>> callsByClass = new HashMap<>();

    public static class ApiInvocationHandler implements InvocationHandler {
        public ApiService api;

        public ApiInvocationHandler(ApiService api) {
            this.api = api;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            Object retVal = method.invoke(api, args);
            if (retVal instanceof Call) {
                // The class name comes from stack frame index 3, cut at its first $ so that inner
                // and anonymous classes share the outer class key. With three or fewer frames
                // nothing is recorded.
                StackTraceElement[] elements = new Throwable().getStackTrace();
                String elementString = null;
                if (elements != null && elements.length > 3) {
                    elementString = elements[3].getClassName();
                    // 判断该字符串中是否有$号
                    if (elementString.contains("$")) {
                        elementString = elementString.substring(0, elementString.indexOf("$"));
                    }
                    HashMap<String, ArrayList<Call>> map = CallRegistry.callsByClass;
                    ArrayList<Call> list = null;
                    if (map.get(elementString) != null) {
                        list = map.get(elementString);
                    } else {
                        list = new ArrayList<>();
                    }
                    list.add((Call) retVal);
                    map.put(elementString, list);
                }
            }
            return retVal;
        }
    }
}
