// Stand-in.
package kd.bos.entity.report;

import java.util.*;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.orm.query.QFilter;

public class FilterInfo {
    private final IDataModel model;
    private final List<QFilter> qFilters = new ArrayList<>();

    public FilterInfo(IDataModel model) { this.model = model; }
    public Object getValue(String key) { return model.getValue(key); }
    public List<QFilter> getQFilters() { return qFilters; }
}
