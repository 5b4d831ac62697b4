/*
 * Carries one activity's id, name and type, and its box on the designer canvas as Double x, y,
 * width and height, between the process designer and storage. Every field is boxed, so an unset
 * value reads as null and callers that unbox must check first. Width and height are exposed under
 * the property names imgWeight and imgHight, and these spellings are what any bean or JSON mapping
 * sees.
 */
package cn.garlelix.workflow.vo;

/**
 * VO类：流程活动图形VO，流程图设计器用此类展示和保存活动的位置
 */
public class ActvityImgVo {

	/** 活动编号 */
	private String activityId;

	/** 活动名称 */
	private String activityName;

	/** 活动类型 */
	private Integer activityType;

	/** 横坐标 */
	private Double imgX;

	/** 纵坐标 */
	private Double imgY;

	/** 宽度 */
	private Double imgWeight;

	/** 高度 */
	private Double imgHight;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Integer getActivityType() {
		return activityType;
	}

	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	public Double getImgX() {
		return imgX;
	}

	public void setImgX(Double imgX) {
		this.imgX = imgX;
	}

	public Double getImgY() {
		return imgY;
	}

	public void setImgY(Double imgY) {
		this.imgY = imgY;
	}

	public Double getImgWeight() {
		return imgWeight;
	}

	public void setImgWeight(Double imgWeight) {
		this.imgWeight = imgWeight;
	}

	public Double getImgHight() {
		return imgHight;
	}

	public void setImgHight(Double imgHight) {
		this.imgHight = imgHight;
	}
}
