// Stand-in.
package kd.bos.list;

import java.util.List;

import kd.bos.orm.query.QFilter;

public class ListFilterParameter {
    private List<QFilter> qFilters;

    public List<QFilter> getQFilters() { return qFilters; }
    public void setQFilters(List<QFilter> qFilters) { this.qFilters = qFilters; }
}
