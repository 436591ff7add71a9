// Stand-in.
package kd.bos.context;

public class RequestContext {
    private static RequestContext current;
    private final long currUserId;
    private final long orgId;

    public RequestContext(long currUserId, long orgId) {
        this.currUserId = currUserId;
        this.orgId = orgId;
    }

    public static RequestContext get() { return current; }
    public static void set(RequestContext context) { current = context; }
    public long getCurrUserId() { return currUserId; }
    public long getOrgId() { return orgId; }
}
