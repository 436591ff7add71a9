/*
 * Runs the problem notice report from the command line. It loads notice rows from a CSV file,
 * signs in the given user and org, and opens the report with key=value custom parameters. It
 * searches unless opening already queried, then prints the tip or the first row. Finally it runs
 * showdetail and prints the list form that this opened.
 */
import java.nio.file.Paths;

import kd.bos.context.RequestContext;
import kd.bos.form.FormShowParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.report.ReportView;
import kd.bos.report.filter.ReportFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.qmc.qcqi.report.formplugin.problemnotice.*;

/** Plays the report platform: ProblemNoticeExample notices.csv userId orgId [key=value ...] */
public class ProblemNoticeExample {
    public static void main(String[] args) throws Exception {
        QueryServiceHelper.load("qcqi_problemnotice", Paths.get(args[0]));
        RequestContext.set(new RequestContext(Long.parseLong(args[1]), Long.parseLong(args[2])));
        FormShowParameter parameter = new FormShowParameter();
        for (int i = 3; i < args.length; i++) {
            String[] param = args[i].split("=", 2);
            // Values made only of digits become Long, so they match the Long ids read from the
            // CSV. The split limit of 2 keeps any later = in the value.
            parameter.setCustomParam(param[0], param[1].matches("\\d+") ? Long.valueOf(param[1]) : param[1]);
        }
        ReportView view = new ReportView(parameter, new ProblemNoticePlugin(), new ProblemNoticeQuery());
        view.open();
        if (view.getQueryParam() == null) {
            view.<ReportFilter>getControl("reportfilterap").search();
        }
        System.out.println(view.getTip() != null ? view.getTip() : view.getReportData().iterator().next());
        view.invokeOperation("showdetail");
        ListShowParameter list = (ListShowParameter) view.getShownForm();
        System.out.println(list.getFormId() + " " + list.getStatus() + " " + list.getOpenStyle().getShowType() + " "
                + list.getCustomParams() + " " + list.getListFilterParameter().getQFilters());
    }
}
