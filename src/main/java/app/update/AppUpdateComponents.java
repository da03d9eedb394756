/*
 * Builds the update feature's bindings from one AppUpdateModule created from the given binding.
 * Each binding is wrapped and handed to the next in order, so one built later can depend on one
 * built earlier. The chain ends in the manager binding, which is kept with the module.
 */
package app.update;

import app.binding.IndexedBinding;
import app.common.Binding;
import app.common.Bindings;
import app.update.DeviceIdModule;
import app.factory.ModuleFactory;
import app.manager.ManagerBinding;

public final class AppUpdateComponents {

    public final AppUpdateModule module;
    public final Binding manager;

    public AppUpdateComponents(IndexedBinding indexedBinding) {
        AppUpdateModule appUpdateModule = new AppUpdateModule(indexedBinding);
        this.module = appUpdateModule;
        Binding indexed = Bindings.wrap(new IndexedBinding(appUpdateModule, 7));
        Binding deviceId = Bindings.wrap(new DeviceIdModule(appUpdateModule, indexed));
        Binding moduleFactory = Bindings.wrap(new ModuleFactory(appUpdateModule));
        // The update binding needs the device-id and module-factory bindings, so it must be built
        // after both.
        Binding update = Bindings.wrap(new AppUpdateBinding(deviceId, moduleFactory, appUpdateModule));
        this.manager = Bindings.wrap(new ManagerBinding(update));
    }

}
