/*
 * Callback interface that is handed a non-null Task.
 */
package evmevel;

import androidx.annotation.NonNull;

public interface OnCompleteListener<ResultT> {
    void onComplete(@NonNull Task<ResultT> task);
}
