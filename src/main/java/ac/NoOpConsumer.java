/*
 * Consumer that only casts each value to Boolean and discards it; both shared instances behave the
 * same, and a non-Boolean value throws ClassCastException.
 */
package ac;

public final class NoOpConsumer implements uq.d {
   public static final NoOpConsumer INSTANCE_FIRST = new NoOpConsumer(0);
   public static final NoOpConsumer INSTANCE_SECOND = new NoOpConsumer(1);
   public final int type;

   public NoOpConsumer(int type) {
      this.type = type;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0: {
            Boolean result = (Boolean)value;
            break;
         }
         default: {
            Boolean result = (Boolean)value;
         }
      }

   }
}
