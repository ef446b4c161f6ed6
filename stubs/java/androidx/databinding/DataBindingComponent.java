// Stand-in for the androidx data-binding runtime (databinding-runtime is not served by Maven Central).
package androidx.databinding;

/** The data-binding compiler writes this into each app; it is empty when no instance adapters exist. */
public interface DataBindingComponent {}
