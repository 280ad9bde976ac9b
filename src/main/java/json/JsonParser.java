/*
 * Unwraps a JSON string down to an object nested zero to four levels deep and maps that object
 * onto a class with JsonUtil.fromJson. The flag picks the depth: 1, 2, 8, 64 or 128 mean depths 0
 * to 4. The keys to descend through come, in order, from orderKeys of the target class's
 * @PropertyObject annotation. Each parse call re-parses the stored string.
 */
package json;

import com.heaven.appframework.core.lib.json.PropertyObject;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private int flag;
    private String json;

    public JsonParser(String json) {
        this(1, json);
    }

    public JsonParser(int flag, String json) {
        this.flag = flag;
        this.json = json;
    }

    /**
     * Guards the key path: the flag's depth must equal the number of annotation keys, or a
     * RuntimeException is thrown before any JSON is read.
     */
    private void checkKeys(String[] keys, int keyLength){
        if (keys.length != keyLength){
            throw new RuntimeException("the keys.length is wrong or mFlag=" + flag + " is wrong");
        }
    }

    public <T> T parse(Class<T> clazz){
        PropertyObject annotation = clazz.getAnnotation(PropertyObject.class);
        // A missing annotation only logs a warning and leaves keys null, so such a class can only
        // be parsed with flag 1.
        if (annotation == null){
            Logger2.warn("JsonParser", " Be careful: class=" + clazz.getName() + "haven't annotation @PropertyObject");
        }
        String[] keys = null;
        if (annotation != null){
            keys = annotation.orderKeys();
        }
        JSONObject jo = null;
        try {
            switch (flag){
                case 1:
                    jo = new JSONObject(json);
                    break;
                case 2:
                    checkKeys(keys, 1);
                    jo = new JSONObject(json).getJSONObject(keys[0]);
                    break;
                // Example: flag 8 with orderKeys {"data","user"} reads {"data":{"user":{...}}} and
                // maps the innermost user object.
                case 8:
                    checkKeys(keys, 2);
                    jo = new JSONObject(json)
                            .getJSONObject(keys[0])
                            .getJSONObject(keys[1]);
                    break;
                case 64:
                    checkKeys(keys, 3);
                    jo = new JSONObject(json)
                            .getJSONObject(keys[0])
                            .getJSONObject(keys[1])
                            .getJSONObject(keys[2]);
                    break;
                case 128:
                    checkKeys(keys, 4);
                    jo = new JSONObject(json)
                            .getJSONObject(keys[0])
                            .getJSONObject(keys[1])
                            .getJSONObject(keys[2])
                            .getJSONObject(keys[3]);
                    break;
                default:
                    throw new RuntimeException("wrong flag=" + flag);
            }
        } catch (JSONException e) {
            // Malformed JSON, or a key on the path that is missing or not an object, surfaces as
            // an unchecked RuntimeException wrapping the JSONException.
            throw new RuntimeException(e);
        }
        
        return JsonUtil.fromJson(jo, clazz);
    }
}
