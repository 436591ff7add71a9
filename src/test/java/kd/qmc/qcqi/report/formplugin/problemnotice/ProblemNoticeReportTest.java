/*
 * Drives the problem notice plugins through ReportView. Class setup signs in user 7 of org 100 and
 * loads nine notice rows once, and each test gets a new view opened with countrule materialid and
 * supplierid 601. The tests cover filter defaults, searching on open, the tip for empty fields,
 * counts by status, F7 limits from permissions and org, the detail list and refresh.
 */
package kd.qmc.qcqi.report.formplugin.problemnotice;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.nio.file.*;
import java.time.LocalDate;
import java.util.TreeMap;

import org.junit.*;

import kd.bos.context.RequestContext;
import kd.bos.form.FormShowParameter;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.list.ListShowParameter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.report.ReportView;
import kd.bos.report.filter.ReportFilter;
import kd.bos.service.KDDateUtils;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class ProblemNoticeReportTest {
    /**
     * JUnit 4 builds a new instance per test, so these initializers give every test a freshly
     * opened view and filter.
     */
    private final ReportView view = open("countrule", "materialid", "supplierid", 601);
    private final ReportFilter filter = view.getControl("reportfilterap");

    @BeforeClass
    public static void signInAndLoadNotices() throws Exception {
        RequestContext.set(new RequestContext(7, 100));
        // The tail shared by most rows is yesterday, org 100 and bill type 1001. Replacing part of
        // it moves a row to bill type 1002 or org 200.
        String day = "," + LocalDate.now().minusDays(1) + ",100,1001";
        Path csv = Files.createTempFile("notices", ".csv");
        csv.toFile().deleteOnExit();
        // The expected counts take only the first four rows. The others lack a material, status or
        // supplier, belong to org 200, or are seven months old, outside the default six-month
        // range.
        Files.write(csv, asList("entryentity.problemstatus,entryentity.materialid,entryentity.supplierid,createtime,org,"
                + "billtype", "A,501,601," + LocalDate.now() + ",100,1001", "A,502,601" + day.replace("1001",
                "1002"), "B,502,601" + day, "C,501,601" + day, "A,,601" + day, ",501,601" + day, "A,501," + day,
                "A,501,601" + day.replace("100,", "200,"), "A,501,601," + LocalDate.now().minusMonths(7) + ",100,1001"));
        // Loading replaces any rows held earlier for this entity.
        QueryServiceHelper.load("qcqi_problemnotice", csv);
    }

    private static ReportView open(Object... params) {
        FormShowParameter parameter = new FormShowParameter();
        // Arguments come in key, value pairs.
        for (int i = 0; i < params.length; i += 2) {
            parameter.setCustomParam((String) params[i], params[i + 1]);
        }
        ReportView view = new ReportView(parameter, new ProblemNoticePlugin(), new ProblemNoticeQuery());
        view.open();
        return view;
    }

    private String f7(String key) {
        // Opening the F7 runs the plugin's before-select listeners and returns the filters they
        // added, as text.
        return view.<MulBasedataEdit>getControl(key).openF7().toString();
    }

    @Test
    public void opensWithDefaultsAndCallerParameters() {
        // The start date defaults to six months before today and the end date to today, while
        // countrule comes from the caller.
        assertEquals(asList(KDDateUtils.addMonths(KDDateUtils.today(), -6), KDDateUtils.today(), "materialid"),
                asList(view.getModel().getValue("startdate"), view.getModel().getValue("enddate"),
                        view.getModel().getValue("countrule")));
        // The result list stays hidden until a search runs.
        assertFalse(view.isVisible("reportlistap"));
    }

    @Test
    public void initQuerySearchesOnOpen() {
        // With isInitQuery set, here to "any", opening queries at once, so data exists without a
        // search.
        assertNotNull(open("isInitQuery", "any", "countrule", "materialid").getReportData());
    }

    @Test
    public void searchNamesMissingFieldsInOneTipOrShowsTheList() {
        filter.search();
        // A successful search shows the list and expands the filter panel.
        assertTrue(view.isVisible("reportlistap") && !filter.getCollapse());
        view.getModel().setValue("billtype", null);
        view.getModel().setValue("countrule", null);
        filter.search();
        // Both empty required fields are reported in one tip, one line each.
        assertEquals("单据类型不能为空。 \n统计规则不能为空。 \n", view.getTip());
        // The custom param stays null because the query stopped at verification.
        assertNull(view.getQueryParam().getCustomParam());
    }

    @Test
    public void countsEntriesByStatusWithinTheFilter() {
        filter.search();
        // The TreeMap sorts the row's keys, so the expected text has a fixed order.
        assertEquals("{closedcount=1, executingcount=1, repeatcount=4, untreatedcount=2}",
                new TreeMap<>(view.getReportData().iterator().next()).toString());
    }

    @Test
    public void f7ChoicesAreLimited() {
        // User 7 may use orgs 100 and 200, so the org F7 is limited to those ids.
        PermissionServiceHelper.grant(7, new HasPermOrgResult(asList(100L, 200L)));
        assertEquals("[id in [100, 200]]", f7("org"));
    }

    @Test
    public void orgChangeKeepsOrClearsDependentFields() {
        view.getModel().setValue("org", null);
        // With no org chosen, the customer F7 falls back to the signed-in org 100, and the
        // supplier is kept.
        assertEquals("[useorg in [100]]", f7("customerid"));
        assertNotNull(view.getModel().getValue("supplierid"));
        // Setting another org limits customers to that org and clears the chosen supplier.
        view.getModel().setValue("org", new Object[]{200L});
        assertEquals("[useorg in [200]]", f7("customerid"));
        assertNull(view.getModel().getValue("supplierid"));
    }

    @Test
    public void showDetailOpensNoticeListWithTheCountFilter() {
        filter.search();
        view.invokeOperation("showdetail");
        ListShowParameter list = (ListShowParameter) view.getShownForm();
        // The detail opens the notice list in view status on a new tab, flagged as coming from the
        // report.
        assertEquals("qcqi_problemnotice VIEW MainNewTabPage true", list.getFormId() + " " + list.getStatus() + " "
                + list.getOpenStyle().getShowType() + " " + list.getCustomParams().get("fromProBlemNoticeRpt"));
        // The list filter ends with the count rule's not-null clause, so it matches the filter
        // used for the counts.
        assertTrue(list.getListFilterParameter().getQFilters().toString().endsWith(".materialid is not null]"));
    }

    @Test
    public void refreshExpandsFilterPanel() {
        // Refresh expands a collapsed filter panel.
        filter.setCollapse(true);
        view.invokeOperation("refresh");
        assertFalse(filter.getCollapse());
    }
}
