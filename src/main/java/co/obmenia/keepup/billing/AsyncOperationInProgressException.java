package co.obmenia.keepup.billing;

/**
 * Thrown when a billing operation is started while another one is still running.
 */
public class AsyncOperationInProgressException extends Exception {
    public AsyncOperationInProgressException(String message) {
        super(message);
    }
}
