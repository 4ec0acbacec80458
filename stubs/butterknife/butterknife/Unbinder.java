/*
 * Stand-in for ButterKnife's butterknife.Unbinder (the code mixes the 8.0-8.2 and 8.3+ APIs,
 * which no one served artifact holds). Written from the callers in this tree.
 */
package butterknife;

/** Releases the views a binding put into its target. */
public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
