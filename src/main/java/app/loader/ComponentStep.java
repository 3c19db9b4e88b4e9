/*
 * A task whose run passes itself to performStep instead of calling finish, as ComponentTask's run
 * does.
 */
package app.loader;

public abstract class ComponentStep extends ComponentTask {
    public abstract void performStep(ComponentTask parent);

    public ComponentStep() {
    }

    @Override // app.loader.ComponentTask, java.lang.Runnable
    public final void run() {
        performStep(this);
    }
}
