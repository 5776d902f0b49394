// Stand-in for the event transport's store operation: a unit of work run against the store.
package persistence;

public interface StoreOperation {
    Object perform();
}
