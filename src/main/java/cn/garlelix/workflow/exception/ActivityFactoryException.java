/*
 * Factory-level subclass of WorkflowException; each of its three constructors hands the message,
 * the cause, or both unchanged to the superclass.
 */
package cn.garlelix.workflow.exception;

public class ActivityFactoryException extends WorkflowException {

    public ActivityFactoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public ActivityFactoryException(String message) {
        super(message);
    }

    public ActivityFactoryException(Throwable cause) {
        super(cause);
    }

}
