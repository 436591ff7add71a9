// Stand-in.
package kd.bos.servicehelper.basedata;

import java.util.List;

import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {
    public static QFilter getBaseDataFilter(String entityNum, List<Long> orgIds, boolean includeSelf) {
        return new QFilter("useorg", "in", orgIds);
    }
}
