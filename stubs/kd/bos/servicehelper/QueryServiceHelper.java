// Stand-in.
package kd.bos.servicehelper;

import java.io.IOException;
import java.nio.file.*;
import java.text.*;
import java.util.*;

import kd.bos.algo.*;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    private static final Map<String, List<Row>> ENTITIES = new HashMap<>();

    /** First line the field names; digits are Long, yyyy-MM-dd a Date, empty null. */
    public static void load(String entityName, Path csv) throws IOException, ParseException {
        List<String> lines = Files.readAllLines(csv);
        String[] names = lines.get(0).split(",");
        List<Row> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",", -1);
            Row row = new Row();
            for (int i = 0; i < cells.length; i++) {
                String cell = cells[i];
                row.put(names[i], cell.isEmpty() ? null : cell.matches("\\d+") ? Long.valueOf(cell)
                        : cell.matches("\\d{4}-\\d\\d-\\d\\d") ? new SimpleDateFormat("yyyy-MM-dd").parse(cell) : cell);
            }
            rows.add(row);
        }
        ENTITIES.put(entityName, rows);
    }

    /** The rows that meet every filter, with the select fields ("field alias"); no order-by is applied. */
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters, String orderBys) {
        // Reads rows put in by load rather than a database and ignores algoKey; an entity never
        // loaded throws NullPointerException here.
        List<Row> result = new ArrayList<>();
        for (Row row : ENTITIES.get(entityName)) {
            if (Arrays.stream(filters).allMatch(filter -> filter.test(row))) {
                Row selected = new Row();
                for (String field : selectFields.split(",")) {
                    String[] parts = field.trim().split(" ");
                    selected.put(parts[parts.length - 1], row.get(parts[0]));
                }
                result.add(selected);
            }
        }
        return new DataSet(result);
    }
}
