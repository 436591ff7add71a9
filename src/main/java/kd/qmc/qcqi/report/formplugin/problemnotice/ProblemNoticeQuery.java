/*
 * Computes the report's single summary row. It reads the count rule that the form plugin placed in
 * the custom parameters and builds the shared filter from it. It then groups matching notice
 * entries by problem status, and returns the total with the not-processed, processing and closed
 * counts.
 */
package kd.qmc.qcqi.report.formplugin.problemnotice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.entity.report.AbstractReportListDataPlugin;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.qmc.qcbd.common.util.RptListUtil;
import kd.qmc.qcqi.business.helper.ProblemNoticeRptHelper;
import kd.qmc.qcqi.common.constant.rpt.RepeatProblemRptConst;
import kd.qmc.qcqi.common.enums.ProblemStatusEnum;

/**
 * @description 通知单处理统计数据插件
 */
public class ProblemNoticeQuery extends AbstractReportListDataPlugin {
    @Override
    public DataSet query(ReportQueryParam param, Object extraParam) {
        Map<String, Object> customParam = this.getQueryParam().getCustomParam();
        String countRule = (String) customParam.get("countrule");
        QFilter qFilter = ProblemNoticeRptHelper.buildQfilter(param, countRule);
        // Entries without a status are dropped, so every grouped row carries a status value.
        qFilter.and("entryentity.problemstatus", "is not null", null);
        String selectFields = "entryentity.problemstatus problemstatus";
        String orderBys = "entryentity.problemstatus asc";
        DataSet dataSet = QueryServiceHelper.queryDataSet(this.getClass().getName(), "qcqi_problemnotice", selectFields, qFilter.toArray(), orderBys);
        // Produces one row per distinct status with its entry count in the "count" column.
        DataSet group = dataSet.groupBy(new String[]{"problemstatus"}).count().finish();
        long untreatedcount = 0;
        long executingcount = 0;
        long closedcount = 0;
        for (Row row : group) {
            ProblemStatusEnum problemStatus = ProblemStatusEnum.getName(row.getString("problemstatus"));
            Long count = row.getLong("count");
            // Statuses other than these three add nothing to the counters or the total.
            switch (problemStatus) {
                case NOT_PROCESSED:
                    untreatedcount = count;
                    break;
                case PROCESSING:
                    executingcount = count;
                    break;
                case CLOSED:
                    closedcount = count;
                    break;
            }
        }
        group.close();
        dataSet.close();
        // For example, 3 not processed, 2 processing and 5 closed give the row {10, 3, 2, 5}. This
        // follows the column order of RepeatProblemRptConst.fields and dataTypes.
        long repeatcount = untreatedcount + executingcount + closedcount;
        List<Object[]> objectList = new ArrayList<>();
        objectList.add(new Object[]{repeatcount, untreatedcount, executingcount, closedcount});
        return RptListUtil.buildDataSet("qcqi_repeatproblemrpt", RepeatProblemRptConst.fields, RepeatProblemRptConst.dataTypes, objectList, null);
    }
}
