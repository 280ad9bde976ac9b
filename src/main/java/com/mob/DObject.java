package com.mob;

import groovy.lang.Closure;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.MissingMethodException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;

/**
 * Base of the DSL objects: a property that no getter/setter declares is kept in a map, and a DSL
 * call such as {@code appKey "xxx"} sets the property of that name. Members set inside
 * {@link #hiddenMembers(Closure)}, and the keys listed in its "nullValueKeySet", stay out of
 * {@link #getTotalFields()}.
 */
public class DObject implements GroovyObject {
    private transient MetaClass metaClass;
    private final LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();
    private final Set<String> hiddenKeys = new LinkedHashSet<String>();
    private boolean settingHidden;

    public DObject() {
        this.metaClass = $getStaticMetaClass();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != DObject.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        return ClassInfo.getClassInfo(getClass()).getMetaClass();
    }

    public Object hiddenMembers(Closure closure) {
        closure.setDelegate(this);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        settingHidden = true;
        try {
            return closure.call(this);
        } finally {
            settingHidden = false;
            Object nullValueKeys = fields.remove("nullValueKeySet");
            if (nullValueKeys instanceof Collection) {
                for (Object key : (Collection) nullValueKeys) {
                    hiddenKeys.add(String.valueOf(key));
                }
            }
            hiddenKeys.remove("nullValueKeySet");
        }
    }

    /**
     * The map-held properties, without the hidden members.
     */
    public LinkedHashMap<String, Object> getTotalFields() {
        LinkedHashMap<String, Object> total = new LinkedHashMap<String, Object>();
        for (String key : fields.keySet()) {
            if (!hiddenKeys.contains(key)) {
                total.put(key, fields.get(key));
            }
        }
        return total;
    }

    public Object methodMissing(String name, Object args) {
        Object[] values = args instanceof Object[] ? (Object[]) args : new Object[]{args};
        if (values.length == 0) {
            throw new MissingMethodException(name, getClass(), values);
        }
        Object value = values.length == 1 ? values[0] : java.util.Arrays.asList(values);
        setProperty(name, value);
        return value;
    }

    protected Object getArgsValue(Object args, int index) {
        if (args instanceof Object[]) {
            Object[] values = (Object[]) args;
            return index < values.length ? values[index] : null;
        }
        return index == 0 ? args : null;
    }

    /**
     * The value of the closure, worked out when the caller reads it.
     */
    protected Object $(Closure closure) {
        return closure.call();
    }

    public MetaClass getMetaClass() {
        if (metaClass == null) {
            metaClass = $getStaticMetaClass();
        }
        return metaClass;
    }

    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    public Object invokeMethod(String name, Object args) {
        return getMetaClass().invokeMethod(this, name, args);
    }

    public Object getProperty(String name) {
        if (!fields.containsKey(name) && getMetaClass().hasProperty(this, name) != null) {
            return getMetaClass().getProperty(this, name);
        }
        return propertyMissing(name);
    }

    public void setProperty(String name, Object value) {
        if (!fields.containsKey(name) && getMetaClass().hasProperty(this, name) != null) {
            getMetaClass().setProperty(this, name, value);
            if (settingHidden) {
                hiddenKeys.add(name);
            }
        } else {
            propertyMissing(name, value);
        }
    }

    /**
     * A property no getter declares (also reached through Gradle's decorated extension objects).
     */
    public Object propertyMissing(String name) {
        return fields.get(name);
    }

    public void propertyMissing(String name, Object value) {
        fields.put(name, value);
        if (settingHidden) {
            hiddenKeys.add(name);
        }
    }

    @Override
    public String toString() {
        return InvokerHelper.toString(getTotalFields());
    }
}
