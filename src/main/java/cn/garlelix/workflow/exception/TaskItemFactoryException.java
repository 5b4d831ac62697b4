/*
 * Subclass of WorkflowException; each of its three constructors hands the message, the cause, or
 * both unchanged to the superclass.
 */
package cn.garlelix.workflow.exception;

public class TaskItemFactoryException extends WorkflowException {

    public TaskItemFactoryException(String message, Throwable cause) {
        super(message, cause);
    }

    public TaskItemFactoryException(String message) {
        super(message);
    }

    public TaskItemFactoryException(Throwable cause) {
        super(cause);
    }

}
