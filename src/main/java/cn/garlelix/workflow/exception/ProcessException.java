/*
 * Subclass of WorkflowException; its three constructors forward the message, cause, or both to the
 * superclass without change.
 */
package cn.garlelix.workflow.exception;

/**
 * 流程过程类.
 */
public class ProcessException extends WorkflowException {

    public ProcessException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessException(String message) {
        super(message);
    }

    public ProcessException(Throwable cause) {
        super(cause);
    }

}
