package app.engine;

/** An install step's result: its source and what it produced (a directory or a manifest). */
public final class LoadResult {
    public final ComponentSource source;
    public final Object value;

    LoadResult(ComponentSource source, Object value) {
        this.source = source;
        this.value = value;
    }

    public static LoadResult of(ComponentSource source, Object value) {
        return new LoadResult(source, value);
    }
}
