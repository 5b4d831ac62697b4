package cn.garlelix.workflow.report;

import nortavik.acl.impl.common.web.BaseAction;

import org.apache.struts2.json.annotations.JSON;

public class TaskReportAction extends BaseAction {

    @JSON(serialize = false)
    public String getTaskReportData() {
        throw new Error("Unresolved compilation problem: \n\tThe method writeListJson2Page(List<Map>, HttpServletResponse) is undefined for the type JsonUtil\n");
    }

}
