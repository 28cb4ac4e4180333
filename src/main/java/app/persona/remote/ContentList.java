/*
 * Ordered list of ContentItem values that is itself a ContentItem, iterable in insertion order,
 * with equality and hash code taken only from the backing items list.
 */
package app.persona.remote;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContentList extends ContentItem
        implements Iterable<ContentItem> {
    public final ArrayList<ContentItem> items = new ArrayList();


    public boolean equals(Object object) {
        if (object == ((Object) this)) {
            return true;
        }
        if (!(object instanceof ContentList) || !((ContentList) object).items.equals(this.items)) {
            return false;
        }
        return true;
    }

    public void add(ContentItem value) {
        ContentItem hook = value;
        // A null argument is stored as EmptyItem.a, so add never puts null in the list.
        if (hook == null) {
            hook = EmptyItem.a;
        }
        this.items.add(hook);
    }

    public int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public Iterator<ContentItem> iterator() {
        return this.items.iterator();
    }
}
