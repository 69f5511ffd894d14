/* Stand-in for Realm: live query results, read anew on every access as Realm's are. */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.evaluate().get(index);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        return realm.objects(query.clazz).removeAll(query.evaluate());
    }
}
