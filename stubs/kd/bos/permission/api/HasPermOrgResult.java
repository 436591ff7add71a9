// Stand-in.
package kd.bos.permission.api;

import java.util.List;

public class HasPermOrgResult {
    private final List<Long> hasPermOrgs;

    /** The orgs a user may use; null for all orgs. */
    public HasPermOrgResult(List<Long> hasPermOrgs) { this.hasPermOrgs = hasPermOrgs; }
    public boolean hasAllOrgPerm() { return hasPermOrgs == null; }
    public List<Long> getHasPermOrgs() { return hasPermOrgs; }
}
