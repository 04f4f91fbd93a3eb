/*
 * An empty abstract subclass of ServiceBase, and the type that ServiceManager.getService returns.
 */
package app.spi;

public abstract class ServiceInstance extends ServiceBase {
}
