// Stand-in.
package kd.bos.algo;

import java.util.*;

public class GroupbyDataSet {
    private final Map<Row, Long> groups = new LinkedHashMap<>();
    private boolean count;

    GroupbyDataSet(List<Row> rows, String[] fields) {
        for (Row row : rows) {
            Row group = (Row) row.clone();
            group.keySet().retainAll(Arrays.asList(fields));
            groups.merge(group, 1L, Long::sum);
        }
    }

    public GroupbyDataSet count() {
        count = true;
        return this;
    }

    public DataSet finish() {
        List<Row> result = new ArrayList<>();
        groups.forEach((group, n) -> {
            Row row = (Row) group.clone();
            if (count) {
                row.put("count", n);
            }
            result.add(row);
        });
        return new DataSet(result);
    }
}
