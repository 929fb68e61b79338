package host;

/**
 * The host whose static flag the default branch of the mediator observers reads before forwarding
 * a value.
 */
public final class ObserverHost {
    public static final int INIT_FLAG = 0;

    private ObserverHost() {
    }
}
