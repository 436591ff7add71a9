// Stand-in.
package kd.bos.algo;

import java.util.*;

/** A row: field name to value. */
public class Row extends HashMap<String, Object> {
    public String getString(String field) { return Objects.toString(get(field), null); }
    public Long getLong(String field) { return get(field) == null ? null : ((Number) get(field)).longValue(); }
}
