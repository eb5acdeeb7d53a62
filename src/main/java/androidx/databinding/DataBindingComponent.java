package androidx.databinding;

/**
 * The component handed to every binding. The app's binding adapters are all static methods, so it
 * supplies no adapter instances and has no getters.
 */
public interface DataBindingComponent {
}
