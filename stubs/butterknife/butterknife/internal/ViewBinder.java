/*
 * Stand-in for ButterKnife 8.0-8.2's butterknife.internal.ViewBinder, which the generated
 * *_ViewBinder classes in the tree implement.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
