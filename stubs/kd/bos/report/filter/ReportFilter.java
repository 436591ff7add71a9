// Stand-in.
package kd.bos.report.filter;

import java.util.*;

import kd.bos.report.ReportView;
import kd.bos.report.events.SearchEvent;

public class ReportFilter {
    private final ReportView view;
    private final List<SearchListener> listeners = new ArrayList<>();
    private Boolean collapse;

    public ReportFilter(ReportView view) { this.view = view; }
    public void addSearchListener(SearchListener listener) { listeners.add(listener); }
    public Boolean getCollapse() { return collapse; }
    public void setCollapse(boolean collapse) { this.collapse = collapse; }

    public void search() {
        listeners.forEach(listener -> listener.search(new SearchEvent()));
        view.query();
    }
}
