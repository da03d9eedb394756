/*
 * Supplies a new AdminPanelViewModel on every get() call, via one shared INSTANCE.
 */
package app.adminpanel;

public final class InstanceSupplier
  implements nr.a_2
{
  public static final InstanceSupplier INSTANCE = new InstanceSupplier();
  
  @Override
  public final Object get()
  {
    return new AdminPanelViewModel();
  }
}
