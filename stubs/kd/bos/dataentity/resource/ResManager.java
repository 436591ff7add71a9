// Stand-in.
package kd.bos.dataentity.resource;

public class ResManager {
    /**
     * Returns the text as given and ignores resourceId and project, while the platform looks up
     * localized text by resource id.
     */
    public static String loadKDString(String text, String resourceId, String project) { return text; }
}
