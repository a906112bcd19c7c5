package deinsatis;

/**
 * A reply of the common API: its code, message, success and data.
 */
public abstract class quasicognitioquedefinitio_2<TResult> {
    /** The error code. */
    public abstract int dalvalia();

    /** The message. */
    public abstract String cognitioqueenimsevere();

    /** Whether the reply counts as success. */
    public abstract boolean deregionesde();

    /** The data. */
    public abstract TResult quasicognitioquedefinitio();
}
