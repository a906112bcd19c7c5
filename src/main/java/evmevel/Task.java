/*
 * Abstract handle for an asynchronous result. Callers can query whether it is complete or
 * cancelled, read its exception or result, and register completion, failure or success listeners;
 * the failure and success listeners run on a given Executor. Each add method returns a Task, so
 * registrations can be chained.
 */
package evmevel;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {
    @NonNull
    public abstract Task<ResultT> addOnCompleteListener(@NonNull OnCompleteListener<ResultT> onCompleteListener);

    @NonNull
    public abstract Task<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener onFailureListener);

    public abstract boolean isComplete();

    public abstract Exception getException();

    public abstract boolean isCanceled();

    @NonNull
    public abstract ResultT getResult();

    @NonNull
    public abstract Task<ResultT> addOnSuccessListener(@NonNull Executor executor,
                                                       @NonNull OnSuccessListener<? super ResultT> onSuccessListener);
}
