/*
 * Turns the report filter panel's values into one QFilter. Orgs, bill types and a creation-day
 * range are always added. Each multi-select entry field is added only when something is chosen,
 * and the entry field named by the count rule must not be null.
 */
package kd.qmc.qcqi.business.helper;

import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.MulBasedataDynamicObjectCollection;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.orm.query.QFilter;
import kd.qmc.qcqi.common.constant.rpt.RepeatProblemRptConst;

public class ProblemNoticeRptHelper {
    /** The filter that the count and the detail list share; the end day counts to its last moment. */
    public static QFilter buildQfilter(ReportQueryParam queryParam, String countRule) {
        FilterInfo filter = queryParam.getFilter();
        QFilter qFilter = new QFilter("org", "in", ids(filter.getValue("org")));
        qFilter.and("billtype", "in", ids(filter.getValue("billtype")));
        qFilter.and("createtime", ">=", dayStart(filter.getValue("startdate"), 0));
        // An enddate on day D becomes midnight starting D+1, and < keeps every notice created
        // during D.
        qFilter.and("createtime", "<", dayStart(filter.getValue("enddate"), 1));
        for (String field : RepeatProblemRptConst.mulBasedataEditF7Fileds) {
            List<Object> ids = ids(filter.getValue(field));
            if (!ids.isEmpty()) {
                qFilter.and("entryentity." + field, "in", ids);
            }
        }
        // With countRule materialid this adds entryentity.materialid is not null, so entries
        // without that field are not counted.
        qFilter.and("entryentity." + countRule, "is not null", null);
        return qFilter;
    }

    private static List<Object> ids(Object value) {
        // Any value other than a multi-select collection, null included, gives an empty list, so
        // an optional field with nothing chosen adds no clause above.
        return value instanceof MulBasedataDynamicObjectCollection ? ((MulBasedataDynamicObjectCollection) value)
                .stream().map(o -> o.<DynamicObject>get("fbasedataid").get("id")).collect(Collectors.toList())
                : Collections.emptyList();
    }

    private static Date dayStart(Object date, int plusDays) {
        ZoneId zone = ZoneId.systemDefault();
        // Takes the date's calendar day in the JVM default zone and returns midnight of that day
        // plus plusDays. A null date throws.
        return Date.from(((Date) date).toInstant().atZone(zone).toLocalDate().plusDays(plusDays).atStartOfDay(zone)
                .toInstant());
    }
}
