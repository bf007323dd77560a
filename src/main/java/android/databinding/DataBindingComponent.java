package android.databinding;

/**
 * The app's binding component. The layouts declare no BindingAdapter that needs an instance, so
 * it has no getters; DataBindingUtil and the bindings pass it through as it is.
 */
public interface DataBindingComponent {
}
