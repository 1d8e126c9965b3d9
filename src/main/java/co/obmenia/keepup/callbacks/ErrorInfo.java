package co.obmenia.keepup.callbacks;

/**
 * Outcome of a billing operation: the store's response code (0 is success) and a readable message.
 */
public class ErrorInfo {
    private final int response;
    private final String message;

    public ErrorInfo(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response: " + response + ")";
    }
}
