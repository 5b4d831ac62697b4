/*
 * Holds an int event code, the sending object and an int state code, all set once in the
 * constructor and only read afterwards.
 */
package cn.garlelix.workflow.engine.event;

public class EventArgs {
	private int eventCode;
	private Object sender;
	private int stateMacCode;
	
	public EventArgs(int eventCode, Object sender, int stateMacCode){
		this.eventCode = eventCode;
		this.sender = sender;
		this.stateMacCode = stateMacCode;
	}
	public int getEventCode() {
		return eventCode;
	}
	public Object getSender() {
		return sender;
	}
	public int getStateMacCode() {
		return stateMacCode;
	}
	
	
}
