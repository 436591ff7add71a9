// Stand-in.
package kd.bos.form;

import java.util.*;

import kd.bos.bill.OperationStatus;

public class FormShowParameter {
    private final Map<String, Object> customParams = new HashMap<>();
    private final OpenStyle openStyle = new OpenStyle();
    private String formId;
    private String appId;
    private OperationStatus status;

    public Map<String, Object> getCustomParams() { return customParams; }
    public void setCustomParam(String key, Object value) { customParams.put(key, value); }
    public String getFormId() { return formId; }
    public void setFormId(String formId) { this.formId = formId; }
    /**
     * Nothing here sets appId, so this stays null, unlike the platform class, which has setAppId.
     */
    public String getAppId() { return appId; }
    public OperationStatus getStatus() { return status; }
    public void setStatus(OperationStatus status) { this.status = status; }
    public OpenStyle getOpenStyle() { return openStyle; }
}
