package co.obmenia.keepup.callbacks;

/**
 * Exception object giving an associated {@link ErrorInfo} object.
 */
public class RefreshException extends Exception {
    /**
     * Package-private, so code outside this package reads it through getError.
     */
    ErrorInfo error;

    /**
     * Constructs an exception object from an error one.
     *
     * @param err Error object
     */
    public RefreshException (ErrorInfo err) {
        // A null cause means the exception has no cause.
        this(err, null);
    }

    public RefreshException (int code, String message) {
        this(new ErrorInfo(code, message));
    }

    public RefreshException (ErrorInfo err, Exception cause) {
        // err must be non-null, since its message becomes this exception's message.
        super(err.getMessage(), cause);
        this.error = err;
    }

    public RefreshException (int code, String message, Exception cause) {
        this(new ErrorInfo(code, message), cause);
    }

    public ErrorInfo getError () {
        return this.error;
    }
}
