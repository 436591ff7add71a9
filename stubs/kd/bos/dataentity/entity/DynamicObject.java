// Stand-in.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObject {
    private final Map<String, Object> values = new HashMap<>();

    public <T> T get(String name) { return (T) values.get(name); }
    public long getLong(String name) { return ((Number) values.get(name)).longValue(); }
    public List<DynamicObject> getDynamicObjectCollection(String name) { return get(name); }

    public DynamicObject set(String name, Object value) {
        values.put(name, value);
        return this;
    }
}
