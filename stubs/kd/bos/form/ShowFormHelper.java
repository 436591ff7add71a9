// Stand-in.
package kd.bos.form;

import kd.bos.list.ListShowParameter;

public class ShowFormHelper {
    /**
     * Only the form id is kept; isLookUp, f7Style and isMultiSelect are ignored, while the
     * platform applies them to the list parameter.
     */
    public static ListShowParameter createShowListForm(String formId, boolean isLookUp, int f7Style, boolean isMultiSelect) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId(formId);
        return parameter;
    }
}
