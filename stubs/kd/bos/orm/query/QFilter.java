// Stand-in.
package kd.bos.orm.query;

import java.util.*;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value instanceof Object[] ? Arrays.asList((Object[]) value) : value;
    }

    public QFilter and(String property, String cp, Object value) {
        ands.add(new QFilter(property, cp, value));
        return this;
    }

    public QFilter[] toArray() { return new QFilter[]{this}; }

    /** Compares: in (a list or array), >=, < and is not null. */
    public boolean test(Map<String, Object> row) {
        // Evaluates against a row map in memory; any other operator takes the < branch, and a null
        // field never matches, while the platform QFilter also handles operators such as = and
        // like.
        Object field = row.get(property);
        boolean match = field != null && ("in".equals(cp) ? ((Collection<?>) value).contains(field)
                : "is not null".equals(cp) || ((Comparable<Object>) field).compareTo(value) >= 0 == ">=".equals(cp));
        return match && ands.stream().allMatch(filter -> filter.test(row));
    }

    public String toString() {
        StringBuilder text = new StringBuilder(property + " " + cp + (value == null ? "" : " " + value));
        ands.forEach(filter -> text.append(" and ").append(filter));
        return text.toString();
    }
}
