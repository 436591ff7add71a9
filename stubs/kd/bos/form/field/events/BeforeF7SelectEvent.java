// Stand-in.
package kd.bos.form.field.events;

import java.util.*;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.orm.query.QFilter;

public class BeforeF7SelectEvent {
    private final IDataEntityProperty property;
    private final List<QFilter> customQFilters = new ArrayList<>();

    public BeforeF7SelectEvent(IDataEntityProperty property) { this.property = property; }
    public IDataEntityProperty getProperty() { return property; }
    public List<QFilter> getCustomQFilters() { return customQFilters; }

    public void addCustomQFilter(QFilter qFilter) {
        if (qFilter != null) {
            customQFilters.add(qFilter);
        }
    }
}
