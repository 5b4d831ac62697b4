/*
 * Seven int event codes, 0 to 6, inherited by the activity callback interfaces here; there is no
 * cancel code, so resume takes 6.
 */
package cn.garlelix.workflow.engine.event;

public interface WfActivityEvent {
	public static final int activity_to_notstart_event = 0;
	public static final int activity_to_run_event = 1;
	public static final int activity_to_suspend_event = 2;
	public static final int activity_to_terminal_event = 3;
	public static final int activity_to_abort_event = 4;
	public static final int activity_to_completed_event = 5;
	public static final int activity_to_resume_event = 6;
}
