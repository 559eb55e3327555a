// Adapter: javax.inject.Provider under its R8 name c0.a.a.
package c0.a;

public interface a<T> extends javax.inject.Provider<T> {
}
