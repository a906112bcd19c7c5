/*
 * A single-method interface, so a Java or Kotlin lambda can implement it.
 */
package deinsatis;

/**
 * Receives the reply of a common API request.
 */
public interface dalvalia_2<TResult> {
    void dalvalia(quasicognitioquedefinitio_2<TResult> result);
}
