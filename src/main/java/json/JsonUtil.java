/*
 * Builds objects from JSON by reflection, driven by @PropertyField annotations on their fields.
 * fromJson and fillList create each instance through its no-arg constructor. They then run
 * fillFields on the class and on each superclass up to Object. fillFields recurses back into
 * fromJson or fillList for nested JsonModel types, and converts plain values by the annotation's
 * token. Annotation flags control inheritance, Base64 decoding and whether a missing or bad value
 * is ignored.
 */
package json;

import android.util.Base64;

import com.heaven.appframework.core.lib.json.PropertyField;
import com.minovio.health.widget.basetools.StringUtils;

import logging.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * When true, fillFields logs each key and value it reads at debug level.
     */
    public static boolean debug = false;

    static void log(String content){
        if(debug) Logger2.debug("JsonUtil",content);
    }

    /**
     * Appends one filled instance per array element. An element that is not a JSON object is
     * skipped after its stack trace is printed, so the list can end up shorter than the array.
     */
    public static <T> void fillList (JSONArray ja, List<T> list, Class<T> tClass){
        int len=ja.length();
        T t;
        for(int i=0;i<len;i++){
            t=newInstance(tClass);
            try {
                JSONObject json = ja.getJSONObject(i);
                fillFields(json, t, tClass);
                Class<? super T> superClass = tClass;
                while ((superClass = superClass.getSuperclass()) != null && superClass != Object.class) {
                    fillFields(json, t, superClass);
                }
                list.add(t);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs an accessible no-arg constructor; any reflection failure is rethrown unchecked.
     */
    public static <T> T newInstance(Class<T> tClass){
        try {
            return tClass.newInstance();
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> tClass) {
        final T t = newInstance(tClass);
        fillFields(json, t, tClass);
        Class<? super T> superClass = tClass;
        // 对父类的属性的json赋值过程 start
        while((superClass=superClass.getSuperclass())!=null
                && superClass!=Object.class){
            fillFields(json, t, superClass);
        }
        // 对父类的属性的json赋值过程 end
        return t;
    }

    public static void fillFields(JSONObject json, Object t, Class<?> cls){
        // True when filling a superclass level of t; at that level only fields with allowInherit
        // set are filled.
        boolean hasSuper = t.getClass() != cls;//这一层不是原来的类
        Field[] fields = cls.getDeclaredFields();
        for (int i = fields.length - 1; i >= 0; i--) {
            Field field = fields[i];
            // Lets private fields be written.
            field.setAccessible(true);
            PropertyField pf = field.getAnnotation(PropertyField.class);
            if(pf==null)continue;
            if(hasSuper && !pf.allowInherit())continue;
            String key = pf.name();
            Class<?> expectedClz = pf.nestedClass();
            // A nestedClass that is a proper subtype of JsonModel marks a nested object or list;
            // the default value, JsonModel itself, means a plain value.
            if(expectedClz!=JsonModel.class && JsonModel.class.isAssignableFrom(expectedClz)){//数组或单个子bean
                try {
                    // A single nested object needs the field type to equal nestedClass exactly;
                    // otherwise any List-typed field gets a new ArrayList filled from the array
                    // under key.
                    if (field.getType() == expectedClz){
                        field.set(t, fromJson(json.getJSONObject(key),expectedClz));
                    }else if(List.class.isAssignableFrom(field.getType())){
                        List list=new ArrayList();
                        fillList(json.getJSONArray(key), list, expectedClz);
                        field.set(t, list);
                    } else {
                        throw new UnsupportedOperationException("this just support List<ISubBean> or ISubBean or the child of List.");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    // A missing key or wrong JSON type is ignored only when negligible is set, and
                    // the field then keeps its current value.
                    if(!pf.negligible())throw new RuntimeException(e);
                }
            }else{//单纯的filed
                log("[ json ] key = " + key);
                try {
                    // Every value is first turned into its string form and then parsed by token,
                    // so numbers sent as JSON strings also parse.
                    String value = json.get(key).toString();
                    if(pf.base64()){
                        value=new String(Base64.decode(value, Base64.DEFAULT)).trim();
                    }
                    log("[ json ] value = " + value);
                    switch (pf.token()) {
                        case 1:
                            field.set(t, Integer.parseInt(value));
                            break;
                        case 2:
                            field.set(t, Long.parseLong(value));
                            break;
                        case 3:
                            field.set(t, value);
                            break;
                        case 4:
                            // Token 4 turns array text into a String[]: brackets are stripped,
                            // backslashes and double quotes removed, then the text is split on
                            // commas. Example: ["a","b"] becomes {a, b}.
                            if (value.startsWith("[") && value.endsWith("]")) {
                                value = value.substring(value.indexOf("[")+1, value.lastIndexOf("]"));
                            }
                            value = StringUtils.delete(value, "\\");
                            value = value.replaceAll("\"", "");
                            field.set(t, value.split(","));
                            break;
                        case 5:
                            field.set(t, Double.parseDouble(value));
                            break;
                        case 6:
                            field.set(t, Float.parseFloat(value));
                            break;
                        case 7:
                            field.set(t, Boolean.parseBoolean(value));
                            break;
                        default:
                            throw new UnsupportedOperationException("wrong token = " + (int) pf.token());
                    }
                } catch (IllegalArgumentException e) {
                    // NumberFormatException is an IllegalArgumentException, so only bad numbers on
                    // non-negligible fields are fatal; other argument errors, such as a type
                    // mismatch in field.set, are printed and the field is left unset.
                    if(e instanceof NumberFormatException && !pf.negligible())throw new RuntimeException(e);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    if(!pf.negligible())throw new RuntimeException(e);
                }
            }
        }
    }



}
