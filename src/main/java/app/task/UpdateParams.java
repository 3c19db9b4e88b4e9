package app.task;

/** What an update run asks for: the DEPS asset folder to read. */
public final class UpdateParams {
    public final String assetPath;

    public UpdateParams(String assetPath) {
        this.assetPath = assetPath;
    }
}
