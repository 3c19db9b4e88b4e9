package common;

/** Result of an install, download or upload step. */
public abstract class BaseCallback {
    public void onCompleted(Object result) {
    }

    public void onProgressChanged(int value, int progress) {
    }

    public void onError(int code, String message, Throwable error) {
    }
}
