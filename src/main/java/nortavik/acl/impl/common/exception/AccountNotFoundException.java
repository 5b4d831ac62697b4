/*
 * A checked exception that carries only a message, so callers must declare it or catch it.
 */
package nortavik.acl.impl.common.exception;

public class AccountNotFoundException extends Exception {

	private static final long serialVersionUID = -5791810740424097817L;

	public AccountNotFoundException(String msg) {
		super(msg);
	}

}
