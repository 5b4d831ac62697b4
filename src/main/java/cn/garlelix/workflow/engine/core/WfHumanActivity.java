package cn.garlelix.workflow.engine.core;

import cn.garlelix.workflow.exception.ActivityException;
import cn.garlelix.workflow.exception.ProcessException;

import org.apache.log4j.Logger;

/**
 * 人工活动
 * 
 * @see WfAutoExecActivity
 * 
 */
public class WfHumanActivity extends AbstractActivity {
	Logger logger = Logger.getLogger(WfHumanActivity.class);

	public WfHumanActivity() {
	}

	public WfHumanActivity(String sysCode) {
		this.setSysCode(sysCode);
	}

	@Override
	public int start() throws ActivityException {
		try {
			this.getActivityState().toStart(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(0);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int run() throws ActivityException {
		try {
			this.getActivityState().toRun(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(1);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int suspend() throws ActivityException {
		try {
			this.getActivityState().toSuspend(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(2);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int resume() throws ActivityException {
		try {
			this.getActivityState().toResume(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(6);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	/**
	 * 中止不做处理
	 */
	@Override
	public int abort() {
		return 0;
	}

	@Override
	public int terminate() throws ActivityException {
		try {
			this.getActivityState().toTerminate(this.getSysCode());
		} catch (ProcessException e) {
			throw new ActivityException(e);
		}
		this.setEventCode(3);
		notifyObservers();// 通知已注册的观察者
		return 0;
	}

	@Override
	public int complete() throws ActivityException {
		throw new Error("Unresolved compilation problem: \n\tThe method findById(String) is undefined for the type WfActivityRunService\n");
	}
}
