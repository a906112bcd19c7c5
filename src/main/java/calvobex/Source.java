/*
 * Delivers a Getter of T to a non-null Sink instead of returning a value.
 */
package calvobex;

import androidx.annotation.NonNull;

public interface Source<T> {

    void provide(@NonNull Sink<T> sink);

    interface Sink<T> {
        void accept(Getter<T> getter);
    }

}
