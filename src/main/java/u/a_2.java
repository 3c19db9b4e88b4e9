package u;

/** Where a loaded resource came from, named as the served Glide library's DataSource. */
public enum a_2 {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
