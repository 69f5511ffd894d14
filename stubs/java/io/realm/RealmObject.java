/* Stand-in for Realm: the base of stored model classes. */
package io.realm;

public abstract class RealmObject {
}
