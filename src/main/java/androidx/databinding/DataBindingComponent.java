package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for each app. This app's binding
 * adapters are all static, so it declares no getters; the generated bindings and mappers take it as
 * a parameter.
 */
public interface DataBindingComponent {
}
