package cn.garlelix.workflow.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class WorkflowException extends Exception {

    private Throwable throwable;

    public WorkflowException() {
        super();
    }

    /**
     * Constructs a WorkflowException with the specified detail message.
     *
     * A detail message is a String that describes this particular exception.
     *
     * @param msg the detail message
     */
    public WorkflowException(String msg) {
        super(msg);
    }

    /**
     * Constructs a WorkflowException with the specified detail message and root cause. This
     * constructor is useful for workflow exception subclasses which want to wrap several lower-level
     * exceptions under a single workflow exception.
     *
     * @param msg a String that describes this particular exception.
     * @param t the Throwable
     */
    public WorkflowException(String msg, Throwable t) {
        super(msg);
        throwable = t;
    }

    /**
     * Constructs a WorkflowException with the specified root cause.
     *
     * @param t the root cause.
     */
    public WorkflowException(Throwable t) {
        throwable = t;
    }

    /**
     * get the root cause, if any.
     *
     * @return the root cause or null.
     */
    public Throwable getCause() {
        return throwable;
    }

    /**
     * Get the detail message for this workflow exception. This includes the root cause's message,
     * if a root cause was specified.
     *
     * @return the detail message
     */
    @Override
    public String getMessage() {
        StringBuffer message = new StringBuffer();

        // super message
        String msg;

        if ((msg = super.getMessage()) != null) {
            message.append(msg);

            if (throwable != null) {
                message.append(": ");
            }
        }

        // root cause
        if (throwable != null) {
            message.append("root cause: "
                    + (throwable.getMessage() == null ? throwable.toString() : throwable.getMessage()));
        }

        // return message
        return message.toString();
    }

    /**
     * @return the wrapped Throwable object
     */
    public Throwable getRootCause() {
        // return the wrapped Throwable object
        return throwable;
    }

    /*
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        super.printStackTrace();

        if (throwable != null) {
            synchronized (System.err) {
                System.err.println("\nRoot cause:");
                throwable.printStackTrace();
            }
        }
    }

    /*
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);

        if (throwable != null) {
            synchronized (ps) {
                ps.println("\nRoot cause:");
                throwable.printStackTrace(ps);
            }
        }
    }

    /*
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);

        if (throwable != null) {
            synchronized (pw) {
                pw.println("\nRoot cause:");
                throwable.printStackTrace(pw);
            }
        }
    }

}
