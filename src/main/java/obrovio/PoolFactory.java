/*
 * Builds object pools on the androidx Pools.Pool interface that create an object through a Factory
 * when the backing pool is empty and run a Resetter on every release. List pools clear each list
 * on release. Poolable pools use a do-nothing resetter and instead set the object's PoolState
 * flag, false on acquire and true on release, so PoolState.throwIfReleased can catch use after
 * release. Both public entry points back the wrapper with a SynchronizedPool of the given size.
 */
package obrovio;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PoolFactory {
  /**
   * One instance serves all element types because reset ignores its argument.
   */
  private static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // do nothing
        }
      };

  @NonNull
  private static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPoolable(
      @NonNull androidx.core.util.Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return createPool(pool, factory, PoolFactory.<T>noOpResetter());
  }

  @NonNull
  private static <T> androidx.core.util.Pools.Pool<T> createPool(
      @NonNull androidx.core.util.Pools.Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new PoolImpl<>(pool, factory, resetter);
  }

  @NonNull
  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int size) {
    Factory<List<T>> factory =
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        };
    Resetter<List<T>> resetter =
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Runs on release, before the list goes back to the pool, so the next acquire returns
            // an empty list.
            object.clear();
          }
        };
    return createPool(new androidx.core.util.Pools.SynchronizedPool<List<T>>(size), factory, resetter);
  }

  @NonNull
  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPoolable(
      int size, @NonNull Factory<T> factory) {
    return createPoolable(new androidx.core.util.Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool() {
    final int defaultPoolSize = 20;
    return createListPool(defaultPoolSize);
  }

  @NonNull
  private static <T> Resetter<T> noOpResetter() {
    // The cast is unchecked, but the resetter never touches its argument, so it fits any T.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  private static final class PoolImpl<T> implements androidx.core.util.Pools.Pool<T> {
    @NonNull private final androidx.core.util.Pools.Pool<T> pool;
    @NonNull private final Factory<T> factory;
    @NonNull private final Resetter<T> resetter;

    PoolImpl(
        @NonNull androidx.core.util.Pools.Pool<T> pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null result means the backing pool is empty, so a fresh object comes from the factory.
      // Objects from either source get their in-pool flag cleared.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          new StringBuilder().append("Created new ").append(result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getPoolState().setInPool(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Flagging and resetting happen before the backing release, so an object is marked released
      // and reset even when the backing pool returns false.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getPoolState().setInPool(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  public interface Poolable {
    @NonNull
    PoolState getPoolState();
  }

  public interface Factory<T> {
    T create();
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }
}
