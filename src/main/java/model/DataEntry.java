package model;

/** Base of the plugin host's entries. */
public abstract class DataEntry {
}
