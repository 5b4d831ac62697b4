/*
 * Final holder of six int activity-type constants numbered 1 to 6; none uses 0, so 0 matches no
 * type here.
 */
package cn.garlelix.workflow.engine.factory;

public final class ConstActivityType {
	public static final int activity_hunman_type=1;
	public static final int activity_and_split_type=2;
	public static final int activity_and_join_type=3;
	public static final int activity_or_split_type=4;
	public static final int activity_or_join_type=5;
	public static final int activity_end_type=6;
}
