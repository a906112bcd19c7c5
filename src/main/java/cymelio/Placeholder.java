/*
 * Declares an empty public class with no fields or methods.
 */
package cymelio;

public class Placeholder {}
