/*
 * Maps the problem status codes A, B and C to states. The lookup compares with equals on each
 * code, so a null code matches none.
 */
package kd.qmc.qcqi.common.enums;

public enum ProblemStatusEnum {
    NOT_PROCESSED("A"), PROCESSING("B"), CLOSED("C");

    private final String value;

    ProblemStatusEnum(String value) {
        this.value = value;
    }

    /** The status with this value, or null. */
    public static ProblemStatusEnum getName(String value) {
        for (ProblemStatusEnum status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
