package co.obmenia.keepup.billing;

import co.obmenia.keepup.callbacks.ErrorInfo;

public interface SetupFinishedCallback {
    void onSetupFinished(ErrorInfo result);
}
