// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by a registry):
// the app's binding components (FragmentHolderProvider, ...) implement it; it declares no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
