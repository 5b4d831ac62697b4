/*
 * Subclass of WorkflowException with three constructors forwarding a message, a cause, or both
 * unchanged to the superclass.
 */
package cn.garlelix.workflow.exception;

public class ProcessFactoryException extends WorkflowException {

    public ProcessFactoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessFactoryException(String message) {
        super(message);
    }

    public ProcessFactoryException(Throwable cause) {
        super(cause);
    }

}
