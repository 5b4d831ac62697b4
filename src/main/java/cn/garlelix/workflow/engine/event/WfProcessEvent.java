/*
 * Eight int event codes, 0 to 7, inherited by the process callback interfaces; the numbers overlap
 * with WfActivityEvent, where 6 means resume rather than cancel.
 */
package cn.garlelix.workflow.engine.event;

/*
 * 定义服务对象已存在
 * 由服务对象本身发起
 * 
 * 可以用来在这个方法中响应，如更新数据库中数据等
 * */
public interface WfProcessEvent {
	public static final int process_to_notstart_event = 0;
	public static final int process_to_run_event = 1;
	public static final int process_to_suspend_event = 2;
	public static final int process_to_terminal_event = 3;
	public static final int process_to_abort_event = 4;
	public static final int process_to_completed_event = 5;
	public static final int process_to_cancel_event = 6;
	public static final int process_to_resume_event = 7;
}
