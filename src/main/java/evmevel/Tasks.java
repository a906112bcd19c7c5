/*
 * Declares an empty final class that has no members at all.
 */
package evmevel;

public final class Tasks {
}
