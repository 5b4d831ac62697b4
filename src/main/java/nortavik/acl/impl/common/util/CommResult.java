/*
 * Generic holder for an outcome: a success flag, a result and a failure message, each of a
 * caller-chosen type. All three fields stay null until their setters are called.
 */
package nortavik.acl.impl.common.util;

/**
 * 公共结果模型
 * 
 * @param <B>
 *            是否成功
 * @param <R>
 *            成功结果
 * @param <M>
 *            失败原因
 */
public class CommResult<B, R, M> {
	private B isSuccess;
	private R result;
	private M msg;

	public B getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(B isSuccess) {
		this.isSuccess = isSuccess;
	}

	public R getResult() {
		return result;
	}

	public void setResult(R result) {
		this.result = result;
	}

	public M getMsg() {
		return msg;
	}

	public void setMsg(M msg) {
		this.msg = msg;
	}
}
