// Stand-in for the data-binding runtime (android.databinding:library, not served): the component interface bindings receive. The app declares no binding adapters needing instances, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
