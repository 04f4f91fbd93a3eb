package shared;

/**
 * The helper that SharedHolder makes on first use and hands out from then on.
 */
public class SharedHelper {
}
