package manifest;

/** One file of a component: its path in the install folder, optional digest and URL. */
public final class ManifestFile {
    public String path;
    public String digest;
    public String url;
}
