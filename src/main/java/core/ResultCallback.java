package core;

/** What a component load reports to its caller. */
public abstract class ResultCallback {
    public void onProgressChanged(int value, int progress) {
    }

    public abstract void onCompleted(Object result);

    public abstract void onError(int code, String message);
}
