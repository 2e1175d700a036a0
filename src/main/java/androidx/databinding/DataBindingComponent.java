package androidx.databinding;

/**
 * Normally generated per app; the app has no binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
