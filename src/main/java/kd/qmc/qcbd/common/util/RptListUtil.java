package kd.qmc.qcbd.common.util;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.Row;

public class RptListUtil {
    /** A DataSet with these columns, of these types, one row per array of values. */
    public static DataSet buildDataSet(String entityName, String[] fields, DataType[] dataTypes, List<Object[]> rows,
                                       Object extraParam) {
        return new DataSet(rows.stream().map(values -> {
            Row row = new Row();
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], values[i]);
            }
            return row;
        }).collect(Collectors.toList()));
    }
}
