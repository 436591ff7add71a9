// Stand-in.
package kd.bos.report.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.report.IReportView;
import kd.bos.report.events.CreateColumnEvent;

public abstract class AbstractReportFormPlugin {
    private IReportView view;

    public void setView(IReportView view) { this.view = view; }
    public IReportView getView() { return view; }
    public IDataModel getModel() { return view.getModel(); }
    public ReportQueryParam getQueryParam() { return view.getQueryParam(); }
    public void registerListener(EventObject e) { }
    public void afterCreateNewData(EventObject e) { }
    public void afterBindData(EventObject e) { }
    public boolean verifyQuery(ReportQueryParam queryParam) { return true; }
    public void beforeQuery(ReportQueryParam queryParam) { }
    public void afterCreateColumn(CreateColumnEvent event) { }
    public void afterDoOperation(AfterDoOperationEventArgs args) { }
    public void propertyChanged(PropertyChangedArgs e) { }
}
