/*
 * Contract for any object that exposes a numeric long identifier through getId.
 */
package app.db;

public interface Identifiable {

    long getId();

}
