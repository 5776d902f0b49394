// Stand-in for a functional-library mapper: turns one value into another.
package functions;

public interface Mapper {
    Object apply(Object obj);
}
