// Stand-in.
package kd.bos.form.field;

import java.util.*;

import kd.bos.form.field.events.*;
import kd.bos.orm.query.QFilter;

public class MulBasedataEdit {
    private final String key;
    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public MulBasedataEdit(String key) { this.key = key; }
    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) { listeners.add(listener); }

    /**
     * Instead of opening a selection list, runs each listener and returns the filters they added.
     */
    public List<QFilter> openF7() {
        BeforeF7SelectEvent event = new BeforeF7SelectEvent(() -> key);
        listeners.forEach(listener -> listener.beforeF7Select(event));
        return event.getCustomQFilters();
    }
}
