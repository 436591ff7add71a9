// Stand-in.
package kd.bos.entity.report;

import java.util.Map;

public class ReportQueryParam {
    private final FilterInfo filter;
    private Map<String, Object> customParam;

    public ReportQueryParam(FilterInfo filter) { this.filter = filter; }
    public FilterInfo getFilter() { return filter; }
    public Map<String, Object> getCustomParam() { return customParam; }
    public void setCustomParam(Map<String, Object> customParam) { this.customParam = customParam; }
}
