/*
 * Wires the SDK's services into ServiceLocator as lazy factories in two stages that each run at
 * most once. registerCoreServices installs the base services, starts the report service and binds
 * the IPC client. initialize runs that stage first, then adds the dispatcher, the executor and the
 * numbered handlers. Each stage runs under the instance lock and is skipped once its AtomicBoolean
 * is set. Whether TalvaRixManager exposes an outer shark interface selects local or outer
 * implementations at each branch.
 */
package talvarix.internal;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import tmsdk.common.TalvaRixManager;

public class SdkInitializer {
  /**
   * Volatile for the double-checked creation in getInstance.
   */
  private static volatile SdkInitializer instance = null;
  private AtomicBoolean servicesRegistered;
  private AtomicBoolean initialized;

  private SdkInitializer() {
    this.servicesRegistered = new AtomicBoolean(false);
    this.initialized = new AtomicBoolean(false);
  }

  public static SdkInitializer getInstance() {
    if (instance == null) {
      synchronized (SdkInitializer.class) {
        if (instance == null) {
          instance = new SdkInitializer();
        }
      }
    }
    return instance;
  }

  public final void initialize() {
    synchronized (this) {
      registerCoreServices();
      if (!initialized.get()) {
        // HandlerRegistry and VoidAction must be registered here, before the get calls below look
        // them up.
        ServiceLocator.register(HandlerRegistry.class, new IpcServiceFactory(this));
        ServiceLocator.register(VoidAction.class, new ExecutorFactory(this));
        if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
          ServiceLocator.register(SharkDispatcher.class, new SharkFactory(this));
          ((HandlerRegistry) ServiceLocator.get(HandlerRegistry.class)).registerHandler(1, new PluginFactory(this));
        } else {
          ServiceLocator.register(SharkDispatcher.class, new OuterSharkServiceFactory(this));
        }
        ((HandlerRegistry) ServiceLocator.get(HandlerRegistry.class)).registerHandler(7, new SchedulerFactoryA(this));
        ((HandlerRegistry) ServiceLocator.get(HandlerRegistry.class)).registerHandler(3, new SchedulerFactoryB(this));
        ((VoidAction) ServiceLocator.get(VoidAction.class)).run();
        ((HandlerRegistry) ServiceLocator.get(HandlerRegistry.class)).registerHandler(6, new SchedulerFactoryC(this));
        JalmeRexManager.getInstance().registerListeners(true);
        ((DataStore) ServiceLocator.get(DataStore.class)).putValue(410017, String.valueOf(SdkEnv.hasPermission()));
        // Set only after every step returns; if one throws, the flag stays false and the next call
        // repeats the whole sequence.
        initialized.set(true);
        return;
      }
    }
  }


  public final void registerCoreServices() {
    synchronized (this) {
      if (!servicesRegistered.get()) {
        // Registration order matters: ReportService and IpcClient2 are fetched and used at the end
        // of this block, and the factory registered for KeyValueStore2 reads ConfigService.
        ServiceLocator.register(TaskExecutor.class, new DeviceInfoFactory(this));
        ServiceLocator.register(ConfigService.class, new ServiceFactoryA(this));
        ServiceLocator.register(KeyValueStore2.class, new DaoServiceFactory(this));
        ServiceLocator.register(ILogPrint.class, new LogPrintFactory(this));
        ServiceLocator.register(DataStore.class, new StatFactory(this));
        ServiceLocator.register(UploadTask.class, new NetworkFactory(this));
        ServiceLocator.register(ReportHub.class, new ReportFactory(this));
        ServiceLocator.register(IpcClient2.class, new CacheFactory(this));
        LazyValue reportServiceFactory;
        if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
          reportServiceFactory = new LocalSharkFactory(this);
        } else {
          reportServiceFactory = new OuterSharkFactory(this);
        }
        ServiceLocator.register(ReportService.class, reportServiceFactory);
        ServiceLocator.register(IKingCardInterface.class, new ConfigManagerFactory(this));
        ServiceLocator.register(ISimInterface.class, new SimManagerFactory(this));
        JalmeRexManager.getInstance().registerListeners(false);
        ServiceLocator.register(IpcEndpoint.class, new ControllerFactory(this));
        ServiceLocator.register(JsBridge.class, new ProcessorFactory(this));
        ((ReportService) ServiceLocator.get(ReportService.class)).start();
        // The client is bound before its listener is added, and the SharkHandler listener is
        // attached only when there is no outer shark interface.
        IpcClient2 ipcClient = (IpcClient2) ServiceLocator.get(IpcClient2.class);
        ipcClient.bind();
        if (TalvaRixManager.getInstance().getOuterSharkInterface() == null) {
          ipcClient.registerListener(1, 1, new LazyValue() {
            @Override
            public final Object create() {
              return new SharkHandler();
            }
          });
        }
        // Marks the stage done only after start and bind have returned.
        servicesRegistered.set(true);
        return;
      }
    }
  }
}
