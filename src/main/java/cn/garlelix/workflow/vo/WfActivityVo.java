package cn.garlelix.workflow.vo;

import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.service.WfActivityworkTabService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * 流程活动VO
 */
public class WfActivityVo implements Serializable {

	// Fields
	/**
	 * 系统编号
	 */
	private String activityId;

	/**
	 * 编码
	 */
	private String activityCode;

	/**
	 * 名称
	 */
	private String activityName;

	/**
	 * 类型
	 */
	private Integer activityType;

	/**
	 * 活动顺序
	 */
	private Integer activityOrder;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 时限 单位为小时
	 */
	private Double proctimeLimit;

	/**
	 * 时限类型
	 */
	private Integer timeLimittype = 0;
	/**
	 * 签收方式
	 */
	private Integer checkType;

	/**
	 * 不启动/忽略标示
	 */
	private Integer ignoreFlag = 0;

	/**
	 * 条件入口
	 */
	private String conditionIn;

	/**
	 * 条件出口
	 */
	private String conditionOut;

	/**
	 * 是否添和取消按钮
	 */
	private Integer cancelFlag;

	/**
	 * 自动执行
	 */
	private Integer autoExec = 0;

	/**
	 * 在使用
	 */
	private Integer inUse = 1;

	/**
	 * 路由类型; 0:固定路由 1:自由路由
	 */
	private Integer routeType;

	/**
	 * 自动能执行应用
	 */
	private String autoExcuteApp;

	/**
	 * 是否允许被会签(0 - 不能被会签 1 – 可以被会签)
	 */
	private Integer isCountersign = 0;

	/**
	 * 会签占比
	 */
	private Double countersignPercent = 0.0;

	/**
	 * 工作流图片X轴位置
	 */
	private Double imgX = 0.0;

	/**
	 * 工作流图片Y轴位置
	 */
	private Double imgY = 0.0;

	/**
	 * 工作流图片宽度
	 */
	private Double imgWeight = 0.0;

	/**
	 * 工作流图片高度
	 */
	private Double imgHight = 0.0;

	// 工作流定义
	/**
	 * 工作流id
	 */
	private String workflowId;

	/**
	 * 工作流code
	 */
	private String workflowCode;

	/**
	 * 工作流名称
	 */
	private String workflowName;

	// 活动工作表单
	/**
	 * 活动内容表id
	 */
	private String worktabId;

	/**
	 * 活动内容表type
	 */
	private Integer worktabType;

	/**
	 * 活动内容表name
	 */
	private String worktabName;

	/**
	 * 活动内容表content
	 */
	private String worktabContent;

	/**
	 * @return the activityId
	 */
	public String getActivityId() {
		return activityId;
	}

	/**
	 * @param activityId
	 *            the activityId to set
	 */
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	/**
	 * @return the activityCode
	 */
	public String getActivityCode() {
		return activityCode;
	}

	/**
	 * @param activityCode
	 *            the activityCode to set
	 */
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	/**
	 * @return the activityName
	 */
	public String getActivityName() {
		return activityName;
	}

	/**
	 * @param activityName
	 *            the activityName to set
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * @return the activityType
	 */
	public Integer getActivityType() {
		return activityType;
	}

	/**
	 * @param activityType
	 *            the activityType to set
	 */
	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	/**
	 * @return the activityOrder
	 */
	public Integer getActivityOrder() {
		return activityOrder;
	}

