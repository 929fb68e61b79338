/*
 * A shared runnable that sets LocalNewsFragment.newsShown to true each time it runs.
 */
package app.foryou;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable INSTANCE = new ResetFlagRunnable();
    @Override
    public final void run() {
        LocalNewsFragment.newsShown.set(true);
    }
}
