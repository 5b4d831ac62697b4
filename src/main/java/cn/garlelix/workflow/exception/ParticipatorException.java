/*
 * Subclass of WorkflowException with three constructors that forward a message, a cause, or both
 * directly to the superclass.
 */
package cn.garlelix.workflow.exception;

public class ParticipatorException extends WorkflowException {

    public ParticipatorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParticipatorException(String message) {
        super(message);
    }

    public ParticipatorException(Throwable cause) {
        super(cause);
    }

}
