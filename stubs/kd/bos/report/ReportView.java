// Stand-in.
package kd.bos.report;

import java.util.*;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.*;
import kd.bos.entity.report.*;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.report.events.CreateColumnEvent;
import kd.bos.report.filter.ReportFilter;
import kd.bos.report.plugin.AbstractReportFormPlugin;

public class ReportView implements IReportView {
    private final Map<String, Object> controls = new HashMap<>();
    private final Map<String, Boolean> visible = new HashMap<>();
    private final Model model = new Model();
    private final FormShowParameter showParameter;
    private final AbstractReportFormPlugin formPlugin;
    private final AbstractReportListDataPlugin dataPlugin;
    private ReportQueryParam queryParam;
    private DataSet reportData;
    private String tip;
    private FormShowParameter shownForm;

    public ReportView(FormShowParameter showParameter, AbstractReportFormPlugin formPlugin,
                      AbstractReportListDataPlugin dataPlugin) {
        this.showParameter = showParameter;
        this.formPlugin = formPlugin;
        this.dataPlugin = dataPlugin;
        controls.put("reportfilterap", new ReportFilter(this));
        for (String key : "org billtype materialid unquaproblem supplierid customerid oprworkshop productionworkshop".split(" ")) {
            controls.put(key, new MulBasedataEdit(key));
        }
        formPlugin.setView(this);
    }

    public void open() {
        EventObject e = new EventObject(this);
        formPlugin.registerListener(e);
        formPlugin.afterCreateNewData(e);
        formPlugin.afterBindData(e);
    }

    public void query() {
        queryParam = new ReportQueryParam(new FilterInfo(model));
        dataPlugin.setQueryParam(queryParam);
        if (formPlugin.verifyQuery(queryParam)) {
            formPlugin.beforeQuery(queryParam);
            reportData = dataPlugin.query(queryParam, null);
            formPlugin.afterCreateColumn(new CreateColumnEvent());
        }
    }

    public void invokeOperation(String operateKey) { formPlugin.afterDoOperation(new AfterDoOperationEventArgs(operateKey)); }
    public DataSet getReportData() { return reportData; }
    public String getTip() { return tip; }
    public FormShowParameter getShownForm() { return shownForm; }
    public Boolean isVisible(String key) { return visible.get(key); }
    public <T> T getControl(String key) { return (T) controls.get(key); }
    public FormShowParameter getFormShowParameter() { return showParameter; }
    public IDataModel getModel() { return model; }
    public ReportQueryParam getQueryParam() { return queryParam; }
    /**
     * Keeps the tip for getTip instead of showing a notification on screen.
     */
    public void showTipNotification(String tip) { this.tip = tip; }
    /**
     * Records the parameter for getShownForm instead of opening the form.
     */
    public void showForm(FormShowParameter parameter) { shownForm = parameter; }
    public void setVisible(Boolean visible, String... keys) { Arrays.stream(keys).forEach(key -> this.visible.put(key, visible)); }

    private class Model extends DynamicObject implements IDataModel {
        public Object getValue(String key) { return get(key); }
        public DynamicObject getDataEntity(boolean includeEntry) { return this; }

        public void setValue(String key, Object value) {
            Object newValue = value;
            if (value instanceof Object[]) {
                MulBasedataDynamicObjectCollection items = new MulBasedataDynamicObjectCollection();
                for (Object id : (Object[]) value) {
                    items.add(new DynamicObject().set("fbasedataid", new DynamicObject().set("id", id)));
                }
                newValue = items;
            }
            Object oldValue = get(key);
            set(key, newValue);
            formPlugin.propertyChanged(new PropertyChangedArgs(() -> key, new ChangeData(oldValue, newValue)));
        }
    }
}
