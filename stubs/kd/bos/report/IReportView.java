// Stand-in.
package kd.bos.report;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.FormShowParameter;

public interface IReportView {
    <T> T getControl(String key);
    FormShowParameter getFormShowParameter();
    IDataModel getModel();
    ReportQueryParam getQueryParam();
    void setVisible(Boolean visible, String... keys);
    void showTipNotification(String tip);
    void showForm(FormShowParameter parameter);
}
