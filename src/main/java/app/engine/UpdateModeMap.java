/*
 * Empty abstract base with no members of its own.
 */
package app.engine;

public abstract class UpdateModeMap{
}
