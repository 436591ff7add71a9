/*
 * Holds the field lists for the problem report. These are the multi-select entry fields that
 * buildQfilter applies when set, those fields plus countrule, two bill type ids, and four Long
 * count columns whose types line up with fields by index.
 */
package kd.qmc.qcqi.common.constant.rpt;

import kd.bos.algo.DataType;

public class RepeatProblemRptConst {
    public static final String[] mulBasedataEditF7Fileds = {"materialid", "unquaproblem", "supplierid", "customerid",
            "oprworkshop", "productionworkshop"};
    public static final String[] filedParams = {"materialid", "unquaproblem", "supplierid", "customerid",
            "oprworkshop", "productionworkshop", "countrule"};
    public static final Long[] billTypeArr = {1001L, 1002L};
    public static final String[] fields = {"repeatcount", "untreatedcount", "executingcount", "closedcount"};
    public static final DataType[] dataTypes = {DataType.LongType, DataType.LongType, DataType.LongType, DataType.LongType};
}
