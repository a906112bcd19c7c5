/*
 * Hands out a value of type T whenever get is called.
 */
package calvobex;

public interface Getter<T> {
    T get();
}
