// Stand-in for a library result type: a plain value passed through a mapper unchanged.
package results;

public class MappedResult {
}
