/*
 * A checked exception that holds just a message, so callers must catch it or declare it.
 */
package nortavik.acl.impl.common.exception;

public class PasswordInvalidException extends Exception {

	private static final long serialVersionUID = -5791810740424097817L;

	public PasswordInvalidException(String msg) {
		super(msg);
	}

}
