// Stand-in for androidx.databinding:databinding-runtime (not served by any registry): the
// DataBindingComponent interface that the data binding compiler extends with a layout's adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
