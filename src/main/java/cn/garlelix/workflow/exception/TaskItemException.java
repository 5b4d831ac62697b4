/*
 * Subclass of WorkflowException whose three constructors pass message, cause, or both straight to
 * the superclass.
 */
package cn.garlelix.workflow.exception;

public class TaskItemException extends WorkflowException {

    public TaskItemException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskItemException(String message) {
        super(message);
    }

    public TaskItemException(Throwable cause) {
        super(cause);
    }

}
