/* Stand-in for Realm: a query over the objects of one class, matching named fields by value. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    RealmQuery<E> condition(String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            conditions.add(new Object[]{field, value});
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (Object object : realm.objects(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        try {
            for (Object[] condition : conditions) {
                // Each condition is checked with Objects.equals on the boxed field value, so a
                // Long condition never matches an int field: Integer 5 against Long 5 is false.
                // Realm's integer queries would match that case.
                if (!Objects.equals(((Field) condition[0]).get(object), condition[1])) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
