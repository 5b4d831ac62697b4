/*
 * Subclass of WorkflowException whose three constructors pass a message, a cause, or both straight
 * to the superclass.
 */
package cn.garlelix.workflow.exception;

public class ActivityException extends WorkflowException {

    public ActivityException(String message, Throwable cause) {
        super(message, cause);
    }

    public ActivityException(String message) {
        super(message);
    }

    public ActivityException(Throwable cause) {
        super(cause);
    }

}
