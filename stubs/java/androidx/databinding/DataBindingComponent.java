// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime is not
// served by the package registry), written from the callers: the generated *Binding/*BindingImpl
// classes and DataBinderMapperImpl files.
package androidx.databinding;

/**
 * The component handed to bindings. On a device this interface is generated per app with a getter
 * for each instance binding adapter; the app's bindings use only static adapters, so it has none.
 */
public interface DataBindingComponent {
}
