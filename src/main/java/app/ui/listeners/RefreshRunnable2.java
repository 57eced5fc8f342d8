/*
 * Runnable that calls k() on the photoMovie of the ToVideoListener's activity when run.
 */
package app.ui.listeners;

public final class RefreshRunnable2 implements Runnable {
   public final ToVideoListener owner;

   @Override
   public final void run() {
      this.owner.activity.photoMovie.k();
   }

   public RefreshRunnable2(ToVideoListener owner) {
      this.owner = owner;
   }
}
