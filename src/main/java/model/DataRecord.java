package model;

/** Base of the plugin host's records. */
public abstract class DataRecord {
}
