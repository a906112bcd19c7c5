/*
 * Tracks whether a pooled object sits inside its pool, so holders can fail fast on use after
 * release.
 */
package obrovio;

import androidx.annotation.NonNull;

public abstract class PoolState {
  public static @NonNull PoolState create() {
    return new DefaultPoolState();
  }

  private PoolState() {}

  abstract void setInPool(boolean inPool);

  public abstract void throwIfReleased();

  private static class DefaultPoolState extends PoolState {
    /**
     * Volatile, so a flag set on the releasing thread is seen by other threads calling
     * throwIfReleased.
     */
    private volatile boolean inPool;

    DefaultPoolState() {}

    @Override
    public void setInPool(boolean inPool) {
      this.inPool = inPool;
    }

    @Override
    public void throwIfReleased() {
      if (inPool) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
