/*
 * Drives the problem-notice statistics report form by filling default filters from the caller's
 * custom parameters, limiting lookup lists by org permission and the chosen orgs, and checking
 * required filters before a query. It hands the count rule to the query plugin through a custom
 * query parameter. On the "showdetail" operation it opens the notice list with the same filters.
 * The condition and list panels stay hidden from data creation until columns are built, and when
 * the caller passes "isInitQuery" the report searches as soon as data is bound.
 */
package kd.qmc.qcqi.report.formplugin.problemnotice;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowFormHelper;
import kd.bos.form.ShowType;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.report.IReportView;
import kd.bos.report.events.CreateColumnEvent;
import kd.bos.report.events.SearchEvent;
import kd.bos.report.filter.ReportFilter;
import kd.bos.report.filter.SearchListener;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bos.service.KDDateUtils;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.qmc.qcqi.business.helper.ProblemNoticeRptHelper;
import kd.qmc.qcqi.common.constant.rpt.RepeatProblemRptConst;

/**
 * @description 通知单处理统计插件
 */
public class ProblemNoticePlugin extends AbstractReportFormPlugin implements BeforeF7SelectListener, SearchListener {
    /**
     * Attaches this plugin as the filter's search listener and as the F7 listener for billtype,
     * org and every field in mulBasedataEditF7Fileds, so beforeF7Select can restrict their
     * lookups. The null checks skip any of these controls that the form lacks.
     */
    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        ReportFilter rf = this.getView().getControl("reportfilterap");
        rf.addSearchListener(this);
        final MulBasedataEdit billType = this.getView().getControl("billtype");
        if (null != billType) {
            billType.addBeforeF7SelectListener(this);
        }
        final MulBasedataEdit createOrg = this.getView().getControl("org");
        if (null != createOrg) {
            createOrg.addBeforeF7SelectListener(this);
        }
        for (String mulBasedataEditFiled : RepeatProblemRptConst.mulBasedataEditF7Fileds) {
            final MulBasedataEdit mulBasedataEdit = this.getView().getControl(mulBasedataEditFiled);
            if (null != mulBasedataEdit) {
                mulBasedataEdit.addBeforeF7SelectListener(this);
            }
        }
    }

    /**
     * Each search leaves the filter panel expanded rather than letting it collapse.
     */
    @Override
    public void search(SearchEvent event) {
        ReportFilter rf = this.getView().getControl("reportfilterap");
        rf.setCollapse(false);
    }

    /**
     * Org comes from the caller's "org" parameter, or else from the current request org. Billtype
     * is set to the fixed billTypeArr set, and the date range runs from six months before today up
     * to today.
     */
    @Override
    public void afterCreateNewData(EventObject e) {
        IDataModel model = this.getModel();
        IReportView view = this.getView();
        Map<String, Object> customParams = view.getFormShowParameter().getCustomParams();
        //创建组织
        if (customParams.containsKey("org")) {
            model.setValue("org", new Object[]{customParams.get("org")});
        } else {
            model.setValue("org", new Object[]{RequestContext.get().getOrgId()});
        }
        //单据类型
        model.setValue("billtype", RepeatProblemRptConst.billTypeArr);
        //开始日期
        model.setValue("startdate", KDDateUtils.addMonths(KDDateUtils.today(), -6));
        //结束日期
        model.setValue("enddate", KDDateUtils.today());
        //其他的查询过滤条件
        for (String filedParam : RepeatProblemRptConst.filedParams) {
            // Only keys the caller passed are applied. A Long is wrapped in an array for a
            // multi-select field, an Integer is widened to long and wrapped, a String is set as
            // is, and any other type is ignored.
            if (customParams.containsKey(filedParam)) {
                Object filedParamValue = customParams.get(filedParam);
                if (filedParamValue instanceof Long) {
                    model.setValue(filedParam, new Object[]{filedParamValue});
                }
                if (filedParamValue instanceof Integer) {
                    model.setValue(filedParam, new Object[]{((Integer) filedParamValue).longValue()});
                }
                if (filedParamValue instanceof String) {
                    model.setValue(filedParam, filedParamValue);
                }
            }
        }
        // Hidden until afterCreateColumn shows them again, so no empty grid is displayed before
        // the first query builds its columns.
        this.getView().setVisible(Boolean.FALSE, new String[]{"conditionflex", "reportlistap"});
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        IReportView view = this.getView();
        Map<String, Object> customParams = view.getFormShowParameter().getCustomParams();
        // Only the presence of the key matters, not its value. It lets a caller open the report
        // with results already queried.
        if (customParams.containsKey("isInitQuery")) {
            ReportFilter rf = this.getView().getControl("reportfilterap");
            rf.search();
            rf.setCollapse(false);
        }
    }

    @Override
    public void afterCreateColumn(CreateColumnEvent event) {
        super.afterCreateColumn(event);
        this.getView().setVisible(Boolean.TRUE, new String[]{"conditionflex", "reportlistap"});
    }

    @Override
    public void beforeQuery(ReportQueryParam queryParam) {
        // Replaces the query's custom parameter map with a one-entry map. ProblemNoticeQuery reads
        // "countrule" from it, so the rule chosen on the form reaches the data query.
        super.beforeQuery(queryParam);
        Map<String, Object> customParam = new HashMap<>(1);
        customParam.put("countrule", this.getModel().getValue("countrule"));
        this.getQueryParam().setCustomParam(customParam);
    }

    @Override
    public boolean verifyQuery(ReportQueryParam queryParam) {
        return verifyQueryImpl(queryParam);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
        String operateKey = args.getOperateKey();
        // Besides "showdetail", a "refresh" operation keeps the filter panel open.
        if (StringUtils.equals("showdetail", operateKey)) {
            showListDetail();
        } else if (StringUtils.equals("refresh", operateKey)) {
            ReportFilter rf = this.getView().getControl("reportfilterap");
            rf.setCollapse(false);
        }
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent e) {
        final String key = e.getProperty().getName();
        // Collects the ids of the selected orgs from the multi-select org collection through each
        // entry's "fbasedataid". The base-data lookups below are then limited to data those orgs
        // may use.
        List<Long> createOrgIds = this.getModel().getDataEntity(true).getDynamicObjectCollection("org").stream().
                map(o -> o.<DynamicObject>get("fbasedataid").getLong("id"))
                .collect(Collectors.toList());
        QFilter qFilter = null;
        // Any field not listed leaves qFilter null.
        switch (key) {
            case "org":
                qFilter = setOrgPermFilter();
                break;
            case "billtype":
                // Limits the bill-type lookup to the same set that afterCreateNewData puts in as
                // the default.
                qFilter = new QFilter("id", "in", RepeatProblemRptConst.billTypeArr);
                break;
            case "materialid":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("bd_material", createOrgIds, true);
                break;
            case "unquaproblem":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("qcbd_unquaproblem", createOrgIds, true);
                break;
            case "supplierid":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("bd_supplier", createOrgIds, true);
                break;
            case "customerid":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("bd_customer", createOrgIds, true);
                break;
            case "oprworkshop":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("bos_org", createOrgIds, true);
                break;
            case "productionworkshop":
                qFilter = BaseDataServiceHelper.getBaseDataFilter("mpdm_workshopsetup", createOrgIds, true);
                break;
            default:
                break;
        }
        e.addCustomQFilter(qFilter);
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        IDataModel model = this.getModel();
        String fieldName = e.getProperty().getName();
        ChangeData[] changeSet = e.getChangeSet();
        for (ChangeData changeData : changeSet) {
            Object newValue = changeData.getNewValue();
            Object oldValue = changeData.getOldValue();
            // Clearing the org is undone by writing the old value back. When the org changes from
            // a non-empty value, the dependent lookup fields are cleared because their allowed
            // values were filtered by the previous orgs. The first fill from empty keeps them.
            if (StringUtils.equals("org", fieldName)) {
                MulBasedataDynamicObjectCollection newOrgDynamicObjectCollection = (MulBasedataDynamicObjectCollection) newValue;
                MulBasedataDynamicObjectCollection oldOrgDynamicObjectCollection = (MulBasedataDynamicObjectCollection) oldValue;
                //是否为空
                if (CollectionUtils.isEmpty(newOrgDynamicObjectCollection)) {
                    model.setValue("org", oldValue);
                } else {
                    if (!CollectionUtils.isEmpty(oldOrgDynamicObjectCollection)) {
                        for (String mulBasedataEditF7Filed : RepeatProblemRptConst.mulBasedataEditF7Fileds) {
                            model.setValue(mulBasedataEditF7Filed, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置组织权限
     */
    private QFilter setOrgPermFilter() {
        // Returns null when the user holds permission on all orgs, so the lookup is not
        // restricted. Otherwise it keeps only the orgs the permission service reports for this app
        // and the qcqi_repeatproblemrpt form.
        long userId = RequestContext.get().getCurrUserId();
        String appId = this.getView().getFormShowParameter().getAppId();
        HasPermOrgResult result = PermissionServiceHelper.getAllPermOrgs(userId, "", appId, "qcqi_repeatproblemrpt",
                "47150e89000000ac");
        QFilter qFilter;
        if (result.hasAllOrgPerm()) {
            qFilter = null;
        } else {
            qFilter = new QFilter("id", "in", result.getHasPermOrgs());
        }
        return qFilter;
    }

    /**
     * 校验查询参数
     */
    private boolean verifyQueryImpl(ReportQueryParam queryParam) {
        // Gathers every missing required filter into one message instead of stopping at the first.
        // For example, a blank org and count rule give two lines in a single tip and a false
        // result, which cancels the query.
        boolean valid = true;
        FilterInfo filter = queryParam.getFilter();
        StringBuilder sb = new StringBuilder();
        if (Objects.isNull(filter.getValue("org"))) {
            sb.append(ResManager.loadKDString("创建组织不能为空。 \n", "ProblemNoticePlugin_0", "qmc-qcqi-report"));
        }
        if (Objects.isNull(filter.getValue("billtype"))) {
            sb.append(ResManager.loadKDString("单据类型不能为空。 \n", "ProblemNoticePlugin_1", "qmc-qcqi-report"));
        }
        if (Objects.isNull(filter.getValue("startdate")) || Objects.isNull(filter.getValue("enddate"))) {
            sb.append(ResManager.loadKDString("创建日期范围不能为空。 \n", "ProblemNoticePlugin_2", "qmc-qcqi-report"));
        }
        if (Objects.isNull(filter.getValue("countrule"))) {
            sb.append(ResManager.loadKDString("统计规则不能为空。 \n", "ProblemNoticePlugin_3", "qmc-qcqi-report"));
        }
        if (sb.length() != 0) {
            this.getView().showTipNotification(sb.toString());
            valid = false;
        }
        return valid;
    }

    /**
     * 打开详情页面
     */
    private void showListDetail() {
        // Opens the qcqi_problemnotice list in a new main tab in view mode. It passes a custom
        // flag so the list can tell it was opened from this report.
        ListShowParameter showParameter = ShowFormHelper.createShowListForm("qcqi_problemnotice", true, 0, false);
        // Copies the report's current filters into a new list, so adding the count-rule filter
        // does not change the query parameter itself.
        List<QFilter> filters = new ArrayList<>(this.getQueryParam().getFilter().getQFilters());
        // Built by the same helper and count rule that ProblemNoticeQuery uses, so the detail list
        // matches the rows that were counted.
        QFilter qFilter = ProblemNoticeRptHelper.buildQfilter(this.getQueryParam(), (String) this.getModel().getValue("countrule"));
        filters.add(qFilter);
        showParameter.getListFilterParameter().setQFilters(filters);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setStatus(OperationStatus.VIEW);
        showParameter.setCustomParam("fromProBlemNoticeRpt", "true");
        this.getView().showForm(showParameter);
    }
}
