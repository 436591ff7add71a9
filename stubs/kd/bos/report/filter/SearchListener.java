// Stand-in.
package kd.bos.report.filter;

import kd.bos.report.events.SearchEvent;

public interface SearchListener {
    void search(SearchEvent event);
}
