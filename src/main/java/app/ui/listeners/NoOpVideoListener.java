/*
 * Listener for a_2 whose five callbacks all have empty bodies. Its constructor ignores the
 * activity it is given.
 */
package app.ui.listeners;

import c.g.a.o.a_2;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public class NoOpVideoListener implements a_2.a_3 {
   public NoOpVideoListener(ToVideoActivity activity) {
      
   }

   @Override
   public void a() {
   }

   @Override
   public void b() {
   }

   @Override
   public void c(int progress) {
   }

   @Override
   public void d() {
   }

   @Override
   public void e() {
   }
}
