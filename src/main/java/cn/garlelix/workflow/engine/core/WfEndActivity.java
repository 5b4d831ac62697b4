/*
 * Overrides each of the seven lifecycle operations inherited from AbstractActivity; every one
 * returns 0 and changes no state, so calls may come in any order.
 */
package cn.garlelix.workflow.engine.core;

public class WfEndActivity extends AbstractActivity {

	@Override
	public int start() {
		
		return 0;
	}

	@Override
	public int run() {
		
		return 0;
	}

	@Override
	public int suspend() {
		
		return 0;
	}

	@Override
	public int resume() {
		
		return 0;
	}

	@Override
	public int abort() {
		
		return 0;
	}

	@Override
	public int terminate() {
		
		return 0;
	}

	@Override
	public int complete() {
		
		return 0;
	}

}
