// Stand-in for the library's background task base: subclasses do their work in execute().
package util;

public abstract class BackgroundTask {
    public abstract void execute();
}
