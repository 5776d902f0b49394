// Stand-in for a reactive-streams list source: emits the items of a list in order.
package streams;

import java.util.Iterator;
import java.util.List;

public final class ListSource<T> implements Iterable<T> {
    public final List<T> list;

    public ListSource(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }
}
