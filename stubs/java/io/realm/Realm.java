/*
 * Stand-in for Realm, whose Android library cannot load on the JVM: an in-memory store kept for
 * the life of the process, one per configuration name, holding the objects of each class.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        synchronized (stores) {
            store = stores.computeIfAbsent(configuration.name, name -> new HashMap<>());
        }
    }

    /**
     * Does nothing here, while Realm's init also sets a default configuration; so
     * getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and set a default configuration first.");
        }
        // A new instance with its own transaction flag each call, where Realm reuses one per
        // thread.
        return new Realm(defaultConfiguration);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /**
     * Only clears the flag; objects created or deleted since beginTransaction stay, whereas Realm
     * rolls them back.
     */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public void refresh() {
    }

    /** The objects live in memory for the process, so closing an instance frees nothing. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Creates an object whose primary-key field holds primaryKeyValue; a taken key is refused. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKeyField(clazz);
        if (where(clazz).condition(key.getName(), primaryKeyValue).findFirst() != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            key.set(object, primaryKeyValue);
            objects(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    List<Object> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }
}
