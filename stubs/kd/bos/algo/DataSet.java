// Stand-in.
package kd.bos.algo;

import java.util.*;

public class DataSet implements Iterable<Row> {
    private final List<Row> rows;

    public DataSet(List<Row> rows) { this.rows = rows; }
    public Iterator<Row> iterator() { return rows.iterator(); }
    public void close() { rows.clear(); }
    public GroupbyDataSet groupBy(String[] fields) { return new GroupbyDataSet(rows, fields); }
}
