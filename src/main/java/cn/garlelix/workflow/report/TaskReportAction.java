/*
 * Serves task report data as JSON by looking up the to-do task service by bean name and writing
 * its report list straight to the response.
 */
package cn.garlelix.workflow.report;

import cn.garlelix.workflow.service.WfToDoTaskService;
import cn.garlelix.workflow.wraper.beanfactory.ServiceBeanFactory;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;

import org.apache.struts2.json.annotations.JSON;

public class TaskReportAction extends BaseAction {

    /**
     * Stops the Struts2 JSON plugin from serializing this getter as a property, so it runs only as
     * an action method.
     */
    @JSON(serialize = false)
    public String getTaskReportData() {
        WfToDoTaskService doTaskService = (WfToDoTaskService) ServiceBeanFactory.getBean("wfToDoTaskServiceFacade");
        JsonUtil.writeListJson2Page(doTaskService.getTasKReport(), response);
        return SUCCESS;
    }

}