	/**
	 * @param activityOrder
	 *            the activityOrder to set
	 */
	public void setActivityOrder(Integer activityOrder) {
		this.activityOrder = activityOrder;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the proctimeLimit
	 */
	public Double getProctimeLimit() {
		return proctimeLimit;
	}

	/**
	 * @param proctimeLimit
	 *            the proctimeLimit to set
	 */
	public void setProctimeLimit(Double proctimeLimit) {
		this.proctimeLimit = proctimeLimit;
	}

	/**
	 * @return the timeLimittype
	 */
	public Integer getTimeLimittype() {
		return timeLimittype;
	}

	/**
	 * @param timeLimittype
	 *            the timeLimittype to set
	 */
	public void setTimeLimittype(Integer timeLimittype) {
		this.timeLimittype = timeLimittype;
	}

	/**
	 * @return the checkType
	 */
	public Integer getCheckType() {
		return checkType;
	}

	/**
	 * @param checkType
	 *            the checkType to set
	 */
	public void setCheckType(Integer checkType) {
		this.checkType = checkType;
	}

	/**
	 * @return the ignoreFlag
	 */
	public Integer getIgnoreFlag() {
		return ignoreFlag;
	}

	/**
	 * @param ignoreFlag
	 *            the ignoreFlag to set
	 */
	public void setIgnoreFlag(Integer ignoreFlag) {
		this.ignoreFlag = ignoreFlag;
	}

	/**
	 * @return the conditionIn
	 */
	public String getConditionIn() {
		return conditionIn;
	}

	/**
	 * @param conditionIn
	 *            the conditionIn to set
	 */
	public void setConditionIn(String conditionIn) {
		this.conditionIn = conditionIn;
	}

	/**
	 * @return the conditionOut
	 */
	public String getConditionOut() {
		return conditionOut;
	}

	/**
	 * @param conditionOut
	 *            the conditionOut to set
	 */
	public void setConditionOut(String conditionOut) {
		this.conditionOut = conditionOut;
	}

	/**
	 * @return the cancelFlag
	 */
	public Integer getCancelFlag() {
		return cancelFlag;
	}

	/**
	 * @param cancelFlag
	 *            the cancelFlag to set
	 */
	public void setCancelFlag(Integer cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * @return the autoExec
	 */
	public Integer getAutoExec() {
		return autoExec;
	}

	/**
	 * @param autoExec
	 *            the autoExec to set
	 */
	public void setAutoExec(Integer autoExec) {
		this.autoExec = autoExec;
	}

	/**
	 * @return the inUse
	 */
	public Integer getInUse() {
		return inUse;
	}

	/**
	 * @param inUse
	 *            the inUse to set
	 */
	public void setInUse(Integer inUse) {
		this.inUse = inUse;
	}

	/**
	 * @return the routeType
	 */
	public Integer getRouteType() {
		return routeType;
	}

	/**
	 * @param routeType
	 *            the routeType to set
	 */
	public void setRouteType(Integer routeType) {
		this.routeType = routeType;
	}

	/**
	 * @return the autoExcuteApp
	 */
	public String getAutoExcuteApp() {
		return autoExcuteApp;
	}

	/**
	 * @param autoExcuteApp
	 *            the autoExcuteApp to set
	 */
	public void setAutoExcuteApp(String autoExcuteApp) {
		this.autoExcuteApp = autoExcuteApp;
	}

	/**
	 * @return the isCountersign
	 */
	public Integer getIsCountersign() {
		return isCountersign;
	}

	/**
	 * @param isCountersign
	 *            the isCountersign to set
	 */
	public void setIsCountersign(Integer isCountersign) {
		this.isCountersign = isCountersign;
	}

	/**
	 * @return the countersignPercent
	 */
	public Double getCountersignPercent() {
		return countersignPercent;
	}

	/**
	 * @param countersignPercent
	 *            the countersignPercent to set
	 */
	public void setCountersignPercent(Double countersignPercent) {
		this.countersignPercent = countersignPercent;
	}

	/**
	 * @return the imgX
	 */
	public Double getImgX() {
		return imgX;
	}

	/**
	 * @param imgX
	 *            the imgX to set
	 */
	public void setImgX(Double imgX) {
		this.imgX = imgX;
	}

	/**
	 * @return the imgY
	 */
	public Double getImgY() {
		return imgY;
	}

	/**
	 * @param imgY
	 *            the imgY to set
	 */
	public void setImgY(Double imgY) {
		this.imgY = imgY;
	}

	/**
	 * @return the imgWeight
	 */
	public Double getImgWeight() {
		return imgWeight;
	}

	/**
	 * @param imgWeight
	 *            the imgWeight to set
	 */
	public void setImgWeight(Double imgWeight) {
		this.imgWeight = imgWeight;
	}

	/**
	 * @return the imgHight
	 */
	public Double getImgHight() {
		return imgHight;
	}

	/**
	 * @param imgHight
	 *            the imgHight to set
	 */
	public void setImgHight(Double imgHight) {
		this.imgHight = imgHight;
	}

	/**
	 * @return the workflowId
	 */
	public String getWorkflowId() {
		return workflowId;
	}

	/**
	 * @param workflowId
	 *            the workflowId to set
	 */
	public void setWorkflowId(String workflowId) {
		this.workflowId = workflowId;
	}

	/**
	 * @return the workflowCode
	 */
	public String getWorkflowCode() {
		return workflowCode;
	}

	/**
	 * @param workflowCode
	 *            the workflowCode to set
	 */
	public void setWorkflowCode(String workflowCode) {
		this.workflowCode = workflowCode;
	}

	/**
	 * @return the workflowName
	 */
	public String getWorkflowName() {
		return workflowName;
	}

	/**
	 * @param workflowName
	 *            the workflowName to set
	 */
	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}

	/**
	 * @return the worktabId
	 */
	public String getWorktabId() {
		return worktabId;
	}

	/**
	 * @param worktabId
	 *            the worktabId to set
	 */
	public void setWorktabId(String worktabId) {
		this.worktabId = worktabId;
	}

	/**
	 * @return the worktabType
	 */
	public Integer getWorktabType() {
		return worktabType;
	}

	/**
	 * @param worktabType
	 *            the worktabType to set
	 */
	public void setWorktabType(Integer worktabType) {
		this.worktabType = worktabType;
	}

	/**
	 * @return the worktabName
	 */
	public String getWorktabName() {
		return worktabName;
	}

	/**
	 * @param worktabName
	 *            the worktabName to set
	 */
	public void setWorktabName(String worktabName) {
		this.worktabName = worktabName;
	}

	/**
	 * @return the worktabContent
	 */
	public String getWorktabContent() {
		return worktabContent;
	}

	/**
	 * @param worktabContent
	 *            the worktabContent to set
	 */
	public void setWorktabContent(String worktabContent) {
		this.worktabContent = worktabContent;
	}

	/**
	 * 生成显示VO
	 * 
	 * @param act
	 *            实体类
	 * @param formService
	 *            活动工作表单服务
	 */
	public static WfActivityVo makeActivityVo(WfActivity act,
			WfActivityworkTabService formService) {
		// 活动基本信息
		WfActivityVo actVo = new WfActivityVo();
		// 忽略字段处理
		BeanUtils.copyProperties(act, actVo, new String[] { "workflowId",
				"workflowCode", "workflowName", "worktabId", "worktabType",
				"worktabName", "worktabContent" });

		// 工作流定义
		if (act.getWorkFlow() != null) {
			actVo.setWorkflowId(act.getWorkFlow().getWorkflowId());
			actVo.setWorkflowCode(act.getWorkFlow().getWorkflowCode());
			actVo.setWorkflowName(act.getWorkFlow().getWorkflowName());
		}
		// 活动工作表单
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("activity.activityId", act.getActivityId());
		List<WfActivityworkTab> worktablist = formService
				.findwfActivityFormBycondition(condition, null, null);
		if (worktablist != null && worktablist.size() > 0) {
			WfActivityworkTab temtab = worktablist.get(0);
			actVo.setWorktabId(temtab.getWorktabId());
			actVo.setWorktabType(temtab.getWorktabType());
			actVo.setWorktabName(temtab.getWorktabName());
			actVo.setWorktabContent(temtab.getWorktabContent());
		}
		return actVo;
	}
}
