package androidx.databinding;

/** Written by hand in place of the data-binding compiler's output. */
public interface DataBindingComponent {
}
