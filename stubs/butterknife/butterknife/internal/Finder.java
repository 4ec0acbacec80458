/*
 * Stand-in for ButterKnife 8.0-8.2's butterknife.internal.Finder, used by the generated
 * *_ViewBinder / *_ViewBinding classes of that generation in the tree.
 */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Looks views up in a source: a View, an Activity or a Dialog. */
public enum Finder {
    VIEW {
        @Override
        protected View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }
    },
    ACTIVITY {
        @Override
        protected View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }
    },
    DIALOG {
        @Override
        protected View findView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }
    };

    protected abstract View findView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public <T> T findOptionalViewAsType(Object source, int id, String who, Class<T> cls) {
        View view = findView(source, id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
