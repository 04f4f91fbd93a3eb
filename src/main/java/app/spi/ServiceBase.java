package app.spi;

/**
 * Base of every service that ServiceManager hands out.
 */
public abstract class ServiceBase {
}
