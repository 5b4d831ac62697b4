/*
 * An unchecked exception that carries a message, plus an instance constant DELETE_ERROR_CODE with
 * the value 100.
 */
package nortavik.acl.impl.common.exception;

public class BusinessException extends RuntimeException {
	
	protected final int DELETE_ERROR_CODE = 100; 
	
	public BusinessException(String message) {
		super(message);
	}
}
